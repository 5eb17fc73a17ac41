package de.bellevik.ceruslib.commandframework;

/**
 * Argument class that wraps one entry of the String-Array of the Arguments class
 */
public class Argument {

    private String argument;

    /**
     * Constructor
     *
     * @param argument argument
     */
    public Argument(final String argument) {
        this.argument = argument;
    }

    /**
     * Gets the argument
     *
     * @return argument
     */
    public String getArgument() {
        return this.argument;
    }

}

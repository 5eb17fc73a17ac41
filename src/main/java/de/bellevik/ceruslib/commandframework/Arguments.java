package de.bellevik.ceruslib.commandframework;

import java.util.Arrays;

/**
 * Arguments class that represents the String-Array of the Command class
 */
public class Arguments {

    private String[] args;
    private Argument[] arguments;

    /**
     * Constructor
     *
     * @param args args
     */
    public Arguments(final String[] args) {
        this.args = args;
        // Entry i wraps args[i], so both arrays always have the same length and order.
        this.arguments = new Argument[args.length];
        for (int i = 0; i < args.length; i++) this.arguments[i] = new Argument(args[i]);
    }

    /**
     * Gets a specific argument
     *
     * @param i index
     * @return Argument
     */
    public Argument get(final int i) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
        return this.arguments[i];
    }

    /**
     * Gets the size of the arguments array
     *
     * @return size
     */
    public int size() {
        return this.arguments.length;
    }

    /**
     * Gets the arguments array as the Argument-Wrapper
     *
     * @return Argument[]
     */
    public Argument[] getArguments() {
        // Returns the backing array itself, so changes made to it are seen by this instance.
        return this.arguments;
    }

    /**
     * Gets the arguments array as the String-Array
     *
     * @return String[]
     */
    public String[] getArgs() {
        // Returns the array given to the constructor, not a copy.
        return this.args;
    }

    /**
     * Checks if the arguments contain the given argument
     *
     * @param argument argument
     * @return True if contains
     */
    public boolean contains(final String argument) {
        return this.contains(argument, 0);
    }

    /**
     * Checks if the arguments contain the given argument
     *
     * @param argument argument
     * @param startAt  start value
     * @return True if contains
     */
    public boolean contains(final String argument, final int startAt) {
        // Start positions at or past the end give false, and Math.max treats a negative start as
        // 0.
        if (startAt >= this.size()) return false;
        return Arrays.stream(this.getArgs()).skip(Math.max(0, startAt)).anyMatch(s -> s.equalsIgnoreCase(argument));
    }

    /**
     * Checks if the arguments equal the given arguments
     *
     * @param args args
     * @return True if equals
     */
    public boolean equals(final String... args) {
        int matches = 0;
        // Only the first args.length entries are compared, so a leading match is enough and extra
        // entries are ignored. This instance must hold at least that many entries. An empty call
        // returns true.
        for (int i = 0; i < args.length; i++) if (this.args[i].equals(args[i])) matches++;
        return matches == args.length;
    }

    /**
     * Checks if the arguments equal the given arguments
     *
     * @param args args
     * @return True if equals
     */
    public boolean equalsIgnoreCase(final String... args) {
        int matches = 0;
        for (int i = 0; i < args.length; i++) if (this.args[i].equalsIgnoreCase(args[i])) matches++;
        return matches == args.length;
    }

    /**
     * Checks if the arguments equal the given arguments with a start value
     *
     * @param startValue start value
     * @param args       args
     * @return True if equals
     */
    public boolean equals(final int startValue, final String... args) {
        int matches = 0;
        // Entry startValue + i is checked against args[i]. For example, startValue 1 with ("a",
        // "b") checks entries 1 and 2.
        for (int i = 0; i < args.length; i++)
            if (this.args[i + startValue].equals(args[i])) matches++;
        return matches == args.length;
    }

    /**
     * Checks if the arguments equal the given arguments with a start value
     *
     * @param startValue start value
     * @param args       args
     * @return True if equals
     */
    public boolean equalsIgnoreCase(final int startValue, final String... args) {
        int matches = 0;
        for (int i = 0; i < args.length; i++)
            if (this.args[i + startValue].equalsIgnoreCase(args[i])) matches++;
        return matches == args.length;
    }

}

package de.bellevik.ceruslib.commandframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Tests of Arguments
 */
class ArgumentsTest {

    private final Arguments args = new Arguments(new String[] {"set", "Name", "x"});

    /**
     * The words are wrapped in order and searched ignoring case from a start
     */
    @Test
    void wrapsAndSearchesTheWords() {
        assertEquals("Name", this.args.get(1).getArgument());
        assertEquals(3, this.args.size());
        assertTrue(this.args.contains("NAME"));
        assertFalse(this.args.contains("set", 1));
        assertTrue(this.args.contains("set", -1));
        assertFalse(this.args.contains("x", 3));
    }

    /**
     * The leading entries are compared, from the start or from an offset, with and without case
     */
    @Test
    void comparesTheLeadingEntries() {
        assertTrue(this.args.equals("set", "Name"));
        assertFalse(this.args.equals("set", "name"));
        assertTrue(this.args.equalsIgnoreCase("SET", "name"));
        assertTrue(this.args.equals(1, "Name", "x"));
        assertFalse(this.args.equals(1, "name"));
        assertTrue(this.args.equalsIgnoreCase(1, "NAME", "X"));
    }

}

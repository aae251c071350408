package app.util;

/**
 * Parsing, rounding, formatting and comparing of numbers ({@link util.NumberUtils}) under the name these screens use.
 */
public class NumberUtils extends util.NumberUtils {
}

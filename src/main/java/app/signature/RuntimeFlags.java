/*
 * Holds two global switches, both off by default.
 */
package app.signature;

public class RuntimeFlags {
    public static boolean debugEnabled = false;
    public static boolean logEnabled = false;
}

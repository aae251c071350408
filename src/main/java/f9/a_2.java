package f9;

/**
 * Text helper of the agent: hands the text it is given through as it is.
 */
public final class a_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}

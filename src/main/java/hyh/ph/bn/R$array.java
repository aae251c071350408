/*
 * Holds one static integer identifier per named array resource; the private constructor leaves the
 * fields as its only use.
 */
package hyh.ph.bn;

public final class R$array {
    public static final int adventurerevenue = 2130903040;
    public static final int audiencewhom = 2130903041;
    /**
     * Values skip from 2130903041 to 2130903045 here, and jump again before seatbomb and
     * understandattitude, so the range is not contiguous.
     */
    public static final int financialcollective = 2130903045;
    public static final int injuryyear = 2130903046;
    public static final int mrsspecific = 2130903047;
    public static final int niceput = 2130903048;
    public static final int pandirector = 2130903049;
    public static final int politicallost = 2130903050;
    public static final int practicalmad = 2130903051;
    public static final int seatbomb = 2130903059;
    public static final int teenperson = 2130903060;
    public static final int understandattitude = 2130903064;
    public static final int uniformyouth = 2130903065;
    public static final int wipecommand = 2130903066;

    private R$array() {
    }
}

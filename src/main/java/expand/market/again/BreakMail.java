/*
 * Plain holder for a name, code and image string.
 */
package expand.market.again;

public class BreakMail {
    public String name;
    public String code;
    public String image;
}

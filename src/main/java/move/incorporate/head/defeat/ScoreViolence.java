/*
 * Holds a code and message pair as plain public string fields.
 */
package move.incorporate.head.defeat;

public class ScoreViolence {
    public String code;
    public String msg;
}

/*
 * Plain holder for a message, a code and a string data payload.
 */
package scheme.sugar.founder.threaten;

public class ReallySurprised {

    public String msg;
    public String code;
    public String data;

    public String getData() {
        return this.data;
    }
}

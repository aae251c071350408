/*
 * Holds a start, an end, a count and a text as public mutable fields, all set together by the
 * single constructor.
 */
package app.model.range;

public class TextRange {

    public int start;
    public int end;
    public int count;
    public String text;

    public TextRange(int start, int end, int count, String text) {
        this.start = start;
        this.end = end;
        this.count = count;
        this.text = text;
    }
}

package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for a number field: at most the given number of decimals, and a value within
 * [min, max]; an edit that breaks either is refused.
 */
public class ActionState implements InputFilter {

    public final int decimals;
    public final double min;
    public final double max;

    public ActionState(int decimals, double min, double max) {
        this.decimals = decimals;
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return accepts(result) ? null : "";
    }

    public boolean accepts(String text) {
        if (text.isEmpty()) {
            return true;
        }
        int dot = text.indexOf('.');
        if (dot >= 0) {
            if (decimals <= 0 || text.indexOf('.', dot + 1) >= 0 || text.length() - dot - 1 > decimals) {
                return false;
            }
        }
        if (text.equals(".")) {
            return true;
        }
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return false;
        }
        return value >= min && value <= max;
    }
}

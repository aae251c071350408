package famous.etc.loose;

import android.content.Context;
import android.util.AttributeSet;

/** The stepping number input ({@link StepEditText}) under the name the screens' layouts and code use. */
public class SecretRow extends StepEditText {

    public SecretRow(Context context) {
        super(context);
    }

    public SecretRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecretRow(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
    }

    /** Whether the value fits the given number of decimals (see {@link #isValidDecimal}). */
    public boolean isValidDigit(int decimals) {
        return isValidDecimal(decimals);
    }

    /** Whether the text turns bold while the input is selected. */
    public boolean hasSelectBold = true;

    public void setHasSelectBold(boolean bold) {
        hasSelectBold = bold;
        if (!bold) {
            setTypeface(getTypeface(), android.graphics.Typeface.NORMAL);
        }
    }

    /** The hint, from a string resource. */
    public void setEncodeHint(int resId) {
        setHint(getContext().getString(resId));
    }
}

/*
 * Numeric text field that restricts typing to a set number of integer and decimal digits and steps
 * its value up or down. Each step is clamped to [min, max], formatted to decimalDigits and written
 * back with suffixStr appended. setDigits installs a length filter plus DigitsFilter, a regex
 * check run on every edit. Reading the value back drops the last character whenever a marker
 * string from resources appears in the text. warnEnabled decides whether "empty or zero" means
 * empty text only or a value of zero, which changes how the step methods start from a blank field.
 */
package famous.etc.loose;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;

import app.text2.StringHelper;

import app.widgets.DecimalFormatter;

import numbers.NumberUtils;

import hyh.ph.bn.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import poor.cable.power.announce.BaseEditText;

public class StepEditText extends BaseEditText {
    public final String logTag = StringHelper.combine("", "");
    public TextChangeListener changeListener = null;
    public int integerDigits = 7;
    public int decimalDigits = 2;
    /**
     * Multiplier applied to minStep by the fast step methods, for example 5 × 0.01 = 0.05 per
     * press.
     */
    public float multipleSteps = 5;
    public double minStep = 0.009999999776482582;
    public double max = Double.MAX_VALUE;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative, so by default clamp
     * lifts zero and negative results up to it. The step methods also compare against it to mean
     * "no minimum set".
     */
    public double min = Double.MIN_VALUE;
    public String suffixStr = "";
    public String defaultValue = "";
    public boolean warnEnabled = false;

    public interface TextChangeListener {
        void onAfterTextChanged(EditText v, Editable s);
    }

    // Rejects any edit whose resulting text does not match the digits pattern
    public final class DigitsFilter implements InputFilter {

        public Pattern pattern;

        /**
         * An f of 0 selects the pattern form that has no fractional-digit count.
         */
        public DigitsFilter(int i, int f) {
            super();
            if (f == 0)
            	pattern=Pattern.compile(StringHelper.combine("", "")+i+StringHelper.combine("", ""));
            else
            	pattern=Pattern.compile(StringHelper.combine("", "")+i+StringHelper.combine("", "")+f+StringHelper.combine("", ""));
        }

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would be after the edit, e.g. dest "12.3" with "4" typed at
            // dstart = dend = 4 gives "12.34". Returning "" discards the edit and returning null
            // accepts it unchanged.
            String maybe = dest.subSequence(0, dstart).toString() + src.toString() + dest.subSequence(dend, dest.length());
            Matcher matcher = pattern.matcher(maybe);

            if (!matcher.matches())
                return "";

            return null;
        }
    }
    public StepEditText(Context context) {
        super(context);
        setup();
    }
    public StepEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }
    public StepEditText(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
        setup();
    }

    @TargetApi(11)
    public void setup() {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Field initializers have already run, so this installs the default filters for 7 integer
        // and 2 decimal digits.
        setDigits(7, integerDigits, decimalDigits);
        setCursorVisible(true);

        setImeOptions(33554433);

        // Only afterTextChanged is forwarded, and it also fires for text set in code through
        // setTextValue.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changeListener != null)
                    changeListener.onAfterTextChanged(StepEditText.this, s);
            }
        });
    }

    public void setAfterTextChangedListener(TextChangeListener listener) {
        changeListener = listener;
    }

    public void setIsWarnEdittext(boolean b) {
        warnEnabled = b;
    }

    public final double clamp(double x) {
        if (x > max) {
            return max;
        } else if (x < min) {
            return min;
        } else
            return x;
    }

    public double getValue() {
        return NumberUtils.toDouble(getValueString());
    }

    /**
     * Empty text is returned as a fixed value. Otherwise, if the marker occurs anywhere in the
     * text, exactly one trailing character is removed.
     */
    public String getValueString() {
        String x = getText().toString();

        if (x.length() == 0 || x.equals(StringHelper.combine("", "")))
            return StringHelper.combine("", "");

        String aquiescier = codec.Codec.decode(getContext().getResources().getString(R.string.associationchamber));

        if (x.contains(aquiescier)) {
            int l = x.length();
            x = x.substring(0, l - 1);
        }

        return x;
    }

    public String getStrValue() {
        return getText().toString();
    }

    public boolean isTextEmpty() {
        return getText().toString().equals("");
    }

    /**
     * With warnEnabled set, a field holding "0" does not count as empty, so the step methods step
     * from it instead of jumping to min or defaultValue.
     */
    public final boolean isEmptyOrZero() {
        if (warnEnabled) {
            return isTextEmpty();
        } else {
            return (double) getValue() == 0;
        }
    }

    /**
     * Empty text counts as true. Otherwise the result is whether the value is within f-digit
     * tolerance of zero, as judged by NumberUtils.almostEquals.
     */
    public boolean isValidDecimal(int f) {
        String x = getText().toString();
        if (x.length() > 0 && !x.equals(StringHelper.combine("", ""))) {
            String s = getTextValue();
            double d = NumberUtils.parseValue(s);
            return NumberUtils.almostEquals(d, 0, f);
        } else
            return true;
    }

    public void setDecimalDigits(int f) {
        // Also resets the integer-digit limit to 7, dropping any earlier custom integer count.
        setDigits(7, 7, f);
    }

    public String formatValue(double value) {
        DecimalFormatter formatter = new DecimalFormatter(decimalDigits);

        return formatter.format(value);
    }

    /**
     * Replaces every existing input filter; len caps the total character count regardless of the
     * digit pattern.
     */
    public void setDigits(int len, int i, int f) {
        integerDigits = i;
        decimalDigits = f;

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(len), new DigitsFilter(i, f)});
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMultipleSteps(int steps) {
        this.multipleSteps = steps;
    }

    /**
     * From empty or zero, the field jumps to min when min is set and not near zero. When min is
     * near zero it steps from the current value, and when min is unset it writes defaultValue
     * unformatted. Otherwise, e.g. 1.00 with minStep 0.01 becomes 1.01, capped at max.
     */
    public void stepUp() {
        if (isEmptyOrZero()) {
            if (min != Double.MIN_VALUE) {
                if (!NumberUtils.almostEquals(min, 0, 2))
                    setTextValue(formatValue(min));
                else
                    setTextValue(formatValue(clamp((double) getValue() + minStep)));
            } else {
                setTextValue(defaultValue);
            }
        } else {
            setTextValue(formatValue(clamp((double) getValue() + minStep)));
        }
    }

    /**
     * From empty or zero, the field goes straight to min, or to defaultValue when no minimum was
     * set; otherwise it subtracts one minStep and clamps.
     */
    public void stepDown() {
        if (isEmptyOrZero()) {
            if (min != Double.MIN_VALUE) {
                setTextValue(formatValue(min));
            } else {
                setTextValue(defaultValue);
            }
        } else {
            setTextValue(formatValue(clamp((double) getValue() - minStep)));
        }
    }
    
    /**
     * Same marker stripping as getValueString, but with no special case for empty text.
     */
    public String getTextValue() {
        String s = getText().toString();
        String aquiescier = codec.Codec.decode(getContext().getResources().getString(R.string.associationchamber));
        if (s.contains(aquiescier)) {
            int l = s.length();
            s = s.substring(0, l - 1);
        }
        return s;
    }

    public void stepUpFast() {
        // Has no empty-field branch and steps from whatever getValue returns, e.g. 2 + 5 × 0.01 =
        // 2.05.
        setTextValue(formatValue(clamp((double) getValue() + multipleSteps * minStep)));
    }

    public void stepDownFast() {
        if (isEmptyOrZero()) {
            // Unlike stepDown, this writes min even when no minimum was set.
            setTextValue(formatValue(min));
        } else {
            setTextValue(formatValue(clamp((double) getValue() - multipleSteps * minStep)));
        }
    }

    public Float getFloatValue() {
        String s = getValueString();
        Log.i(logTag, StringHelper.combine("", "") + s);
        // Float.valueOf throws NumberFormatException when the stripped text is not a parsable
        // float.
        return Float.valueOf(s);
    }

    public int getIntValue() {
        int i = NumberUtils.parseInt(getValueString());
        return i;
    }

    public double getMin() {
        return min;
    }

    public void setMinSteps(double s) {
        minStep = s;
    }

    public void setDefaultValue(String s) {
        defaultValue = s;
    }

    public void setSuffixStr(String suffixStr) {
        this.suffixStr = suffixStr;
    }


    @Override
    public void setEnabled(boolean b) {
        setEnabled(b, true);
    }

    /**
     * Enabling reinstalls the filters from the stored digit counts. Disabling leaves the filters
     * untouched and, when blurToWhite is set, clears the background and centres the text.
     */
    public void setEnabled(boolean b, boolean blurToWhite) {
        if (b) {
            setDigits(7, integerDigits, decimalDigits);
        } else {
            if (blurToWhite) {
                setBackgroundColor(Color.TRANSPARENT);
                setGravity(Gravity.CENTER);
            }
        }

        super.setEnabled(b);
    }

    public void setTextValue(String s) {
        // Every stepped or programmatic value carries the suffix, which is why the read methods
        // strip a trailing character.
        setText(s + suffixStr);
    }
}

/*
 * Builds a numeric stepper: a SecretRow input with fine step buttons and, for adjust type 0, fast
 * step buttons as well. All four buttons share one click listener that calls the matching step
 * method on the input and then moves the cursor to the end of the text. The XML constructors read
 * the adjusttype attribute before initViews, so the setAdjustableType call made there uses it.
 * Most public methods pass straight through to the SecretRow, which holds the value, limits and
 * formatting.
 */
package move.incorporate.expansion.talk;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.GTConfig;

import app.text2.StringHelper;
import app.ui.touch.RepeatClickListener;

import famous.etc.loose.SecretRow;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

public class BarelyMess extends RelativeLayout {

    /**
     * Inner root of the inflated layout; setBackgroundResource draws on it instead of on this
     * view.
     */
    public RelativeLayout container;

    public boolean isReady = false;

    /**
     * 0 shows fast and fine buttons; setEnabled(true) reapplies this value.
     */
    public int adjustType = 0;

    /**
     * Read only by initViews during construction.
     */
    public boolean repeatOnHold = true;

    public QuarterTip fastDecButton = null;
    public QuarterTip fineDecButton = null;
    public QuarterTip fastIncButton = null;
    public QuarterTip fineIncButton = null;

    public SecretRow numericInput = null;
    /**
     * The repeat touch listeners reuse this same listener, so a held button steps the same way as
     * a tap.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            if (v == fastIncButton) {
                numericInput.stepUpFast();
            } else if (v == fastDecButton) {
                numericInput.stepDownFast();
            } else if (v == fineIncButton) {
                numericInput.stepUp();
            } else if (v == fineDecButton) {
                numericInput.stepDown();
            }

            // Focus returns to the input with the cursor at the end, so typing continues after the
            // new value.
            numericInput.requestFocus();
            numericInput.setFocusable(true);
            numericInput.setSelection(numericInput.getText().length());
        }
    };

    public TextView pointView = null;

    public BarelyMess(Context context) {
        super(context);
        // This constructor reads no attributes, so adjustType stays 0 and the fast buttons show.
        initViews(context);
    }

    public BarelyMess(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    public BarelyMess(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {

        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);

        // With attachToRoot true, inflate returns this layout itself, so findViewById searches the
        // newly added children.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        container = (RelativeLayout) view.findViewById(R.id.parent);

        fastDecButton = (QuarterTip) view.findViewById(R.id.input_left_fast_btn);
        fineDecButton = (QuarterTip) view.findViewById(R.id.input_left_btn);
        numericInput = (SecretRow) view.findViewById(R.id.number_input);
        fineIncButton = (QuarterTip) view.findViewById(R.id.input_right_btn);
        fastIncButton = (QuarterTip) view.findViewById(R.id.input_right_fast_btn);
        pointView = (TextView) view.findViewById(R.id.input_point);
        // Hidden until setPointVisible is called.
        pointView.setVisibility(GONE);

        fastDecButton.setOnClickListener(clickListener);
        fineDecButton.setOnClickListener(clickListener);
        fineIncButton.setOnClickListener(clickListener);
        fastIncButton.setOnClickListener(clickListener);

        // Holding a step button keeps firing clicks
        if (repeatOnHold) {
            fastDecButton.setOnTouchListener(new RepeatClickListener(clickListener));
            fineDecButton.setOnTouchListener(new RepeatClickListener(clickListener));
            fineIncButton.setOnTouchListener(new RepeatClickListener(clickListener));
            fastIncButton.setOnTouchListener(new RepeatClickListener(clickListener));
        }

        // Applies the type read from XML, or 0 when none was read.
        setAdjustableType(adjustType);


        // The shared typeface is applied only when one has been set in GTConfig.
        if (GTConfig.instance().customTypeface != null) {
            numericInput.setTypeface(GTConfig.instance().customTypeface);
        }
    }

    public boolean isEmpty() {
        // True when the input's string value, as returned by getText, is empty.
        return getText().equals("");
    }

    public final void readAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdjustableNumericEdit);

        // getIndexCount covers only attributes actually set, so an absent adjusttype leaves the
        // field at 0.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.AdjustableNumericEdit_adjusttype) {
                adjustType = a.getInt(attr, 0);
            }
        }

        // A TypedArray must be recycled once it has been read.
        a.recycle();
    }

    public void addTextWatcher(TextWatcher watcher) {
        numericInput.addTextChangedListener(watcher);
    }

    // Type 0 shows the fast and fine step buttons, any other type only the fine ones
    public void setAdjustableType(int type) {

        // Stored so that setEnabled(true) can restore the same button set later.
        adjustType = type;


        if (type == 0) {
            fastIncButton.setVisibility(VISIBLE);
            fastDecButton.setVisibility(VISIBLE);
            fineIncButton.setVisibility(VISIBLE);
            fineDecButton.setVisibility(VISIBLE);
            fineIncButton.setImageResource(R.mipmap.directionforeign);
            fineDecButton.setImageResource(R.mipmap.brokenpromote);

        } else {

            fastIncButton.setVisibility(GONE);
            fastDecButton.setVisibility(GONE);
            fineIncButton.setVisibility(VISIBLE);
            fineDecButton.setVisibility(VISIBLE);
            fineIncButton.setImageResource(R.mipmap.directionforeign);
            fineDecButton.setImageResource(R.mipmap.brokenpromote);

        }
    }

    @Override
    public void setBackgroundResource(int resid) {

        // container is null until initViews runs, so any call made before then is dropped rather
        // than applied to this view.
        if (container != null) {
            container.setBackgroundResource(resid);
        }

    }

    public void setDigits(int maxLength, int maxIntLength, int maxDecLength) {
        numericInput.setDigits(maxLength, maxIntLength, maxDecLength);
    }

    public void setDecimalDigits(int digits) {
        numericInput.setDecimalDigits(digits);
    }

    /**
     * The separator's position splits the format: for a 7-character format with the separator at
     * index 4 this passes 7, 4 and 7 - 4 - 1 = 2 decimal digits; a format without it passes its
     * length twice and 0 decimals.
     */
    public void setDigits(String format) {
        if (format.contains(StringHelper.combine("", ""))) {
            setDigits(format.length(),
                    format.indexOf(StringHelper.combine("", "")),
                    format.length() - format.indexOf(StringHelper.combine("", "")) - 1);
        } else {
            setDigits(format.length(), format.length(), 0);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        numericInput.setEnabled(enabled);

        // When disabled, all four step buttons are hidden; when enabled again, only the set chosen
        // by adjustType comes back.
        if (!enabled) {

            int visi;

            if (enabled) {
                visi = VISIBLE;
            } else {
                visi = GONE;
            }

            fastDecButton.setVisibility(visi);
            fineDecButton.setVisibility(visi);
            fineIncButton.setVisibility(visi);
            fastIncButton.setVisibility(visi);

        } else {


            setAdjustableType(adjustType);

        }
    }

    public int getLayoutId() {
        return R.layout.thirtyseparate;
    }


    public void setIsWarnEdittext(boolean b) {
        numericInput.setIsWarnEdittext(b);
    }

    public boolean isValidDigit(int which) {

        return numericInput.isValidDigit(which);
    }


    public String getEditValue() {
        return numericInput.getText().toString();
    }

    public void setPointVisible(int visi) {
        pointView.setVisibility(visi);
    }


    public View getFastDecButton() {
        return fastDecButton;
    }

    public View getFastIncButton() {
        return fastIncButton;
    }

    public View getFineDecButton() {
        return fineDecButton;
    }

    public View getFineIncButton() {
        return fineIncButton;
    }

    public float getFloatValue() {
        return numericInput.getFloatValue();
    }

    public int getIntValue() {
        return numericInput.getIntValue();
    }

    /**
     * The input's minimum is narrowed to float here.
     */
    public float getMin() {
        return (float) numericInput.getMin();
    }

    public SecretRow getNumericInput() {
        return numericInput;
    }

    public double getValue() {
        return numericInput.getValue();
    }

    public String getValueString() {
        return numericInput.getValueString();
    }

    /**
     * Returns the input's string value rather than the raw field text; isEmpty relies on this.
     */
    public String getText() {
        return numericInput.getStrValue();
    }

    public void setText(String val) {
        numericInput.setTextValue(val);
    }

    /**
     * initViews runs during construction, so touch listeners attached there stay as they are after
     * this call.
     */
    public void setButtonRepeatFired(boolean repeat) {
        repeatOnHold = repeat;
    }

    public void setAfterTextChangedListener(SecretRow.TextChangeListener listener) {
        numericInput.setAfterTextChangedListener(listener);
    }


    public void setDefalutValue(String s) {
        numericInput.setDefaultValue(s);
    }

    public void setMax(double d) {
        numericInput.setMax(d);
    }

    public void setMin(double d) {
        numericInput.setMin(d);
    }

    public void setMinSteps(double n) {
        numericInput.setMinSteps(n);
    }

    public void setMultipleSteps(int n) {
        numericInput.setMultipleSteps(n);
    }

    public void setSuffixStr(String suffix) {
        numericInput.setSuffixStr(suffix);
    }

}

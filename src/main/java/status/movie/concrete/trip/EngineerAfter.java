/*
 * A LinearLayout panel for one warning setting, made of four parts: a whole-number percentage
 * input from 1 to 100, a read-only seek bar with two complementary labels, a choice between two
 * position types, and two notification channels (push and message) that can be on together. Child
 * views are bound in onFinishInflate, so every other method assumes inflation has happened. Edits
 * to the percentage and changes of position type are reported through the optional
 * AfterTextListener, but channel toggles are not. Callers read the result through getPoint,
 * getNoticType and selectedNotic, and restore it with setPoint, setSelectNotic and setWarnPercent.
 */
package status.movie.concrete.trip;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.guard.ClickGuard;

import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import famous.etc.loose.SecretRow;

import hyh.ph.bn.R$drawable;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$string;

import run.index.expression.VehicleSauce;

public class EngineerAfter extends LinearLayout implements View.OnClickListener {

    public TextView seekLeftText, seekRightText;
    public TextView warningType2Text, warningType1Text;
    public TextView positionHintText;
    public VehicleSauce percentInput;
    public SeekBar seekBar;
    public TextView pushTypeText, messageTypeText;
    public String defaultValue = StringHelper.combine("", "");
    public Context context;

    /**
     * Maps the two channel selections to a code: 3 when both are on, 1 for push only, 2 for
     * message only. If neither is on it falls back to 1, though the click handling never lets both
     * be switched off.
     */
    public int getNoticType() {
        if (pushTypeText.isSelected() && messageTypeText.isSelected()) {
            return 3;
        } else if (pushTypeText.isSelected()) {
            return 1;
        } else if (messageTypeText.isSelected()) {
            return 2;
        }
        return 1;
    }

    /**
     * Position type code: selectTypeOne stores 2 and selectTypeTwo stores 1. The default of 2
     * matches the type one icons that onFinishInflate shows. This field is separate from the
     * channel codes that setSelectNotic takes.
     */
    public int selectedNotic = 2;

    /**
     * Before inflation binds the input, this returns the StringHelper.combine value instead of
     * reading from the input.
     */
    public String getPoint() {
        if (percentInput != null) {
            return percentInput.getEditValue();
        }
        return StringHelper.combine("", "");
    }

    public EngineerAfter(Context context) {
        super(context);
        this.context = context;
    }

    public EngineerAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EngineerAfter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * This may stay null, so every call site checks it before notifying.
     */
    public AfterTextListener afterTextListener = null;

    public void setAfterTextChangedListener(AfterTextListener afterTextChangedListener) {
        afterTextListener = afterTextChangedListener;
    }

    /**
     * 推送方式选择
     */
    public final void updateTypeCheck(TextView tv, boolean isSelected) {
        // The selected flag and the icon always change together, because getNoticType reads only
        // the flag while the user sees only the icon.
        if (isSelected) {
            tv.setSelected(true);
            tv.setCompoundDrawablesWithIntrinsicBounds(R$drawable.brieflyarmed, 0, 0, 0);
        } else {
            tv.setSelected(false);
            tv.setCompoundDrawablesWithIntrinsicBounds(R$drawable.convincebirthday, 0, 0, 0);
        }
    }

    /**
     * 预警位置类型选择
     */
    public void selectTypeOne() {
        // The two position options act as a pair: the chosen one gets the regardtoss icon and the
        // other gets determinefourth.
        warningType1Text.setCompoundDrawablesWithIntrinsicBounds(R$drawable.regardtoss, 0, 0, 0);
        warningType2Text.setCompoundDrawablesWithIntrinsicBounds(R$drawable.determinefourth, 0, 0, 0);
        selectedNotic = 2;
    }

    public void selectTypeTwo() {
        warningType2Text.setCompoundDrawablesWithIntrinsicBounds(R$drawable.regardtoss, 0, 0, 0);
        warningType1Text.setCompoundDrawablesWithIntrinsicBounds(R$drawable.determinefourth, 0, 0, 0);
        selectedNotic = 1;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps that come too fast are dropped before any state changes.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        int id = view.getId();
        if (id == R$id.warning_position_type1) {
            selectTypeOne();
            if (afterTextListener != null) {
                afterTextListener.onTextChanged();
            }
        } else if (id == R$id.warning_position_type2) {
            selectTypeTwo();
            if (afterTextListener != null) {
                afterTextListener.onTextChanged();
            }
        } else if (id == R$id.warn_type_push) {
            // A tap turns a channel on if it is off, but turns it off only while the other channel
            // is on, so at least one channel stays selected.
            if (!pushTypeText.isSelected()) {
                updateTypeCheck(pushTypeText, true);
            } else if (messageTypeText.isSelected()) {
                updateTypeCheck(pushTypeText, false);
            }
        } else if (id == R$id.warn_type_message) {
            if (!messageTypeText.isSelected()) {
                updateTypeCheck(messageTypeText, true);
            } else if (pushTypeText.isSelected()) {
                updateTypeCheck(messageTypeText, false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        seekLeftText = findViewById(R$id.offset_seek_left);
        seekRightText = findViewById(R$id.offset_seek_right);

        warningType2Text = findViewById(R$id.warning_position_type2);
        warningType1Text = findViewById(R$id.warning_position_type1);

        positionHintText = findViewById(R$id.tv_position_hint);

        percentInput = findViewById(R$id.morder_input_percent);
        seekBar = findViewById(R$id.offset_seek);

        pushTypeText = findViewById(R$id.warn_type_push);
        messageTypeText = findViewById(R$id.warn_type_message);
        pushTypeText.setOnClickListener(this);
        messageTypeText.setOnClickListener(this);
        warningType2Text.setOnClickListener(this);
        warningType1Text.setOnClickListener(this);
        warningType1Text.setCompoundDrawablesWithIntrinsicBounds(R$drawable.regardtoss, 0, 0, 0);
        warningType2Text.setCompoundDrawablesWithIntrinsicBounds(R$drawable.determinefourth, 0, 0, 0);

        // The percentage input takes whole numbers only: step 1, maximum 100 and no decimal
        // places.
        percentInput.setDefalutValue(StringHelper.combine("", ""));
        percentInput.setMinSteps(1.0);
        percentInput.setMax(100.0);
        percentInput.setDecimalDigits(0);
        // Each text edit is forwarded as a change notification, the same one that position type
        // changes send.
        percentInput.setAfterTextChangedListener(new SecretRow.TextChangeListener() {
            @Override
            public void onAfterTextChanged(EditText editText, Editable s) {
                if (afterTextListener != null) {
                    afterTextListener.onTextChanged();
                }
            }
        });
        percentInput.getNumericInput().setEncodeHint(R$string.dialoguealways);
        percentInput.setIsWarnEdittext(true);
        // The seek bar is disabled, so only setWarnPercent moves it.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        seekBar.setEnabled(false);
        // The panel starts with push as the only selected channel.
        setSelectNotic(1);
    }

    public void setPoint(String point) {
        if (percentInput != null) {
            percentInput.setText(point);
        }
    }

    /**
     * 设置通知类型
     */
    public void setSelectNotic(int notic) {
        if (notic == 1) {
            updateTypeCheck(pushTypeText, true);
            updateTypeCheck(messageTypeText, false);
        } else if (notic == 2) {
            updateTypeCheck(messageTypeText, true);
            updateTypeCheck(pushTypeText, false);
        } else if (notic == 3) {
            updateTypeCheck(messageTypeText, true);
            updateTypeCheck(pushTypeText, true);
        }
    }

    /**
     * The two labels split 100 between them. For example, a percent of 30 sets progress to 30,
     * puts 30 before the dealrhythm text in the left label and 70 before the handdefinitely text
     * in the right label.
     */
    public void setWarnPercent(int percent) {
        if (seekBar != null) {
            seekBar.setProgress(percent);
            seekLeftText.setText(percent + StringHelper.combine("", "") + QuiteRepresent.getAppString(R$string.dealrhythm));
            seekRightText.setText((100 - percent) + StringHelper.combine("", "") + QuiteRepresent.getAppString(R$string.handdefinitely));
        }
    }

    public interface AfterTextListener {
        void onTextChanged();
    }
}

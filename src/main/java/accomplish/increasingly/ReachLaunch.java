/*
 * Builds a price-alert input panel from child views inflated from XML: onFinishInflate looks up
 * the side, rise/fall, price-input and notification-type views and wires them to this object's
 * onClick. Clicks update drawables and the fields direction and priceDirection. Those changes,
 * like every edit in the price input, are reported through the single OnChangeListener. Callers
 * read back the entered price with getPoint, the side with getDirection and the notification
 * choice with getNoticType. The price input is null until inflation finishes, so its setters must
 * run after onFinishInflate.
 */
package accomplish.increasingly;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import app.ui.prompt.PromptDialog;

import app.search.BaseActivity;

import click.ClickGuard;

import app.text2.StringHelper;

import run.index.expression.VehicleSauce;

/**
 * 价格预警输入面板：方向、涨跌、预警价格及通知方式
 */
public class ReachLaunch extends LinearLayout implements View.OnClickListener {
    public Context context;
    public String title = StringHelper.combine("", "");
    /**
     * Side of the order; setBuy and setSell each reassign it, and setNorValue compares it to
     * choose which default price to apply.
     */
    public String direction = StringHelper.combine("", "");
    /**
     * Set to 1 by setPriceUp and to 2 by setPriceDown; it starts at 1, matching the drawables
     * onFinishInflate gives the up and down views.
     */
    public int priceDirection = 1;
    public String hintText = StringHelper.combine("", "");
    /**
     * Single listener, null until setAfterTextChangedListener is called; it is notified on price
     * text edits and on side and rise/fall clicks, but not on notification-type clicks.
     */
    public OnChangeListener changeListener = null;
    public TextView bidPriceTitle;
    public TextView askPriceTitle;
    public TextView priceUpView;
    public TextView priceDownView;
    public TextView warnPushView;
    public TextView warnMessageView;
    public TextView priceWarnHint;
    /**
     * Price input widget, null until onFinishInflate, which is why getPoint, setNormalPoint and
     * setPoint check it before use.
     */
    public VehicleSauce pointInput;

    /**
     * Built lazily by the first showWarnDialog call that finds a current activity, then reused by
     * later calls.
     */
    public PromptDialog warnDialog;

    public ReachLaunch(Context context) {
        super(context);
        this.context = context;
    }

    public ReachLaunch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public ReachLaunch(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public String getDirection() {
        return direction;
    }

    public void setAfterTextChangedListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 设置价格格式，由小数点位数确定
     *
     * @param digits 小数点位数
     */
    public void setDecimalDigits(int digits) {
        // Passed straight to the input without a null check, so call this only after
        // onFinishInflate has assigned pointInput.
        pointInput.setDecimalDigits(digits);
    }

    /**
     * 价格最小变动单位
     *
     * @param minSteps 单位数字
     */
    public void setMinSteps(double minSteps) {
        // Same precondition as setDecimalDigits: pointInput must already be inflated or this call
        // throws.
        pointInput.setMinSteps(minSteps);
    }

    /**
     * 按当前方向设置默认价格
     *
     * @param price     used unless the direction matches
     * @param currPrice used when the direction matches
     */
    public void setNorValue(String price, String currPrice) {
        // Picks currPrice when direction equals the value StringHelper.combine returns for these
        // arguments, otherwise price; either goes to setNormalPoint, which does nothing before
        // inflation.
        if (direction.equals(StringHelper.combine("", ""))) {
            this.setNormalPoint(currPrice);
        } else {
            this.setNormalPoint(price);
        }
    }

    /**
     * Carries no arguments, so a receiver reads the new state back through getPoint, getDirection,
     * getNoticType or priceDirection.
     */
    public interface OnChangeListener {
        void onChanged();
    }

    /**
     * The selected state is what getNoticType and onClick read; the drawable only mirrors it, with
     * one drawable for selected and another for unselected.
     */
    public final void updateWarnType(TextView view, boolean select) {
        if (select) {
            view.setSelected(true);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.brieflyarmed, 0, 0, 0);
        } else {
            view.setSelected(false);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.convincebirthday, 0, 0, 0);
        }
    }

    /**
     * Shows the prompt only while the stored flag under key is false. The flag is set to true only
     * after the dialog is actually shown, so when there is no current activity the dialog stays
     * unbuilt and a later call tries again.
     */
    public void showWarnDialog() {
        String key = StringHelper.combine("", "");
        boolean noMore = GTConfig.instance().getBooleanWithSuffix(key, false);
        if (noMore != true) {
            if (warnDialog == null) {
                String message = QuiteRepresent.getAppString(R.string.cooperationaspect);
                PromptDialog.Builder builder = new PromptDialog.Builder();
                builder.setTitle(QuiteRepresent.getAppString(R.string.tragedyactive));
                builder.setContent(message);

                String button2 = QuiteRepresent.getAppString(R.string.professorargue);
                builder.setButton2Text(button2);
                // The current activity is cast to BaseActivity to build the dialog; a null
                // activity leaves warnDialog null and skips showing.
                BaseActivity aty = (BaseActivity) AppActivities.getSingleton().currentActivity();
                if (aty != null) {
                    warnDialog = builder.build(aty);
                }
            }
            if (warnDialog != null) {
                warnDialog.show();
                GTConfig.instance().setBooleanWithSuffix(key, true);
            }
        }
    }

    /**
     * get notic type
     *
     * @return int type
     */
    public int getNoticType() {
        // Worked cases: both selected gives 3, push only gives 1, message only gives 2. Neither
        // selected also falls through to 1, which onClick cannot produce because it never
        // deselects the last selected view.
        if (warnPushView.isSelected() && warnMessageView.isSelected()) {
            return 3;
        } else if (warnPushView.isSelected()) {
            return 1;
        } else if (warnMessageView.isSelected()) {
            return 2;
        }
        return 1;
    }

    /**
     * get price
     *
     * @return price
     */
    public String getPoint() {
        // Before inflation the value from StringHelper.combine is returned instead of reading the
        // input.
        if (pointInput != null) {
            return pointInput.getEditValue();
        } else {
            return StringHelper.combine("", "");
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickGuard.isFastClick reports true, so that click changes no state
        // and notifies nobody.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int vid = view.getId();
        if (vid == R.id.current_bid_price_title) {
            setSell();
        } else if (vid == R.id.current_ask_price_title) {
            setBuy();
        } else if (vid == R.id.current_price_up) {
            setPriceUp();
        } else if (vid == R.id.current_price_down) {
            setPriceDown();
        } else if (vid == R.id.warn_type_push) {
            // Push turns on freely but turns off only while message is selected, so after any
            // click at least one notification type stays selected.
            if (!warnPushView.isSelected()) {
                updateWarnType(warnPushView, true);
            } else {
                if (warnMessageView.isSelected()) {
                    updateWarnType(warnPushView, false);
                }
            }
        } else if (vid == R.id.warn_type_message) {
            // Mirror of the push branch: message turns off only while push is selected.
            if (!warnMessageView.isSelected()) {
                updateWarnType(warnMessageView, true);
            } else {
                if (warnPushView.isSelected()) {
                    updateWarnType(warnMessageView, false);
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup assumes the inflated layout contains these ids; a missing id leaves the
        // field null and the setOnClickListener call after it throws.
        bidPriceTitle = (TextView) findViewById(R.id.current_bid_price_title);
        askPriceTitle = (TextView) findViewById(R.id.current_ask_price_title);
        bidPriceTitle.setOnClickListener(this);
        askPriceTitle.setOnClickListener(this);

        priceUpView = (TextView) findViewById(R.id.current_price_up);
        priceDownView = (TextView) findViewById(R.id.current_price_down);
        priceUpView.setOnClickListener(this);
        priceDownView.setOnClickListener(this);

        pointInput = (VehicleSauce) this.findViewById(R.id.morder_input_point);
        priceWarnHint = (TextView) this.findViewById(R.id.tv_price_warn_hint);
        pointInput.getNumericInput().setHasSelectBold(false);

        warnPushView = (TextView) findViewById(R.id.warn_type_push);
        warnMessageView = (TextView) findViewById(R.id.warn_type_message);
        warnPushView.setOnClickListener(this);
        warnMessageView.setOnClickListener(this);
        // These initial drawables match what setSell and setPriceUp apply, but neither method is
        // called, so direction keeps its initial value and no listener fires during inflation.
        bidPriceTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        askPriceTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);

        priceUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        priceDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);

        pointInput.getNumericInput().setEncodeHint(R.string.dialoguealways);
        pointInput.setIsWarnEdittext(true);
        // Every text change notifies the listener from onTextChanged; the before and after
        // callbacks do nothing.
        pointInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (changeListener != null) {
                    changeListener.onChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both notification types start selected, so getNoticType returns 3 until the user or a
        // caller changes the selection.
        setSelectNotic(3);
    }

    /**
     * Gives bid the drawable setSell gives ask and the reverse, assigns direction and notifies the
     * listener.
     */
    public void setBuy() {
        bidPriceTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);
        askPriceTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        direction = StringHelper.combine("", "");
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * 默认值
     *
     * @param price
     */
    public void setNormalPoint(String price) {
        if (pointInput != null) {
            pointInput.setDefalutValue(price);
        }
    }

    /**
     * 设置当前价
     *
     * @param price
     */
    public void setPoint(String price) {
        if (pointInput != null) {
            // Writes the text directly, unlike setNormalPoint, which goes through setDefalutValue.
            pointInput.setText(price);
        }
    }

    /**
     * Swaps the rise/fall drawables relative to setPriceUp and stores 2; setPriceUp is the exact
     * mirror and stores 1.
     */
    public void setPriceDown() {
        priceDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        priceUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0,
                0, 0);
        priceDirection = 2;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    public void setPriceUp() {
        priceDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);
        priceUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        priceDirection = 1;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * 1 selects push only, 2 selects message only, 3 selects both; any other value leaves the
     * current selection untouched.
     */
    public void setSelectNotic(int selectNotic) {
        if (selectNotic == 1) {
            updateWarnType(warnPushView, true);
            updateWarnType(warnMessageView, false);
        } else if (selectNotic == 2) {
            updateWarnType(warnMessageView, true);
            updateWarnType(warnPushView, false);
        } else if (selectNotic == 3) {
            updateWarnType(warnMessageView, true);
            updateWarnType(warnPushView, true);
        }
    }

    /**
     * Gives bid the drawable setBuy gives ask and the reverse, then assigns direction and notifies
     * the listener.
     */
    public void setSell() {
        bidPriceTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        askPriceTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);
        direction = StringHelper.combine("", "");
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }
}

/*
 * Provides a two-button switch: initView inflates the button pair into this horizontal layout and
 * routes each button's click to onLeftClick or onRightClick. Clicking the unselected side selects
 * it through setChecked and passes that button's id to the optional DialogClickListener; clicking
 * the side already selected does nothing. Each side's title setters hide that button when given
 * null, an empty title or resource 0.
 */
package accomplish.increasingly.back;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.testing.speaker.CalculateRegime;

import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

/**
 * 左右两个按钮的切换控件，点击未选中的一侧后该侧被选中
 */

public class WeighDream extends LinearLayout {

    public CalculateRegime leftButton;
    public CalculateRegime rightButton;
    public DialogClickListener listener;

    public WeighDream(Context context) {
        super(context);
        initView(context);
    }

    public WeighDream(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeighDream(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor, so both buttons exist before any other method runs; initView
     * itself marks neither button selected.
     */
    public final void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        View view = LayoutInflater.from(context).inflate(R.layout.pretendrace, this, true);
        leftButton = (CalculateRegime) view.findViewById(R.id.btn_left);
        rightButton = (CalculateRegime) view.findViewById(R.id.btn_right);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        listener = null;
    }

    public void onLeftClick(View view) {
        // This guard makes repeat clicks on the selected side silent, with no state change and no
        // callback.
        if (!leftButton.isSelected()) {
            setChecked(false);

            if (listener != null) {
                listener.onClick(R.id.btn_left);
            }
        }
    }

    public void onRightClick(View view) {
        if (!rightButton.isSelected()) {
            setChecked(true);

            if (listener != null) {
                listener.onClick(R.id.btn_right);
            }
        }
    }

    /**
     * true selects right and clears left, false does the reverse, so exactly one side is selected
     * afterwards; it never notifies the listener.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            rightButton.setSelected(true);
            leftButton.setSelected(false);
        } else {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        leftButton.setFocusable(focusable);
        rightButton.setFocusable(focusable);
        super.setFocusable(focusable);
    }

    public void setLeftResource(int leftResource) {
        // Zero hides the button instead of looking up a string; the text is replaced only for a
        // nonzero id.
        if (leftResource == 0) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(QuiteRepresent.getAppString(leftResource));
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftResource(String leftTitle) {
        // A null or empty title hides the button, and the old text stays in place while it is
        // hidden.
        if (leftTitle == null || leftTitle.equals("")) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftTitle);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightResource(int rightResource) {
        if (rightResource == 0) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(QuiteRepresent.getAppString(rightResource));
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightResource(String rightTitle) {
        if (rightTitle == null || rightTitle.equals("")) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightTitle);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setBtnClickListener(DialogClickListener clk) {
        this.listener = clk;
    }

}

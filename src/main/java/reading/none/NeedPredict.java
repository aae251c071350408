/*
 * A two-button horizontal toggle that inflates a layout holding a left and a right button, styles
 * them from XML attributes and keeps one of them selected. The constructors that take attributes
 * call readAttributes before setupViews, because setupViews only applies the background, titles
 * and colours already stored in the fields. The context-only constructor skips reading, so those
 * fields stay 0 or null and the inflated layout keeps its own look. A click on the unselected
 * button moves the selection through setChecked and then reports that button's id to the listener.
 * A click on the button that is already selected does nothing.
 */
package reading.none;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import famous.coverage.testing.speaker.CalculateRegime;

import app.widgets.ResourceCatalog;

import hyh.ph.bn.R;

public class NeedPredict extends LinearLayout implements View.OnClickListener {
    /**
     * Looked up from the inflated layout in setupViews; every method except readAttributes
     * dereferences them, so none may run before setupViews.
     */
    public CalculateRegime leftButton, rightButton;
    /**
     * Receives the id of the newly selected button; when null, clicks only change the selection.
     * setupViews resets it to null, so it must be set afterwards through setBtnClickListener.
     */
    public ResourceCatalog listener;
    /**
     * A resource id of 0 here means not set, and setupViews then leaves the inflated default in
     * place.
     */
    public int backgroundRes;
    public int itemBackgroundRes;
    public String leftTitle, rightTitle;
    /**
     * Applied to both buttons only when both colours are non-zero; if only one is set, neither is
     * used.
     */
    public int normalColor, selectedColor;

    public NeedPredict(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        setupViews(context);
    }

    public NeedPredict(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setupViews(context);
    }

    public NeedPredict(Context context) {
        super(context);
        // 这里默认为left选择
        setupViews(context);
    }

    public final void setupViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view itself, so the background set below lands on this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.pretendrace, this, true);
        leftButton = (CalculateRegime) view.findViewById(R.id.btn_left);
        rightButton = (CalculateRegime) view.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        listener = null;
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        if (itemBackgroundRes != 0) {
            leftButton.setBackgroundResource(itemBackgroundRes);
            rightButton.setBackgroundResource(itemBackgroundRes);
        }
        if (leftTitle != null && leftTitle.length() > 0) {
            leftButton.setText(leftTitle);
        }
        if (rightTitle != null && rightTitle.length() > 0) {
            rightButton.setText(rightTitle);
        }
        if (normalColor != 0 && selectedColor != 0) {
            leftButton.setColorValue(normalColor, selectedColor);
            rightButton.setColorValue(normalColor, selectedColor);
        }
        // Starts with the left button selected, so one button is chosen right after construction.
        setChecked(false);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Unset attributes fall back to 0 for ids and colours and to null for titles; the array is
        // recycled once all reads are done.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxView);
        backgroundRes = a.getResourceId(R.styleable.CheckBoxView_bg, 0);
        itemBackgroundRes = a.getResourceId(R.styleable.CheckBoxView_item_bg, 0);
        leftTitle = a.getString(R.styleable.CheckBoxView_left_title);
        rightTitle = a.getString(R.styleable.CheckBoxView_right_title);
        normalColor = a.getColor(R.styleable.CheckBoxView_title_normal_color, 0);
        selectedColor = a.getColor(R.styleable.CheckBoxView_title_select_color, 0);
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            // Only a change of selection fires the listener; tapping the left button again while
            // it is selected is ignored.
            if (!leftButton.isSelected()) {
                setChecked(false);
                if (listener != null) {
                    listener.onBtnClick(R.id.btn_left);
                }
            }
        } else if (v.getId() == R.id.btn_right) {
            if (!rightButton.isSelected()) {
                setChecked(true);
                if (listener != null) {
                    listener.onBtnClick(R.id.btn_right);
                }
            }
        }
    }

    /**
     * true selects the right button and clears the left one; false does the reverse, so the two
     * are always set to opposite states.
     */
    public void setChecked(boolean isRight) {
        if (isRight) {
            rightButton.setSelected(true);
            leftButton.setSelected(false);
        } else {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Passes the flag to both buttons before the container so that they match it.
        leftButton.setFocusable(focusable);
        rightButton.setFocusable(focusable);
        super.setFocusable(focusable);
    }

    public void setBtnClickListener(ResourceCatalog listener) {
        this.listener = listener;
    }

    /**
     * An id of 0 hides the left button; any other value must be a string resource id, because it
     * is resolved through getString.
     */
    public void setLeftResource(int id) {
        if (id == 0) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(getContext().getString(id));
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightResource(int id) {
        if (id == 0) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(getContext().getString(id));
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty text hides the button, and any other text is shown. Hiding does not change
     * which button is selected.
     */
    public void setLeftResource(String s) {
        if ((s != null) && !s.equals("")) {
            leftButton.setText(s);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as the String overload for the left button.
     */
    public void setRightResource(String s) {
        if ((s != null) && !s.equals("")) {
            rightButton.setText(s);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

}

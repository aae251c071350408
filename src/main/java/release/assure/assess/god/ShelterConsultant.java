/*
 * A linear layout whose background colour follows its pressed and selected states: it shows the
 * selected colour while pressed or selected and the normal colour otherwise. Both colours come
 * from XML attributes or from setColorValue. A colour of 0 counts as unset, so a state change
 * leaves the background as it is rather than painting it with 0.
 */
package release.assure.assess.god;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

public class ShelterConsultant extends LinearLayout {
    public Context context;
    public int normalColor, selectedColor;

    public ShelterConsultant(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
        // Paints the normal colour at once; with no attributes that colour is 0, which gives a
        // fully transparent background.
        applyNormalBackground();
    }

    public ShelterConsultant(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        applyNormalBackground();
    }

    public ShelterConsultant(Context context) {
        super(context);
        this.context = context;
        applyNormalBackground();
    }

    public final void applyNormalBackground() {
        setBackgroundColor(normalColor);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintView);
        normalColor = a.getColor(R.styleable.TintView_bg_normal_color, 0);
        selectedColor = a.getColor(R.styleable.TintView_bg_select_color, 0);
        a.recycle();
    }

    /**
     * Unlike the state handlers, this applies normalColor even when it is 0, and it ignores the
     * current selection.
     */
    public void setColorValue(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        setBackgroundColor(normalColor);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            if (selectedColor != 0) {
                setBackgroundColor(selectedColor);
            }
        } else {
            // A selected view keeps its selected colour on release: for example, if it is selected
            // and then pressed and released, it stays selectedColor instead of going back to
            // normalColor.
            if (!isSelected()) {
                if (normalColor != 0) {
                    setBackgroundColor(normalColor);
                }
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            if (selectedColor != 0) {
                setBackgroundColor(selectedColor);
            }
        } else {
            if (normalColor != 0) {
                setBackgroundColor(normalColor);
            }
        }
    }
}

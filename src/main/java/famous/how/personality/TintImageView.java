/*
 * Tints its image through a color filter, using normalColor at rest and selectColor when pressed
 * or selected, depending on clickType. A clickType of 0 reacts only to presses and 1 only to
 * selection; any other value reacts to both. Colors come from the TintView XML attributes or from
 * setColorValue. A color of 0 is treated as "none": no select tint is applied, and the rest state
 * clears the filter.
 */
package famous.how.personality;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import hyh.ph.bn.R;

public class TintImageView extends AppCompatImageView {

    public Context context;
    public int clickType   = 0;
    public int normalColor;
    public int selectColor;

    public TintImageView(Context context) {
        super(context);
        this.context = context;
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // The one-argument constructor skips this, leaving clickType 0 and both colors 0 until
        // setColorValue is called.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TintView);
        clickType = array.getInt(R.styleable.TintView_click_type, 0);
        normalColor = array.getColor(R.styleable.TintView_image_normal_color, 0);
        selectColor = array.getColor(R.styleable.TintView_image_select_color, 0);
        if (normalColor != 0) {
            setColorFilter(normalColor);
        }
        array.recycle();
    }

    /**
     * Replaces both colors and reapplies the normal tint at once, whatever the current pressed or
     * selected state.
     */
    public void setColorValue(int normalColor, int selectColor){
        this.normalColor    = normalColor;
        this.selectColor    = selectColor;

        if (normalColor != 0) {
            setColorFilter(normalColor);
        } else {
            setColorFilter(android.R.color.transparent);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (clickType != 1) {
            if (pressed) {
                if (selectColor != 0) {
                    setColorFilter(selectColor);
                }
            } else if (!isSelected()) {
                if (normalColor != 0) {
                    setColorFilter(normalColor);
                } else {
                    setColorFilter(null);
                }
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A clickType of 0 ignores selection entirely, so the tint set by presses stays as it is.
        if (clickType != 0) {
            if (selected) {
                if (selectColor != 0) {
                    setColorFilter(selectColor);
                }
            } else {
                if (normalColor != 0) {
                    setColorFilter(normalColor);
                } else {
                    setColorFilter(null);
                }
            }
        }
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

}

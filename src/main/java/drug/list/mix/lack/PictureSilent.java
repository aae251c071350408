/*
 * A RelativeLayout whose background color follows its pressed and selected states, switching
 * between a normal color and a select color read from the TintView styleable attributes.
 * Constructors that receive attributes read them before painting the normal color, so the first
 * background already uses it. A color of 0, which is also fully transparent, counts as unset, so a
 * state change toward that color leaves the current background as it is.
 */
package drug.list.mix.lack;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import hyh.ph.bn.R;

public class PictureSilent extends RelativeLayout {
    public Context context;
    public int normalColor;
    public int selectColor;

    public PictureSilent(Context context) {
        super(context);
        this.context = context;
        // Without attributes both colors stay 0, so the background starts fully transparent and
        // later state changes never repaint it.
        addNormalBackground();
    }

    public PictureSilent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
        addNormalBackground();

    }

    public PictureSilent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
        addNormalBackground();
    }

    /**
     * 获取自定义布局中的属性
     *
     * @param context
     * @param attrs
     */
    public final void init(Context context, AttributeSet attrs) {
        // Each color falls back to 0 when its attribute is absent; the TypedArray is recycled
        // right away and must not be read after that.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TintView);
        normalColor = attributes.getColor(R.styleable.TintView_bg_normal_color, 0);
        selectColor = attributes.getColor(R.styleable.TintView_bg_select_color, 0);
        attributes.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public final void addNormalBackground() {
        setBackgroundColor(normalColor);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (pressed) {
            if (selectColor != 0) {
                setBackgroundColor(selectColor);
            }
        } else {
            // Releasing a press on a selected view keeps the select color instead of reverting to
            // the normal one.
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
            if (selectColor != 0) {
                setBackgroundColor(selectColor);
            }
        } else {
            if (normalColor != 0) {
                setBackgroundColor(normalColor);
            }
        }
    }
}

package height.physician.know.dust;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with an optional icon on its left; its text and icon take one colour when
 * normal and another when selected or pressed. Also serves as a check box (selected = checked).
 */
public class CareerAround extends AppCompatTextView {

    public CareerAround(Context context) {
        super(context);
    }

    public CareerAround(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CareerAround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ColorStateList colors(int normalColor, int selectedColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{selectedColor, selectedColor, normalColor});
    }

    /** Shows the icon (0 for none). */
    public void setImageResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setImageResource(Bitmap bitmap) {
        Drawable icon = bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setTextColorValue(int normalColor, int selectedColor) {
        setTextColor(colors(normalColor, selectedColor));
    }

    /** Tints the icon: normal and selected colours. */
    public void setColorValue(int normalColor, int selectedColor) {
        setCompoundDrawableTintList(colors(normalColor, selectedColor));
    }
}

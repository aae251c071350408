package afraid.most.around.spiritual;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import height.physician.know.dust.CareerAround;

/**
 * The app's text view: text shown as given, with bold on demand and a colour for the normal
 * and the selected state.
 */
public class EncodedTextView extends AppCompatTextView {

    public EncodedTextView(Context context) {
        super(context);
    }

    public EncodedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EncodedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the string resource. */
    public void setEncodeText(int resId) {
        setText(resId);
    }

    /** Shows the text as given. */
    public void setEncodeText(String text) {
        setText(text);
    }

    public void setTextBold(boolean bold) {
        setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setTextColorValue(int normalColor, int selectedColor) {
        setTextColor(CareerAround.colors(normalColor, selectedColor));
    }

    public void setColorValue(int normalColor, int selectedColor) {
        setTextColorValue(normalColor, selectedColor);
    }
}

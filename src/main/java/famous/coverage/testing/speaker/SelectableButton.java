package famous.coverage.testing.speaker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A button that shows whether it is selected, with a normal text colour and one for when it is selected or pressed. */
public class SelectableButton extends AppCompatTextView {

    public SelectableButton(Context context) {
        super(context);
    }

    public SelectableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColorValue(int normalColor, int selectColor) {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{selectColor, selectColor, normalColor}));
    }
}

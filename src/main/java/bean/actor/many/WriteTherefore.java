package bean.actor.many;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 价格文本控件。
 */
public class WriteTherefore extends AppCompatTextView {

    public WriteTherefore(Context context) {
        super(context);
    }

    public WriteTherefore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WriteTherefore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

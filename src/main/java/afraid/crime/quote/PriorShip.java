package afraid.crime.quote;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：setEncodeHint 以资源 id 设置提示文字。
 */
public class PriorShip extends AppCompatEditText {

    public PriorShip(Context context) {
        super(context);
    }

    public PriorShip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriorShip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEncodeHint(int resId) {
        setHint(getContext().getString(resId));
    }

    public void setEncodeHint(CharSequence hint) {
        setHint(hint);
    }
}

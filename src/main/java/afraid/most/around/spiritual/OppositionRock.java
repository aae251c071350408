package afraid.most.around.spiritual;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文本控件：setEncodeText 接收资源 id 或已取得的文本，原样显示。
 */
public class OppositionRock extends AppCompatTextView {

    public OppositionRock(Context context) {
        super(context);
    }

    public OppositionRock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OppositionRock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEncodeText(int resId) {
        setText(getContext().getString(resId));
    }

    public void setEncodeText(CharSequence text) {
        setText(text);
    }

    public void setAppTitle(int resId) {
        setEncodeText(resId);
    }

    public void setAppTitle(CharSequence title) {
        setEncodeText(title);
    }
}

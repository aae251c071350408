package poor.cable.power.announce;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 表单输入框（即 {@link ExistSon}），旁边的清除按钮由 ClearButtonBinder 接上。
 */
public class ClearableEditText extends ExistSon {

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

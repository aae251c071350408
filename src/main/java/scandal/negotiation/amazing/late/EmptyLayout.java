package scandal.negotiation.amazing.late;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表无内容/出错时的提示区（即 {@link SupposedEven}，以本名字供布局和调用方使用）。
 */
public class EmptyLayout extends SupposedEven {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

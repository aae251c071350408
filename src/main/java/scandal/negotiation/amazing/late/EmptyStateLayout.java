package scandal.negotiation.amazing.late;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表无内容/出错时的提示区（即 {@link SupposedEven}，以本名字供布局和调用方使用）。
 */
public class EmptyStateLayout extends EmptyLayout {

    public EmptyStateLayout(Context context) {
        super(context);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

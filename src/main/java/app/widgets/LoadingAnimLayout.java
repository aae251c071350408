package app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import ui.widget.loading.anim.LoadingAnimView;

/** 加载中的转动图标（即 {@link LoadingAnimView}，以本名字供布局和调用方使用）。 */
public class LoadingAnimLayout extends LoadingAnimView {

    public LoadingAnimLayout(Context context) {
        super(context);
    }

    public LoadingAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import ui.widget.error.NetErrorView;

/** 网络出错时的提示区（即 {@link NetErrorView}，以本名字供布局和调用方使用）。 */
public class NetErrorLayout extends NetErrorView {

    public NetErrorLayout(Context context) {
        super(context);
    }

    public NetErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package popwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 界面上的浮层窗口。
 */
public class PopWindow extends PopupWindow {

    public PopWindow(Context context) {
        super(context);
    }
}

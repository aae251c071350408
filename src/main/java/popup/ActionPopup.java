package popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

/**
 * 标题栏按钮下弹出的操作菜单：逐行列出菜单项，点中一项即关闭并回调其位置。
 */
public class ActionPopup extends ListPopup {

    public final String title;
    public final ItemClickListener listener;
    public final List<String> items = new ArrayList<>();

    public ActionPopup(Activity activity, View anchor, int backgroundRes, String title, List<String> items, ItemClickListener listener) {
        super(activity, anchor, backgroundRes);
        this.title = title;
        this.listener = listener;
        setItems(items);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (listLayout != null) {
            fillList();
        }
    }

    public void open() {
        if (!prepare()) {
            return;
        }
        if (anchor != null) {
            window.showAsDropDown(anchor);
        } else {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        }
    }

    @Override
    public final void fillList() {
        listLayout.removeAllViews();
        int padding = rowPadding();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setPadding(padding, padding, padding, padding / 2);
            listLayout.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            addRow(items.get(i), padding, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (listener != null) {
                        listener.onItemClick(index, null);
                    }
                }
            });
        }
    }
}

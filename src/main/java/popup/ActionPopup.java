package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

/**
 * 标题栏按钮下弹出的操作菜单：逐行列出菜单项，点中一项即关闭并回调其位置。
 */
public class ActionPopup {

    public final Activity activity;
    public final View anchor;
    public final int backgroundRes;
    public final String title;
    public final ItemClickListener listener;
    public final List<String> items = new ArrayList<>();
    public PopupWindow window;
    public LinearLayout listLayout;

    public ActionPopup(Activity activity, View anchor, int backgroundRes, String title, List<String> items, ItemClickListener listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.backgroundRes = backgroundRes;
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

    public boolean isOpen() {
        return window != null && window.isShowing();
    }

    public void open() {
        if (activity.isFinishing()) {
            return;
        }
        if (window == null) {
            listLayout = new LinearLayout(activity);
            listLayout.setOrientation(LinearLayout.VERTICAL);
            if (backgroundRes != 0) {
                listLayout.setBackgroundResource(backgroundRes);
            }
            window = new PopupWindow(listLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
        }
        fillList();
        if (anchor != null) {
            window.showAsDropDown(anchor);
        } else {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        }
    }

    public void close() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public final void fillList() {
        listLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setPadding(padding, padding, padding, padding / 2);
            listLayout.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView itemView = new TextView(activity);
            itemView.setText(items.get(i));
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (listener != null) {
                        listener.onItemClick(index, null);
                    }
                }
            });
            listLayout.addView(itemView);
        }
    }
}

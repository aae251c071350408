package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.ItemClickListener;

/**
 * 页签栏下弹出的页签选择：列出可选页签，当前页签加粗，点中一项即关闭并回调其位置。
 */
public class TabPopup {

    public final Activity activity;
    public final View anchor;
    public final int backgroundRes;
    public String current;
    public final List<String> names = new ArrayList<>();
    public final ItemClickListener listener;
    public PopupWindow window;
    public LinearLayout listLayout;

    public TabPopup(Activity activity, View anchor, int backgroundRes, String current, List<String> names, ItemClickListener listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.backgroundRes = backgroundRes;
        this.current = current;
        if (names != null) {
            this.names.addAll(names);
        }
        this.listener = listener;
    }

    public void setCurrent(String current) {
        this.current = current;
        if (listLayout != null) {
            fillList();
        }
    }

    public boolean isOpen() {
        return window != null && window.isShowing();
    }

    public void open(View anchorView) {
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
        window.showAsDropDown(anchorView != null ? anchorView : anchor);
    }

    public void close() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public final void fillList() {
        listLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView itemView = new TextView(activity);
            itemView.setText(names.get(i));
            itemView.setPadding(padding, padding, padding, padding);
            itemView.getPaint().setFakeBoldText(names.get(i).equals(current));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current = names.get(index);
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

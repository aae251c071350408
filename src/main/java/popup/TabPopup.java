package popup;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.ItemClickListener;

/**
 * 页签栏下弹出的页签选择：列出可选页签，当前页签加粗，点中一项即关闭并回调其位置。
 */
public class TabPopup extends ListPopup {

    public String current;
    public final List<String> names = new ArrayList<>();
    public final ItemClickListener listener;

    public TabPopup(Activity activity, View anchor, int backgroundRes, String current, List<String> names, ItemClickListener listener) {
        super(activity, anchor, backgroundRes);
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

    public void open(View anchorView) {
        if (!prepare()) {
            return;
        }
        window.showAsDropDown(anchorView != null ? anchorView : anchor);
    }

    @Override
    public final void fillList() {
        listLayout.removeAllViews();
        int padding = rowPadding();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            addRow(names.get(i), padding, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current = names.get(index);
                    close();
                    if (listener != null) {
                        listener.onItemClick(index, null);
                    }
                }
            }).getPaint().setFakeBoldText(names.get(i).equals(current));
        }
    }
}

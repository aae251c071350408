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

/**
 * A list that pops up under a view: one row a line in a column, made on the first open and filled
 * by fillList each time.
 */
public abstract class ListPopup {

    public final Activity activity;
    public final View anchor;
    public final int backgroundRes;
    public PopupWindow window;
    public LinearLayout listLayout;

    protected ListPopup(Activity activity, View anchor, int backgroundRes) {
        this.activity = activity;
        this.anchor = anchor;
        this.backgroundRes = backgroundRes;
    }

    public abstract void fillList();

    public boolean isOpen() {
        return window != null && window.isShowing();
    }

    /** Makes the window the first time and fills the list; false (nothing to show) when the screen is closing. */
    public final boolean prepare() {
        if (activity.isFinishing()) {
            return false;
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
        return true;
    }

    public void close() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /** The padding of a row: 12dp. */
    public final int rowPadding() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
    }

    /** Adds a row with the text that runs onClick when tapped. */
    public final TextView addRow(String text, int padding, View.OnClickListener onClick) {
        TextView itemView = new TextView(activity);
        itemView.setText(text);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setOnClickListener(onClick);
        listLayout.addView(itemView);
        return itemView;
    }
}

package app.decor;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 列表分隔线（androidx DividerItemDecoration），orientation 为 0 横向、1 纵向。
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public void setDivider(Drawable divider) {
        setDrawable(divider);
    }
}

package w7;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的持有者：按 id 找子视图（找过的记下），并可直接给文字视图设文字。
 */
public class a_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public a_2(View itemView) {
        super(itemView);
    }

    /** 按 id 取子视图。 */
    public <T extends View> T c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        @SuppressWarnings("unchecked")
        T result = (T) view;
        return result;
    }

    /** 给 id 对应的文字视图设文字。 */
    public a_2 f(int viewId, CharSequence value) {
        TextView view = c(viewId);
        view.setText(value);
        return this;
    }
}

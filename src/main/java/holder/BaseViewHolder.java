package holder;

import android.view.View;

/** The list item holder ({@link holders.BaseViewHolder}) under the name these adapters import. */
public class BaseViewHolder extends holders.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows or hides the child view with the given id. */
    public BaseViewHolder setViewVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}

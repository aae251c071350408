package app.base.holder;

import android.view.View;

/** The list item holder under this package's name; findView looks a child view up by id. */
public class BaseViewHolder extends holder.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }
}

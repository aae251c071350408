package holders;

import android.view.View;

/** The list item holder ({@link w7.a_2}) under the names these adapters call. */
public class BaseViewHolder extends w7.a_2 {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        return c(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        f(viewId, value);
        return this;
    }
}

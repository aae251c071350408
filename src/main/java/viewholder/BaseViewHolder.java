package viewholder;

import android.view.View;

/**
 * A list item holder ({@link w7.a_2}) with the plain names: getView finds a child view by id,
 * setText sets a text view's text.
 */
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

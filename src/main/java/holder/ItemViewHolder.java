package holder;

import android.view.View;

/** A list item holder; finds its child views as {@link BaseViewHolder} does. */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

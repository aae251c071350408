package app.base.holder;

import android.view.View;

/**
 * The list row holder ({@link holder.ItemViewHolder}) under the name these lists use.
 */
public class ItemViewHolder extends holder.ItemViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}

package holders;

import android.view.View;

/** The list item holder ({@link w7.a_2}) under the names these adapters call (those of viewholder.BaseViewHolder). */
public class BaseViewHolder extends viewholder.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

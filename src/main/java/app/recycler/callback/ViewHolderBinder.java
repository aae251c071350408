/*
 * Callback that is handed a RecyclerView ViewHolder to bind.
 */
package app.recycler.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {

    /**
     * @param viewHolder ViewHolder 实例
     */
    void bindHolder(RecyclerView.ViewHolder viewHolder);
}

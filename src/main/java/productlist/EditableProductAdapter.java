/*
 * Backs an editable, reorderable product list that starts from OrderManager's pruneHeld result,
 * and draws each row with a name, a sub-name, a check icon, a drag handle and a move-to-top
 * button. The ProductList in products is the only store. Drags, move-to-top, removals and check
 * flags all change it in place, and the adapter then notifies RecyclerView. Each model keeps its
 * check state as a boolean entry on itself, which binding, counting and bulk removal read. Drag
 * moves and move-to-top are written back through persist, which hands the whole list to
 * OrderManager.setDisplay.
 */
package productlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.ItemTouchListener;
import app.motion.MotionCompat;
import app.network.NetworkUtil;
import app.order.OrderManager;
import app.recycler.callback.ViewHolderBinder;
import app.search.BaseActivity;
import app.text2.StringHelper;

import bean.up.grass.imply.ProductModel;

import famous.coverage.secretary.instance.ProductList;
import famous.how.personality.CheckImageView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EditableProductAdapter extends RecyclerView.Adapter implements ItemTouchListener {

    public BaseActivity host;
    public LayoutInflater inflater = null;

    public ProductList products;

    /**
     * Gets false under every index from initCheckedStates at construction; the rows take their
     * check icon from the models instead.
     */
    public HashMap<Integer, Boolean> checkedStates;

    public SelectionListener listener;
    /**
     * Receives the pressed holder through bindHolder when a row's drag handle gets ACTION_DOWN in
     * onBindViewHolder.
     */
    public final ViewHolderBinder dragStarter;

    /**
     * The host is cast to BaseActivity without a check, so it must be one. The list is loaded and
     * then every model's check flag is cleared, so nothing starts checked.
     */
    public EditableProductAdapter(Activity host, ViewHolderBinder dragStartListener) {
        this.host = (BaseActivity) host;
        inflater = host.getLayoutInflater();
        this.dragStarter = dragStartListener;
        checkedStates = new HashMap<>();
        products = new ProductList();
        products.mergeFrom(OrderManager.getInstance().pruneHeld());
        initCheckedStates();
    }

    /**
     * Moves one entry by adjacent swaps so the rows between shift by one. For fromPosition 1 and
     * toPosition 3, swap(1,2) then swap(2,3) carries the item to index 3, and the old items at 2
     * and 3 move up to 1 and 2.
     */
    @Override
    public boolean matchesPair(int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(products.getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(products.getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Saves the order after every drag step; false is passed straight to setDisplay.
        persist(false);

        return true;
    }

    /**
     * Collects, in removal order, the ids of products dropped by removeSelected; nothing in this
     * adapter clears it, so it grows across calls.
     */
    public List<Integer> removedIds = new ArrayList<>();

    /**
     * Removes the row at position and ignores out-of-range positions. The range-changed call
     * rebinds every row after the gap so their positions refresh. With 5 items and position 1, 4
     * remain and rows 1 to 3 are rebound.
     */
    @Override
    public void onItemSelected(int position) {
        if (position < 0 || position >= products.getItemCount()) {
            return;
        }
        products.removeItemAt(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, products.getItemCount() - position);
    }

    public void removeSelected() {
        if (products == null || products.getItemCount() <= 0) {
            return;
        }

        // Drops entries through the iterator's remove, so the walk needs no index bookkeeping as
        // items leave the list.
        for (Iterator<? extends ProductModel> it = products.getItems()
                .iterator(); it.hasNext(); ) {
            ProductModel productModel = it.next();
            // Null entries are skipped, not removed.
            if (productModel != null && productModel
                    .getBoolean(StringHelper.combine("", ""))) {
                removedIds.add(productModel
                        .getInt(StringHelper.combine("", "")));
                it.remove();
            }
        }
        // Removed rows can be anywhere, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a missing or empty list. getItem's result is not null-checked, so every entry
     * is expected to be non-null.
     */
    public int countSelected() {
        if (products == null || products.getItemCount() <= 0) {
            return 0;
        }

        int count = 0;
        for (int i = 0, len = products.getItemCount(); i < len; i++) {
            if (getItem(i)
                    .getBoolean(StringHelper.combine("", ""))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The product is appended unchecked, and any check flag it already carried is overwritten.
     */
    public void addItem(ProductModel productModel) {
        productModel.put(StringHelper.combine("", ""), false);
        products.addItem(productModel);
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is missing or the position is outside 0 to count minus one.
     */
    public ProductModel getItem(int position) {
        if (products == null || position < 0 || position >= products
                .getItemCount()) {
            return null;
        }

        return products.getItem(position);
    }

    /**
     * Sets each model's flag to false and stores false under its index; no change notification is
     * sent.
     */
    public final void initCheckedStates() {
        if (products == null || products.getItemCount() <= 0) {
            return;
        }
        for (int i = 0, len = products.getItemCount(); i < len; i++) {
            ProductModel productModel = products.getItem(i);
            productModel.put(StringHelper.combine("", ""),
                    false);
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getItemCount() {
        return products != null ? products.getItemCount() : 0;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater
                .inflate(R.layout.copyhealthy, parent, false);
        return new ProductViewHolder(itemView);
    }

    /**
     * Swaps in a fresh pruneHeld result. Unlike the constructor, it does not reset check flags, so
     * models keep whatever flag they carry.
     */
    public void reload() {
        products.reset();
        products.mergeFrom(OrderManager.getInstance().pruneHeld());
        notifyDataSetChanged();
    }


    /**
     * Removes only the first product whose int entry equals id, going through onItemSelected so
     * the same notifications fire. If nothing matches, the list is unchanged.
     */
    public void removeById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            ProductModel product = getItem(i);
            if (product != null && product.getInt(StringHelper.combine("", "")) == id) {
                onItemSelected(i);
                break;
            }
        }
    }

    /**
     * The listener is not told, so a caller that shows the selected count must update it itself.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0, len = products.getItemCount(); i < len; i++) {
            products.getItem(i)
                    .put(StringHelper.combine("", ""),
                            checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Name and sub-name are filled only when the product exists and OrderManager resolves a name.
     * The tag set there is what toggleChecked reads back. Listeners are replaced on every bind so
     * they capture this holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final ProductViewHolder viewHolder = (ProductViewHolder) h;
        final ProductModel product = getItem(position);
        if (product != null) {
            // The model is cast to CampaignDistribute for OrderManager, so every entry must be of
            // that type.
            String productName = OrderManager.getInstance().getName((bean.up.grass.imply.CampaignDistribute) product);
            if (productName != null) {
                viewHolder.itemView.setTag(product);
                viewHolder.nameText.setText(productName);
                viewHolder.subNameText.setText(product.getString(StringHelper.combine("", "")));
            }
        }

        viewHolder.editIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the network is unavailable, the handle does nothing.
                if (!NetworkUtil.isAvailable()) {
                    return false;
                }

                // start dragging as soon as the sort handle is pressed
                if (MotionCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStarter.bindHolder(viewHolder);
                }
                // Returning false leaves the event unconsumed; only the initial press starts a
                // drag, never later moves.
                return false;
            }
        });
        viewHolder.topIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtil.isAvailable()) {
                    return;
                }

                // getAdapterPosition gives the row's place at click time, so earlier moves cannot
                // send the wrong product up. Tapping row 4 takes that product out and inserts it
                // at index 0, which shifts rows 0 to 3 down by one.
                ProductModel product = products.getItems().remove(viewHolder.getAdapterPosition());
                products.insertItem(0, (bean.up.grass.imply.CampaignDistribute) product);
                persist(false);
                notifyDataSetChanged();
            }
        });

        // The check icon follows the model's flag, and is left untouched for a null product.
        if (product != null) {
            if (product.getBoolean(StringHelper.combine("", ""))) {
                viewHolder.checkbox.setImageResource(R.mipmap.properpepper);
            } else {
                viewHolder.checkbox.setImageResource(R.mipmap.thingperiod);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever it moves.
        return position;
    }

    public void persist(boolean saveToServerIfChanged) {
        OrderManager.getInstance().setDisplay(products, saveToServerIfChanged);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so its click handler can reach the adapter's listener, countSelected and
     * notifications.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public CheckImageView checkbox;
        public TextView nameText, subNameText, stateText;
        public ImageView editIcon, topIcon;

        public ProductViewHolder(View v) {
            super(v);

            checkbox = (CheckImageView) v.findViewById(R.id.checkbox);
            nameText = (TextView) v.findViewById(R.id.product_name);
            subNameText = (TextView) v.findViewById(R.id.product_sub_name);
            stateText = (TextView) v.findViewById(R.id.product_states);
            editIcon = (ImageView) v.findViewById(R.id.editsort);
            topIcon = (ImageView) v.findViewById(R.id.to_top);

            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleChecked();
                }
            });
        }

        /**
         * Flips the flag on the product stored as the row's tag, reports the new count and
         * redraws. It needs a bound product tag and a listener from setListener. With 2 checked,
         * checking a third reports 3.
         */
        public void toggleChecked() {
            ProductModel tag = (ProductModel) itemView.getTag();
            if (tag.getBoolean(StringHelper.combine("", ""))) {
                tag.put(StringHelper.combine("", ""), false);

                listener.onCountChanged(countSelected());
            } else {
                tag.put(StringHelper.combine("", ""), true);

                listener.onCountChanged(countSelected());
            }
            notifyDataSetChanged();
        }
    }

    public interface SelectionListener {
        void onCountChanged(int count);
    }

}

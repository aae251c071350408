/*
 * Shows a list of label strings and, on tap, reports the key that maps to that label in
 * OrderManager's first-tab label map rather than the label itself. onBindViewHolder sets the text,
 * then searches the map's values for the label on every bind. Rows whose label has no key get no
 * click handler. setItems replaces the list and redraws it, and a null list gives zero rows.
 */
package app.marry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String  text = StringHelper.combine("", "");


    public final Context   context;
    public       List<String> items   = null;


    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

    }

    /**
     * Returns null for a null list or an index outside 0..size-1; for example position 3 on a
     * three-item list gives null.
     */
    public String getItem(int position) {
        if (items == null || position < 0 || items.size() <= position)
            return null;

        return items.get(position);
    }

    /**
     * Linear scan over the entries; if several keys share the value, which one is returned depends
     * on the map's iteration order, and a null targetValue never matches.
     */
    public String findKeyByValue(ConcurrentHashMap<String, String> map, String targetValue) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(targetValue)) {
                return entry.getKey(); // 返回找到的第一个key
            }
        }
        return null; // 没有找到匹配的value
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // The position is kept on the row view as a tag for code that reads it later.
        holder.itemView.setTag(position);

        String item = getItem(position);
        // A row with no item keeps whatever text and click listener its recycled view already had.
        if (item == null)
            return;
        viewHolder.title.setText(item);
        String key = findKeyByValue(OrderManager.getInstance().getFirstTabLabels(), item);
        // Clearing the listener matters because a recycled view may still carry the click handler
        // of an earlier row with a valid key.
        if (key == null) {
            viewHolder.root.setOnClickListener(null);
            return;
        }
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setListener after binding still applies,
                // and a null listener makes taps do nothing.
                ItemClickListener current = listener;
                if (current != null) {
                    current.onItemClick(key);
                }

            }
        });

    }

    public ItemClickListener listener;
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (this.items == null) ? 0 : this.items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.specialmarry, viewGroup, false));
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public  TextView title;
        public View root;


        public ViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.calendar_remind_item);
            this.root = itemView.findViewById(R.id.calendar_remind_item_root);

        }
    }
    /**
     * Receives the map key, not the displayed label.
     */
    public interface ItemClickListener {
        void onItemClick(String key);
    }
}

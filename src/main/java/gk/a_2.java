package gk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over one item layout: holds the items, makes a holder per row from the layout,
 * has {@link #i} fill it, and reports row clicks.
 */
public abstract class a_2<T, VH extends w7.a_2> extends RecyclerView.Adapter<VH> {

    /** Told of a click on a row. */
    public interface f_2 {
        void a(a_2 adapter, View view, int position);
    }

    public final int layoutResId;
    public List<T> data;
    public Context v;
    public f_2 clickListener;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** The items. */
    public List<T> n() {
        return data;
    }

    /** Replaces the items. */
    public void O(List<T> items) {
        this.data = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /** Adds items at the end. */
    public void d(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Sets the row click listener. */
    public void Q(f_2 listener) {
        this.clickListener = listener;
    }

    /** Fills a row's holder with its item. */
    public abstract void i(VH holder, T item);

    /** Makes a row's holder from the item layout. */
    @SuppressWarnings("unchecked")
    public VH J(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return (VH) new w7.a_2(view);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (v == null) {
            v = parent.getContext();
        }
        return J(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        i(holder, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.a(a_2.this, view, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout: each item is inflated from the layout given, held in a
 * holder of the adapter's type VH, and filled by {@link #convert}. Item clicks the subclasses
 * pick up, and clicks on an item view, go to the listener set with setOnItemClickListener / setItemClickListener.
 */
public abstract class BaseAdapter2<T, VH extends w7.a_2> extends RecyclerView.Adapter<VH> {

    /** Told of a click on an item. */
    public interface ItemClickListener {
        void onItemClick(BaseAdapter2 adapter, View view, int position);

        default void onClick(BaseAdapter2 adapter, View view, int position) {
            onItemClick(adapter, view, position);
        }
    }

    /** Told of a click on an item (the same listener under its other name). */
    public interface OnItemClickListener extends ItemClickListener {
    }

    public int layoutResId;
    public List<T> data;
    public ItemClickListener itemClickListener;
    /** The context of the list the items are shown in (known once a holder is made). */
    public android.content.Context context;

    public BaseAdapter2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Fills the holder of one item. */
    public void convert(VH holder, T item) {
        bindItem(holder, item);
    }

    /** Fills the holder of one item (for subclasses that fill it under this name). */
    public void bindItem(VH holder, T item) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final VH holder = createViewHolder(itemView);
        // a click on an item goes to the item listener (an item's own click set in convert replaces this)
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(BaseAdapter2.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        setData(data);
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    /** Adds items after the ones shown. */
    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /** Makes the holder of the adapter's holder type (its second type argument) for the item view. */
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    return (VH) c.newInstance(this, itemView);
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (VH) c.newInstance(itemView);
            } catch (Exception e) {
                // fall back to the plain holder
            }
        }
        return (VH) new w7.a_2(itemView);
    }

    public Class<?> findHolderClass() {
        Class<?> c = getClass();
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                for (Type arg : args) {
                    if (arg instanceof Class && w7.a_2.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}

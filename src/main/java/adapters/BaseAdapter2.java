package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一条目布局的列表适配器（{@link adapter.BaseAdapter2}）：点击条目时把本适配器、条目视图与位置交给监听。
 */
public abstract class BaseAdapter2<T, VH extends w7.a_2> extends adapter.BaseAdapter2<T, VH> {

    /** 条目被点击。 */
    public interface ItemClickListener {
        void onItemClick(BaseAdapter2 adapter, View view, int position);
    }

    public ItemClickListener clickListener;
    public Context context;

    public BaseAdapter2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public List<T> getItems() {
        return getData();
    }

    public void replaceItems(List<T> items) {
        setData(items);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != -1) {
                    clickListener.onItemClick(BaseAdapter2.this, v, pos);
                }
            }
        });
    }
}

package coins;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.BaseAdapter2;
import holders.BaseViewHolder;
import hyh.ph.bn.R;
import status.already.touch.tongue.CriticalMember;

/**
 * The deposit coins in a row: each shows its name, the one picked last is shown selected; a tap
 * selects it and tells the item click listener.
 */
public class CoinTypeAdapter extends BaseAdapter2<CriticalMember.Data, BaseViewHolder> {

    public final Context context;
    public int selectedPosition = 0;

    public CoinTypeAdapter(Context context, List<CriticalMember.Data> data) {
        super(R.layout.rss_coin_type_item, data);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder holder, CriticalMember.Data item) {
        TextView nameView = holder.getView(R.id.tv_coin_name);
        nameView.setText(item.getCoinName());
        final int position = holder.getAdapterPosition();
        nameView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = clicked;
                notifyDataSetChanged();
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(CoinTypeAdapter.this, v, clicked);
                }
            }
        });
    }

    @Override
    public void setData(List<CriticalMember.Data> data) {
        selectedPosition = 0;
        super.setData(data);
    }

}

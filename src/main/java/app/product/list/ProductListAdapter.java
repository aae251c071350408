/*
 * Binds product entries from a FrustrationScholarship source into RecyclerView rows. It colours
 * the name, price and change text by an open or closed int and a trend value, and shows an
 * open-order badge, optional group headers and a highlight for the selected key. Full redraws go
 * through refresh or setDataSource, while updateItem finds one entry by key and sends it as a
 * payload, so the payload overload rebinds that row from the sent object. The binding flag is
 * raised around each bind so refresh and updateItem do nothing while a bind runs. Clicks are
 * debounced and handed to the ItemClickListener with the row's last bound entry.
 */
package app.product.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.app.guard.ClickGuard;
import app.listener.ItemClickListener;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.coverage.testing.speaker.CalculateRegime;

import hyh.ph.bn.R;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter
{

    public LayoutInflater inflater;
    public FrustrationScholarship dataSource;

    public int mode;   // 当前列表类型，7 时按类型分组显示标题

    /**
     * Key of the product drawn with the highlight background, compared in bindItem against an int
     * read from each entry.
     */
    public int selectedKey = 0;

    public ItemClickListener itemClickListener;    // 条目点击回调
    public Context context;

    /**
     * True while an onBindViewHolder overload is running; refresh and updateItem check it so no
     * notify call is issued from inside a bind.
     */
    public boolean binding = false;

    public ProductListAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        binding = false;
    }

    /**
     * Returns null for a position outside 0 to count minus 1 or for an empty slot, so
     * onBindViewHolder can skip the row.
     */
    public CampaignDistribute getItem(int position)
    {
        if (position < 0 || position >= dataSource.getItemCount() || dataSource == null || dataSource.getItem(position) == null)
        {
            return null;
        }
        return dataSource.getItem(position);
    }

    // 全面刷新一次列表
    public void refresh()
    {
        if (!binding)
        {
            notifyDataSetChanged();
        }
    }

    // 针对单个item刷新
    public void updateItem(CampaignDistribute item)
    {
        // Skipped entirely during a bind; both sides are read through the same int field and only
        // the first match is notified.
        if (!binding)
        {
            int count = dataSource.getItemCount();
            CampaignDistribute tmpItem;

            // Linear scan: for a match at index 3 the loop stops there and notifyItemChanged(3,
            // tmpItem) delivers tmpItem as the payload, so the three-argument onBindViewHolder
            // binds that object instead of reading the source again.
            for (int i = 0; i < count; i++)
            {
                tmpItem = dataSource.getItem(i);

                if (tmpItem.getInt(StringHelper.decode("", "")) == item.getInt(StringHelper.decode("", "")))
                {
                    notifyItemChanged(i, tmpItem);
                    return;
                }
            }
        }
    }

    /**
     * Replaces the source and redraws every row; unlike refresh this is not held back by the
     * binding flag.
     */
    public void setDataSource(FrustrationScholarship dataSource)
    {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Only stores mode and key without notifying, so visible rows keep their old grouping and
     * highlight until they are bound again.
     */
    public void setMode(int mode, int curProductKey)
    {
        this.mode = mode;
        this.selectedKey = curProductKey;
    }

    /**
     * Fills every view of the row from one entry; the closed int chooses between the muted colorC
     * and the trend colours for the texts below.
     */
    public void bindItem(ProductViewHolder holder, CampaignDistribute item)
    {
        int closed = item.getInt(StringHelper.decode("", ""));

        // A value of 0 gives colorC on both icons and a visible status view; any other value uses
        // colorB for the main icon and hides the status view.
        if (closed == 0)
        {
            ((ProductViewHolder) holder).typeIcon.setTextColor(TrendTheme.getInstance().colorC);
            ((ProductViewHolder) holder).subTypeIcon.setTextColor(TrendTheme.getInstance().colorC);
            ((ProductViewHolder) holder).statusView.setVisibility(View.VISIBLE);
        }
        else
        {
            ((ProductViewHolder) holder).typeIcon.setTextColor(TrendTheme.getInstance().colorB);
            ((ProductViewHolder) holder).subTypeIcon.setTextColor(TrendTheme.getInstance().colorC);
            ((ProductViewHolder) holder).statusView.setVisibility(View.GONE);
        }

        // 品种-图标
        ((ProductViewHolder) holder).typeIcon.setText(OrderManager.getInstance().getName(item));
        ((ProductViewHolder) holder).subTypeIcon.setText(OrderManager.getInstance().getDistName(item));

        // jz is -1 when the string starts with the first prefix, 1 when it starts with the second,
        // otherwise 0, and it is passed to getTrendColor for the change text.
        int jz = item.getString(StringHelper.decode("", "")).startsWith(StringHelper.decode("", "")) ? -1 : (item.getString(StringHelper.decode("", "")).startsWith(StringHelper.decode("", "")) ? 1 : 0);

        // 品种-涨跌幅
        ((ProductViewHolder) holder).percentView.setText(item.getString(StringHelper.decode("", "")) + StringHelper.decode("", ""));
        if (closed == 0)
        {
            ((ProductViewHolder) holder).percentView.setTextColor(TrendTheme.getInstance().colorC);
        }
        else
        {
            ((ProductViewHolder) holder).percentView.setTextColor(TrendTheme.getInstance().getTrendColor(jz));
        }

        // 品种-最新价格
        ((ProductViewHolder) holder).priceView.setText(item.getString(StringHelper.decode("", "")));

        // The price colour comes from a separate int of the entry rather than from jz, so price
        // and change text can be coloured from different fields.
        if (closed == 0)
        {
            ((ProductViewHolder) holder).priceView.setTextColor(TrendTheme.getInstance().colorC);
        }
        else
        {
            ((ProductViewHolder) holder).priceView.setTextColor(TrendTheme.getInstance().getTrendColor(item.getInt(StringHelper.decode("", ""))));
        }
        // 品种-订单数
        int openOrderNum = OrderManager.getInstance().getCount(item.getInt(StringHelper.decode("", "")));
        // The badge is hidden for zero or negative counts; 1 to 99 show the number, e.g. 5 shows
        // 5, and above 99, e.g. 150, a fixed decoded text replaces the number.
        if (openOrderNum > 0)
        {
            if (openOrderNum > 99)
            {
                ((ProductViewHolder) holder).orderNumView.setText(StringHelper.decode("", ""));
            }
            else
            {
                ((ProductViewHolder) holder).orderNumView.setText(openOrderNum + "");
            }
            ((ProductViewHolder) holder).orderNumView.setVisibility(View.VISIBLE);
        }
        else
        {
            ((ProductViewHolder) holder).orderNumView.setVisibility(View.GONE);
        }

        // Mode 7 groups rows: a header shows on the first row and wherever the type differs from
        // the previous row. For types 1, 1, 2 at positions 0, 1, 2 the header shows corebarrier at
        // 0, is hidden at 1 and shows constanttable at 2; any type other than 1 gets
        // constanttable.
        if ((mode == 7))
        {
            int typeValue = item.getInt(StringHelper.decode("", ""));

            if (((ProductViewHolder) holder).getAdapterPosition() == 0)
            {
                // 首条数据必显示
                ((ProductViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                if (typeValue == 1)
                {
                    ((ProductViewHolder) holder).typeNameView.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                }
                else
                {
                    ((ProductViewHolder) holder).typeNameView.setText(QuiteRepresent.getAppString(R.string.constanttable));
                }
            }
            else
            {
                // The previous entry is read straight from dataSource, so headers appear once per
                // type only if entries of one type sit next to each other in source order.
                if (dataSource.getItem(((ProductViewHolder) holder).getAdapterPosition() - 1).getInt(StringHelper.decode("", "")) == typeValue)
                {
                    ((ProductViewHolder) holder).typeLayout.setVisibility(View.GONE);
                }
                else
                {
                    ((ProductViewHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                    if (typeValue == 1)
                    {
                        ((ProductViewHolder) holder).typeNameView.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                    }
                    else
                    {
                        ((ProductViewHolder) holder).typeNameView.setText(QuiteRepresent.getAppString(R.string.constanttable));
                    }
                }
            }
        }
        else
        {
            ((ProductViewHolder) holder).typeLayout.setVisibility(View.GONE);
        }

        // The selected row gets a parsed colour string and every other row resets to framenut,
        // which is needed because recycled views keep their last background.
        if (selectedKey == item.getInt(StringHelper.decode("", "")))
        {
            ((ProductViewHolder) holder).container.setBackgroundColor(Color.parseColor(StringHelper.decode("", "")));
        }
        else
        {
            ((ProductViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.framenut));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Set before and cleared after the bind so refresh or updateItem reached during bindItem
        // are ignored.
        binding = true;
        CampaignDistribute item = getItem(position);

        // A null entry leaves a recycled row showing whatever it displayed before.
        if (item != null)
        {
            ((ProductViewHolder) holder).itemView.setTag(item);
            bindItem((ProductViewHolder) holder, item);
        }
        binding = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // 创建 ViewHolder 并将 item 布局应用到 RecyclerView 的每个 item
        View itemView = inflater.inflate(R.layout.bendtowards, parent, false);

        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads)
    {
        binding = true;
        // An empty payload list means a full bind through the two-argument overload; otherwise
        // only the first payload is used, and the tag is updated so clicks report that object.
        if (payloads.isEmpty())
        {
            // The nested call clears binding itself, so the flag is already false when control
            // returns here.
            onBindViewHolder(holder, position);
        }
        else
        {
            CampaignDistribute item = (CampaignDistribute) payloads.get(0);
            if (item != null)
            {
                ((ProductViewHolder) holder).itemView.setTag(item);
                bindItem((ProductViewHolder) holder, item);
            }
        }
        binding = false;
    }

    public void setItemClickListener(ItemClickListener clickListener)
    {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount()
    {
        return dataSource == null ? 0 : dataSource.getItemCount();
    }

    @Override
    public long getItemId(int position)
    {
        // The id equals the position, so it does not follow an entry when entries move.
        return position;
    }

    /**
     * Holds the row views looked up once in bindViews; bindItem reaches them through the public
     * fields.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder
    {
        // View 包含控件类

        public RelativeLayout container;

        public CalculateRegime typeIcon;
        public CalculateRegime subTypeIcon;
        public TextView orderNumView;
        public TextView priceView;
        public TextView percentView;
        public TextView statusView;

        public LinearLayout typeLayout;
        public TextView typeNameView;
        public TextView typeView;

        public ProductViewHolder(@NonNull View itemView)
        {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view)
        {

            typeIcon = view.findViewById(R.id.item_select_type);
            subTypeIcon = view.findViewById(R.id.item_select_type_sub);
            container = view.findViewById(R.id.ll_product_item);
            typeLayout = view.findViewById(R.id.ll_product_item_type);
            typeNameView = view.findViewById(R.id.tv_product_name_item_type);
            typeView = view.findViewById(R.id.tv_product_item_type);
            priceView = view.findViewById(R.id.new_price);
            percentView = view.findViewById(R.id.percent_view);
            statusView = view.findViewById(R.id.close_status_view);
            orderNumView = itemView.findViewById(R.id.trade_prd_order_num);

            // The shared typeface, when set, is applied only to the price and change texts.
            if (GTConfig.instance().typeface != null)
            {
                priceView.setTypeface(GTConfig.instance().typeface);
                percentView.setTypeface(GTConfig.instance().typeface);
            }

            // The click is attached to the container view, not to the whole itemView.
            container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onItemClick();
                }
            });
        }

        /**
         * Ignores taps that ClickGuard reports as too fast, then writes the adapter's mode at
         * click time into the tagged entry before passing it on with 0 as the first argument.
         */
        public void onItemClick()
        {
            if (ClickGuard.isFastClick())
            {
                return;
            }
            // The tag is the entry from this row's last bind, including payload binds.
            CampaignDistribute item = (CampaignDistribute) itemView.getTag();
            item.putInt(StringHelper.decode("", ""), mode);
            if (itemClickListener != null)
            {
                itemClickListener.onItemClick(0, item);    // 分发点击事件
            }
        }
    }
}

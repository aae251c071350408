/*
 * Shows a bottom dialog listing payment channels for the MapBean payInfo. refreshData rebuilds
 * channelList from payInfo and the GTConfig mode, the nested ChannelAdapter binds each entry's
 * text, icon and colour into the RecyclerView, and a tap dismisses the dialog and passes the
 * position and entry to the ItemClickListener. setupContent picks the layout, bindViews wires the
 * views through initView, and onPreShow fills the product name and the list, so views must be
 * bound before onPreShow runs.
 */
package ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.bottomsheet.BottomAnimDialog;

import bean.up.grass.imply.MapBean;

import com.base.common.GTConfig;

import expand.market.abuse.owner.ResourceHelper;

import famous.coverage.secretary.instance.BeanList;

import height.physician.know.dust.IconTextView;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.AnalyticsPages;

import listener.ItemClickListener;

import click.ClickGuard;

import decoration.DividerItemDecoration;

public class PayChannelPopup extends BottomAnimDialog {

    public TextView proNameView;
    public MapBean payInfo;
    public ItemClickListener listener;
    public BeanList channelList;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Reads the outer popup's channelList directly instead of holding its own copy, so it only
     * redraws when refreshData calls notifyDataSetChanged.
     */
    public class ChannelAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public IconTextView titleView;

            public ChannelViewHolder(View itemView) {
                super(itemView);
                titleView = (IconTextView) itemView.findViewById(R.id.item_title);
                itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }
                });
            }

            /**
             * Taps caught by ClickGuard as fast double clicks are dropped. With no listener the
             * tap does nothing and the dialog stays open. Otherwise the dialog is dismissed and
             * the analytics field is set before the listener receives the position and its entry.
             */
            public void onItemClick(View view) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    // The bound position is kept in the title view's tag
                    int pos = (int) titleView.getTag();
                    dismiss();
                    AnalyticsPages.ANALYTICS_LOGIN_PAGE = StringHelper.combine("", "");
                    listener.onItemSelected(pos, channelList.getItem(pos));
                }
            }
        }

        public ChannelAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Bounds-checks the position and returns null instead of throwing; with three entries,
         * positions 0 to 2 return entries and 3 returns null.
         */
        public MapBean getItem(int position) {
            if (position >= 0 && position < channelList.getItemCount()) {
                return channelList.getItem(position);
            }
            return null;
        }


        @Override
        public int getItemCount() {
            // channelList is created only by refreshData, so before the first refresh the list
            // shows no rows.
            if (channelList != null) {
                return channelList.getItemCount();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder)holder;
            if (channelViewHolder.titleView != null) {
                MapBean item = getItem(position);
                // Both the text and the icon are resource ids stored as ints by refreshData; the
                // text id is turned into a string through ResourceHelper.
                channelViewHolder.titleView.setText(ResourceHelper.getAppString(item.getInt(StringHelper.combine("", ""))));
                channelViewHolder.titleView.setImageResource(item.getInt(StringHelper.combine("", "")));
                // The same boolean picks colour B when true or colour H when false, and also sets
                // whether the row is enabled.
                if (item.getBoolean(StringHelper.combine("", ""))) {
                    channelViewHolder.titleView.setColorValue(TrendTheme.getInstance().colorB, 0);
                } else {
                    channelViewHolder.titleView.setColorValue(TrendTheme.getInstance().colorH, 0);
                }
                channelViewHolder.titleView.setEnabled(item.getBoolean(StringHelper.combine("", "")));
                // Storing the position in the tag is what lets onItemClick find the entry;
                // rebinding a recycled row overwrites it with the new position.
                channelViewHolder.titleView.setTag(position);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = inflater.inflate(R.layout.ticketleave, parent, false);
            return new ChannelViewHolder(contentView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public PayChannelPopup(Activity activity, MapBean info, ItemClickListener listener) {
        super(activity);
        payInfo = info;
        this.listener = listener;
    }

    @Override
    public void onPreShow() {
        if (payInfo != null) {
            // payInfo is cast to CampaignDistribute here, so the MapBean given to the constructor
            // must be of that subtype when onPreShow runs.
            proNameView.setText(OrderManager.getInstance().getName((bean.up.grass.imply.CampaignDistribute) payInfo));
            refreshData(payInfo);
        }
    }

    /**
     * Until this runs, adapter is null and refreshData skips its notify step, and proNameView is
     * null, which onPreShow dereferences.
     */
    public void initView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.pop_list);
        recyclerView.addItemDecoration(new DividerItemDecoration(host, 1, true));
        adapter = new ChannelAdapter(host);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(host);
        recyclerView.setLayoutManager(layout);

        proNameView = (TextView)view.findViewById(R.id.pro_name_view);
    }

    /**
     * Clears and refills the same BeanList instead of replacing it, so the adapter keeps reading
     * the same object. Traced counts: when the int check passes and the mode is non-zero there are
     * four entries (three fixed plus the card), with mode 0 there are three, and when the check
     * fails only the card entry remains.
     */
    public void refreshData(MapBean info) {
        payInfo = info;
        if (channelList == null) {
            channelList = new BeanList();
        } else {
            channelList.reset();
        }

        // The fixed entries are added only when the int read from payInfo is not 3.
        boolean needAdd = payInfo.getInt(StringHelper.combine("", "")) != 3 &&
                payInfo.getInt(StringHelper.combine("", "")) != 3;

        if (needAdd) {
            MapBean firstItem = new MapBean();
            firstItem.putInt(StringHelper.combine("", ""), R.string.businessyeah);
            firstItem.putInt(StringHelper.combine("", ""), R.mipmap.survivephotographer);
            firstItem.put(StringHelper.combine("", ""), true);
            channelList.addItem(firstItem);

            MapBean secondItem = new MapBean();
            secondItem.putInt(StringHelper.combine("", ""), R.string.citytour);
            secondItem.putInt(StringHelper.combine("", ""), R.mipmap.demonstrationbenefit);
            secondItem.put(StringHelper.combine("", ""), true);
            channelList.addItem(secondItem);

            // The third fixed entry also depends on GTConfig's mode being non-zero.
            if (GTConfig.instance().getMode() != 0) {
                MapBean thirdItem = new MapBean();
                thirdItem.putInt(StringHelper.combine("", ""), R.string.thangenerate);
                thirdItem.putInt(StringHelper.combine("", ""), R.mipmap.contemporarysay);
                thirdItem.put(StringHelper.combine("", ""), true);
                channelList.addItem(thirdItem);
            }
        }

        // The card entry is always appended last; a boolean read from payInfo chooses which text
        // and icon resources it gets, and it is stored with true like the other entries.
        MapBean card = new MapBean();
        boolean cardEnabled = payInfo.getBoolean(StringHelper.combine("", ""));
        if (cardEnabled) {
            card.putInt(StringHelper.combine("", ""), R.string.survivorglove);
            card.putInt(StringHelper.combine("", ""), R.mipmap.artgrocery);
        } else {
            card.putInt(StringHelper.combine("", ""), R.string.unusualabroad);
            card.putInt(StringHelper.combine("", ""), R.mipmap.explainoperating);
        }

        card.put(StringHelper.combine("", ""), true);
        channelList.addItem(card);

        // Before initView creates the adapter, the rebuilt list is only held in memory and is
        // drawn once the adapter is attached.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindViews(View contentView) {
        initView(contentView);
    }

    @Override
    public void setupContent() {
        // Only records the layout resource id in layoutRes; no view is inflated here.
        layoutRes = R.layout.comparedaughter;
    }
}

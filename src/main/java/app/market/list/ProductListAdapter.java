/*
 * Shows a product list with an optional header view placed after the products, which is accepted
 * only for channel "14". loadProducts builds the list on a ThreadPool worker, picks and then
 * filters or sorts the source by channel, and copies it. It then swaps the copy into dataList on
 * the handler's thread and sets the list and empty views. The holder reads each row's item back
 * from its view tag to toggle a selection, open a detail screen, or show a popup whose actions
 * buy, sell, add or remove it. The updating flag, set during payload binds, makes refreshItem and
 * arriving load results skip their work.
 */
package app.market.list;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import app.api2.ApiClient;
import bus.RxBus;
import app.campaign4.CampaignCalculator;
import app.ui.messagedialog.MessageDialog;
import guard.ClickGuard;
import listener.ItemClickListener;
import network.NetworkUtil;
import app.order.OrderManager;
import ui.popup.PayChannelPopup;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import threads.ThreadPool;
import app.campaign2.CampaignTracker;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import scandal.note.dirt.accept.WellEngine;

/**
 * RecyclerView adapter for listing products.
 */
public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * True only while the payload overload of onBindViewHolder runs.
     */
    public boolean updating = false;

    /**
     * Decides whether the menu button's visibility is set in bindItem and whether the popup add
     * and remove actions change dataList or only mark the item.
     */
    public boolean editable = true;
    /**
     * Maps a row key to a stored state string that toggleSelection flips.
     */
    public ConcurrentHashMap<String, String> selectionState;

    /**
     * Holds the most recent popup; each showPopupMenu call that passes its channel check replaces
     * it.
     */
    public PayChannelPopup menuDialog;

    /**
     * Compared with "14" and "16" to choose header support, the data source, the visibility logic
     * after loading and who may open the popup.
     */
    public String channelId = "";

    /**
     * Written on the worker thread in loadProducts and only read through a fresh copy, so the UI
     * thread never holds this same object as dataList.
     */
    public FrustrationScholarship sourceList;

    public BaseActivity host;
    public ApiClient holdingsManager;

    public LayoutInflater inflater;

    public View headerView;

    /**
     * Replaced as a whole on the handler's thread by loadProducts, and changed in place by the
     * popup add and remove actions.
     */
    public FrustrationScholarship dataList;

    public ConcurrentHashMap<Integer, Integer> positionCache = new ConcurrentHashMap<Integer, Integer>();

    /**
     * Constructor for ProductListAdapter
     *
     * @param channelId the channel id for the category list that this will
     * display
     *
     * @param context the view context
     *
     */
    public ProductListAdapter(String channelId, Context context) {
        this.channelId = channelId;
        this.editable = true;
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.host = (BaseActivity) context;
        this.inflater = LayoutInflater.from(context);

        selectionState = new ConcurrentHashMap<>();
        dataList = new FrustrationScholarship();
        holdingsManager = new ApiClient(host);
    }

    /**
     * Set a header view
     *
     * @param headerView the header view
     */
    public void setHeaderView(View headerView) {
        // For other channels the call does nothing, so headerView stays null and no header row
        // exists.
        if (channelId.equals(String.valueOf(14))) {
            this.headerView = headerView;
            // The header is counted at the end, so its index is the last one: with 5 products the
            // count becomes 6 and position 5 is notified.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * A getter function for headerView
     *
     * @return headerView
     */
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            // With a header the count is the product count plus one; a null dataList gives 0 even
            // when a header is set.
            return dataList != null ? dataList.getItemCount() + 1 : 0;
        } else {
            return dataList != null ? dataList.getItemCount() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header in the last position and type 2 is a product row: with a header and
        // 3 products, positions 0 to 2 are type 2 and position 3 is type 1.
        if (headerView == null) {
            return 2;
        } else if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    public CampaignDistribute getItem(int position) {
        // The header position equals dataList's item count, so it falls outside the range and
        // yields null, as any other out-of-range position does.
        if (position >= 0 && position < dataList.getItemCount() && dataList != null && dataList.getItem(position) != null) {
            return dataList.getItem(position);
        }
        return null;
    }

    /**
     * Refreshes the row of the given product if it lies between the given positions.
     */
    public void refreshItem(int productId, int firstPosition, int lastPosition) {
        // Finds the first item whose id field equals productId and notifies it only if its index
        // lies within the inclusive range. The search stops at that first match, even when it lies
        // outside the range.
        if (!updating) {
            for (int index = 0; index < dataList.getItemCount(); index++) {
                CampaignDistribute distribute = dataList.getItem(index);
                if (distribute != null && distribute.getInt(StringHelper.decode("", "")) == productId) {
                    if (index >= firstPosition && index <= lastPosition) {
                        // Passing the item as payload routes the rebind to the three-argument
                        // onBindViewHolder.
                        notifyItemChanged(index, distribute);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Sets up what each row looks like
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 1) {
            // The header holder wraps headerView itself, and the ProductViewHolder constructor
            // skips all view lookups for it.
            return new ProductViewHolder(headerView);
        }
        // The parent is passed only for layout parameters; RecyclerView attaches the row view
        // itself.
        View view = inflater.inflate(R.layout.variousgreen, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Binds data to each row
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder productViewHolder, int position) {
        // The header row carries no product data, so it is left as it is.
        if (getItemViewType(position) != 2) {
            return;
        }
        CampaignDistribute distribute = getItem(position);
        ProductViewHolder holder = (ProductViewHolder)productViewHolder;
        if (distribute != null) {
            // The holder's click handlers read the item back from this tag, so it must be set
            // before any row is clicked.
            holder.itemView.setTag(distribute);
            // Two string checks choose between the full bindItem and a short bind that sets only
            // the enable state, sub name and name.
            if (!distribute.getString(StringHelper.decode("", "")).equals(StringHelper.decode("", "")) && !distribute.getString(StringHelper.decode("", "")).equals(StringHelper.decode("", ""))) {
                try {
                    bindItem(holder, distribute, position);
                } catch (Exception e) {
                }
            } else {
                bindEmptyHolder(holder);
                holder.productView.setEnable(distribute.getInt(StringHelper.decode("", "")));
                holder.productView.setProductSubName(OrderManager.getInstance().getName(distribute));
                holder.productView.setProductName(distribute.getString(StringHelper.decode("", "")));
            }
        } else {
            bindEmptyHolder(holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder productViewHolder, int position, List objectList) {
        // Set for the whole bind so that refreshItem and a load result arriving meanwhile do
        // nothing.
        updating = true;
        // With no payload the full bind runs. Otherwise the first payload, the item that
        // refreshItem passed, is bound directly without the two string checks of the full bind.
        if (objectList.isEmpty()) {
            onBindViewHolder(productViewHolder, position);
        } else if (getItemViewType(position) == 2) {
            CampaignDistribute distribute = (CampaignDistribute) objectList.get(0);
            ProductViewHolder holder = (ProductViewHolder) productViewHolder;
            if (distribute != null) {
                holder.itemView.setTag(distribute);
                try {
                    bindItem(holder, distribute, position);
                } catch (Exception e) {
                }
            }
        }
        updating = false;
    }
    /**
     * Runs the loading on a worker thread and posts the result to handler. That handler must run
     * on the main thread, because the posted block changes views and notifies the adapter. type is
     * passed to the filter or sort step.
     */
    public void loadProducts(final int type, final Handler handler, final LinearLayout ll_empty, final GrantThat sv_main) {
        ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Channel 14 uses the pruned held list, channel 16 the campaign tracker's
                    // list, and any other channel the list filtered by its id.
                    if (channelId.equals(String.valueOf(14))) {
                        sourceList = OrderManager.getInstance().pruneHeld();
                    } else if (channelId.equals(String.valueOf(16))) {
                        sourceList = CampaignTracker.getScholarship();
                    } else {
                        sourceList = OrderManager.getInstance().loadFiltered(channelId);
                    }

                    if (channelId.equals(StringHelper.decode("", ""))) {
                        // One channel id gets a list filtered by type; for any other channel the
                        // list is sorted in place by type.
                        sourceList = OrderManager.getInstance().filterByConfig(sourceList, type);
                    } else {
                        OrderManager.getInstance().sortWithMode(sourceList, type);
                    }
                    // The copy is what the UI thread receives, so later changes to dataList do not
                    // touch sourceList.
                    final FrustrationScholarship scholarship = new FrustrationScholarship();
                    scholarship.mergeFrom(sourceList);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A result that arrives during a payload bind is dropped and not
                            // retried.
                            if (!updating) {
                                dataList = scholarship;
                                notifyDataSetChanged();

                                if (channelId.equals(String.valueOf(16))) {
                                    // Channel 16 shows its list only when the tracker has loaded
                                    // and a flag is set. Otherwise both the list and the empty
                                    // view are hidden.
                                    if (CampaignTracker.dataLoaded && OrderManager.getInstance().isFlagged(StringHelper.decode("", ""))) {
                                        sv_main.setVisibility(View.VISIBLE);
                                        ll_empty.setVisibility(View.GONE);
                                        RxBus.getInstance().post(StringHelper.decode("", ""), channelId);
                                    } else {
                                        sv_main.setVisibility(View.GONE);
                                        ll_empty.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (OrderManager.getInstance().isFlagged(channelId)) {
                                        // The count includes the header. With a header and no
                                        // products the count is 1 and the empty view shows; with a
                                        // header and one product it is 2 and the list shows.
                                        if (getItemCount() < 2 && channelId.equals(String.valueOf(14))) {
                                            sv_main.setVisibility(View.GONE);
                                            ll_empty.setVisibility(View.VISIBLE);
                                        } else {
                                            sv_main.setVisibility(View.VISIBLE);
                                            RxBus.getInstance().post(StringHelper.decode("", ""), channelId);
                                            ll_empty.setVisibility(View.GONE);
                                        }
                                    } else {
                                        sv_main.setVisibility(View.GONE);
                                        ll_empty.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            });
    }

    /**
     * Displays the text for each row
     */
    public void bindItem(ProductViewHolder holder, CampaignDistribute distribute, int position) {
        // Mode 0 shows a single name string, and any other mode shows two fields formatted through
        // a string resource.
        if (GTConfig.instance().getMode() == 0) {
            holder.productView.setProductName(distribute.getString(StringHelper.decode("", "")));
        } else {
            holder.productView.setProductName(QuiteRepresent.getAppString(R.string.civilianwine, distribute.getString(StringHelper.decode("", "")), distribute.getString(StringHelper.decode("", ""))));
        }

        holder.productView.setProductSubName(OrderManager.getInstance().getName(distribute));
        holder.productView.setEnable(distribute.getInt(StringHelper.decode("", "")));

        int state;

        // The state is -1 or 1 from a string prefix and 0 otherwise. It picks both the trend index
        // and the colour of the rate text.
        if (distribute.getString(StringHelper.decode("", "")).startsWith(StringHelper.decode("", ""))) {
            state = -1;
        } else if (distribute.getString(StringHelper.decode("", "")).startsWith(StringHelper.decode("", ""))) {
            state = 1;
        } else {
            state = 0;
        }

        holder.productView.setRaiseOrDown(TrendTheme.getInstance().getStateIndex(state));


        holder.productView.setRatePrice(distribute.getString(StringHelper.decode("", "")) + StringHelper.decode("", ""));

        holder.productView.setRatePriceColor(TrendTheme.getInstance().getArrowLabel(state));

        holder.productView.setHightPriceColor(QuiteRepresent.getAppString(R.string.roofam, distribute.getString(StringHelper.decode("", ""))));
        holder.productView.setLowPriceColor(QuiteRepresent.getAppString(R.string.tricktube, distribute.getString(StringHelper.decode("", ""))));


        // The first two cases show a label; otherwise INVISIBLE hides the label while keeping its
        // space in the row.
        if (distribute.getInt(StringHelper.decode("", "")) == 3 || distribute.getInt(StringHelper.decode("", "")) == 3) {
            holder.typeText.setText(QuiteRepresent.getAppString(R.string.societynaked));
            holder.typeText.setVisibility(View.VISIBLE);
        } else if (distribute.getInt(StringHelper.decode("", "")) == 0) {
            holder.typeText.setText(QuiteRepresent.getAppString(R.string.overlooktherapy));
            holder.typeText.setVisibility(View.VISIBLE);
        } else {
            holder.typeText.setVisibility(View.INVISIBLE);
        }

        int number = OrderManager.getInstance().getCount(distribute.getInt(StringHelper.decode("", "")));
        // The count is capped so the label stays two digits at most: 150 is shown as "99".
        if (number > 99) {
            number = 99;
        }
        holder.productView.setPositionNumber("" + number);
        holder.productView.setAvgPrice(distribute.getString(StringHelper.decode("", "")));
        holder.productView.setAvgColor(TrendTheme.getInstance().getArrowLabel(distribute.getInt(StringHelper.decode("", ""))));

        // When not editable the menu button keeps whatever visibility it last had, because holders
        // are recycled between rows.
        if (editable) {
            if (ConfigUtil.instance().isFeatureThree()) {
                if (channelId.equals(String.valueOf(14))) {
                    holder.menuButton.setVisibility(View.VISIBLE);
                } else {
                    holder.menuButton.setVisibility(View.GONE);
                }
            } else {
                holder.menuButton.setVisibility(View.GONE);
            }
        }

        holder.typeLayout.setVisibility(View.GONE);
        holder.topDivider.setVisibility(View.GONE);
        // Called once after all setters, so that the product view applies the values together.
        holder.productView.refresh();
    }

    private void bindEmptyHolder(ProductViewHolder holder) {
    }

    /**
     * Caches a row's views and handles its clicks. For the header holder every view field stays
     * null.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public WellEngine productView;
        public QuarterTip menuButton;
        public TextView typeText;
        public ImageView arrowIcon;
        public View dividerView;

        public RelativeLayout itemLayout;

        public View topDivider;

        public TextView typeNameText;
        public RelativeLayout typeLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // The header view has none of the row ids, so it gets no lookups or listeners.
            if (itemView == headerView) {
                return;
            }

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_product_item);
            productView = (WellEngine) itemView.findViewById(R.id.product_item);
            typeNameText = (TextView) itemView.findViewById(R.id.tv_product_name_item_type);
            typeLayout = (RelativeLayout) itemView.findViewById(R.id.ll_product_item_type);
            menuButton = (QuarterTip) itemView.findViewById(R.id.product_menu);
            typeText = (TextView) itemView.findViewById(R.id.product_type);

            arrowIcon = (ImageView) itemView.findViewById(R.id.item_type_arraw);
            dividerView = itemView.findViewById(R.id.divider_view);
            topDivider = itemView.findViewById(R.id.top_divide);

            typeLayout.setOnClickListener(this);
            menuButton.setOnClickListener(this);
            productView.setOnClickListener(this);

            // A long press anywhere on the row opens the same popup as the menu button.
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupMenu(v);
                    return true;
                }
            });
        }

        /**
         * Handles user clicks for the item of the list
         *
         * @param v the clicked view
         */
        @Override
        public void onClick(View v) {
            // Dispatches on the id of the clicked view: the type area toggles selection, the
            // product opens details and the menu button opens the popup.
            if (v.getId() == R.id.ll_product_item_type) {
                toggleSelection();
            } else if (v.getId() == R.id.product_item) {
                openDetail(v);
            } else if (v.getId() == R.id.product_menu) {
                showPopupMenu(v);
            }
        }

        /**
         * Toggles the cached selection state of the row and refreshes the list
         */
        public void toggleSelection() {
            // Repeated fast clicks are ignored, and the same guard is used in openDetail and
            // showPopupMenu.
            if (ClickGuard.isFastClick()) {
                return;
            }

            CampaignDistribute distribute = (CampaignDistribute)itemView.getTag();

            if (distribute == null) {
                showMessageDialog(StringHelper.decode("", ""));
                return;
            }

            String key = "";
            // Only one channel builds a key from the item's id; every other channel uses the empty
            // key, so all its rows share one entry.
            if (channelId.equals(StringHelper.decode("", ""))) {
                key = distribute.getInt(StringHelper.decode("", "")) + StringHelper.decode("", "");
            } else {
                key = "";
            }

            // An existing entry switches to one of two stored values depending on its content, and
            // a missing entry gets a starting value. All rows are then rebound.
            if (selectionState.containsKey(key)) {
                String cacheState = selectionState.get(key);
                if (cacheState.contains(StringHelper.decode("", ""))) {
                    selectionState.put(key, StringHelper.decode("", ""));
                } else {
                    selectionState.put(key, StringHelper.decode("", ""));
                }
            } else {
                selectionState.put(key, StringHelper.decode("", ""));
            }
            notifyDataSetChanged();
        }

        public void openDetail(View v) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            CampaignDistribute distribute = (CampaignDistribute)itemView.getTag();

            if (distribute == null) {
                showMessageDialog(StringHelper.decode("", ""));
                return;
            }

            // Opens the detail screen in a new task, passing two of the item's ints and the whole
            // current dataList.
            ActivityManager.openComedyUnderstandingNewTask(host, distribute.getInt(StringHelper.decode("", "")),
                    distribute.getInt(StringHelper.decode("", "")), 0, dataList);

        }

        /**
         * Pops up the menu for the window if the timing is right
         *
         * @param v the clicked view
         */
        public void showPopupMenu(View v) {
            // The popup is built only when the adapter is not editable or the channel is 14;
            // otherwise the call returns without showing anything.
            if (!editable || channelId.equals(String.valueOf(14))) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                final CampaignDistribute item = (CampaignDistribute)itemView.getTag();

                menuDialog = new PayChannelPopup(host, item, new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, CampaignDistribute distribute) {
                        // Each popup entry is identified by comparing an int field with a string
                        // resource id, and that field selects which action runs.
                        if (distribute.getInt(StringHelper.decode("", "")) == R.string.businessyeah) {
                            openBuyPage(item);
                        } else if (distribute.getInt(StringHelper.decode("", "")) == R.string.citytour) {
                            openSellPage(item);
                        } else if (distribute.getInt(StringHelper.decode("", "")) == R.string.thangenerate) {
                            ActivityManager.openOrChestForResult(host, item.getInt(StringHelper.decode("", "")), item.getInt(StringHelper.decode("", "")), OrderManager.getInstance().getName(item), item.getString(StringHelper.decode("", "")));
                        } else if (distribute.getInt(StringHelper.decode("", "")) == R.string.unusualabroad) {
                            // Without a network connection the add action does nothing.
                            if (!NetworkUtil.isAvailable()) {
                                return;
                            }
                            host.showToastPopWindow(QuiteRepresent.getAppString(R.string.beyondatmosphere));
                            // The item is added at the front in OrderManager and its count is
                            // reported. In editable mode it is also appended to dataList;
                            // otherwise only a field on the item is set to 1.
                            OrderManager.getInstance().addToFront(item);

                            holdingsManager.reportCount(item.getInt(StringHelper.decode("", "")));

                            if (editable) {
                                dataList.addItem(item);
                            } else {
                                item.putInt(StringHelper.decode("", ""), 1);
                            }

                            notifyDataSetChanged();
                        } else if (distribute.getInt(StringHelper.decode("", "")) == R.string.survivorglove) {
                            if (!NetworkUtil.isAvailable()) {
                                return;
                            }
                            host.showToastPopWindow(QuiteRepresent.getAppString(R.string.thoseaway));
                            // Removes the item from OrderManager and reports its id as a
                            // one-element list.
                            OrderManager.getInstance().removeDistribute(item);
                            List<Integer> productIdList = new ArrayList<>();
                            productIdList.add(item.getInt(StringHelper.decode("", "")));
                            holdingsManager.reportIds(productIdList);
                            if (editable) {
                                dataList.removeItem(item);
                                // When the removal empties the list, an event carrying the item is
                                // posted on RxBus.
                                if (dataList.getItemCount() < 1) {
                                    RxBus.getInstance().post(StringHelper.decode("", ""), item);
                                }
                            } else {
                                // When not editable, the row stays in the list and only a field on
                                // the item is set to 0.
                                item.putInt(StringHelper.decode("", ""), 0);
                            }


                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                return;
            }

            // Shows the popup only if it is not already showing, so a second trigger does not open
            // it twice.
            if (menuDialog != null && !menuDialog.isShowing()) {
                menuDialog.show();
            }
        }

        public void openBuyPage(CampaignDistribute distribute) {
            if (!confirmTrade(distribute)) {
                return;
            }

            // The third argument tells the screens apart: the buy page passes 1 and the sell page
            // passes 2.
            ActivityManager.openConsumePreviousForResult(host, distribute, 1, 0);
        }

        public void openSellPage(CampaignDistribute distribute) {
            if (!confirmTrade(distribute)) {
                return;
            }
            ActivityManager.openConsumePreviousForResult(host, distribute, 2, 0);
        }
    }

    private void showMessageDialog(String text) {
        // text is a key into the cached config, and the dialog shows the text stored under that
        // key with an empty title.
        MessageDialog.create(host, "", ConfigUtil.instance().getCacheConfig().optString(text)).show();
    }

    private boolean confirmTrade(CampaignDistribute flash) {
        // A missing item shows a message and stops the trade.
        if (flash == null) {
            showMessageDialog(StringHelper.decode("", ""));
            return false;
        }

        // In mode 0 the trade never proceeds. The mode is switched to 1 and another screen is
        // opened instead, so a later attempt reaches the campaign check.
        if (GTConfig.instance().getMode() == 0) {
            GTConfig.instance().setMode(1);
            ActivityManager.openPrayChristianDefault(host, false);
            return false;
        }

        return CampaignCalculator.checkCampaignAvailable(host, flash.getInt(StringHelper.decode("", "")), flash.getInt(StringHelper.decode("", "")), true, false);
    }

}

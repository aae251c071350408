/*
 * Shows a list of product items in a RecyclerView, reloads that list on a worker thread and
 * handles taps on each row. loadInBackground runs a LoadTask on the ThreadPool. The task fetches
 * items from OrderManager, groups or sorts a copy according to mode, and posts an ApplyResult to
 * the given Handler, which swaps in the new list and refreshes the view. A partial refresh first
 * rebinds visible rows in place by matching each row's tagged item on a decoded key. Items with no
 * visible row are sent as notifyItemChanged payloads, which the payload overload of
 * onBindViewHolder binds. Each bound row carries its item and its holder as view tags, and the
 * click handlers read the item back from the tag. selectionMap holds per-group expand state that
 * fillHolder reads and onTypeClicked toggles.
 */
package app.network2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import app.api2.ApiClient;
import app.order.OrderManager;
import app.signin.SignInHelper;
import app.theme.TrendTheme;
import app.ui.messagedialog.MessageDialog;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import click.ClickGuard;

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

import network.NetworkUtil;
import release.assure.assess.god.ShelterConsultant;
import strings.StringDecoder;
import thread.ThreadPool;

public class ProductAdapter extends RecyclerView.Adapter {
    public RecyclerView recyclerView;
    public BaseActivity host;
    /**
     * Current list read by getItem and getItemCount; ApplyResult replaces it as a whole rather
     * than editing it.
     */
    public FrustrationScholarship items;
    /**
     * Raw result of the last load, written from the worker thread inside LoadTask.run.
     */
    public FrustrationScholarship loadedData;
    public LayoutInflater inflater;
    public String mode;
    /**
     * Expand state per group, keyed by the group value plus a decoded suffix; fillHolder shows a
     * group's contents when the stored value contains a decoded marker.
     */
    public ConcurrentHashMap<String, String> selectionMap;
    /**
     * Reports cart changes made by onAddClicked: a count when adding, a list of ids when removing.
     */
    public ApiClient cartController;
    public final String tagKey = StringDecoder.decode("", "");
    /** Set while a payload bind is running, so background results do not refresh the list meanwhile. */
    public boolean inPayloadBind = false;

    /**
     * Static bridge used by ApplyResult; it returns true when refreshChanged fell back to a full
     * notifyDataSetChanged.
     */
    public static boolean refreshAdapter(ProductAdapter productAdapter) {
        return productAdapter.refreshChanged();
    }

    /**
     * Static bridge used by the holder's click handlers when a row has no item tag.
     */
    public static void showDialogFor(ProductAdapter productAdapter, String s) {
        productAdapter.showConfigDialog(s);
    }

    /**
     * The context is cast to BaseActivity, so any other Context throws ClassCastException. items
     * starts empty, so getItemCount is 0 until the first load is applied.
     */
    public ProductAdapter(RecyclerView recyclerView, String mode, Context context) {
        this.recyclerView = recyclerView;
        this.mode = mode;
        this.host = (BaseActivity) context;
        this.inflater = LayoutInflater.from(host);
        items = new FrustrationScholarship();
        selectionMap = new ConcurrentHashMap<>();
        cartController = new ApiClient(host);
    }

    /**
     * 获取item对象
     */
    public CampaignDistribute getItem(int position) {
        // Out-of-range positions give null. For example, with 5 items, positions -1 and 5 both
        // return null, and onBindViewHolder then clears the row with resetViewHolder.
        if (position < 0 || position >= items.getItemCount())
            return null;
        return items != null && items.getItem(position) != null ? items.getItem(position) : null;
    }

    /**
     * 局部刷新
     * @return 是否走了 notifyDataSetChanged 方法
     */
    public final boolean refreshChanged() {
        // When fewer than two rows are attached, it skips the per-item matching, does a full
        // refresh and returns true.
        if (recyclerView.getChildCount() < 2) {
            notifyDataSetChanged();
            return true;
        }
        // Each item is first rebound directly if its row is on screen. Only unmatched items get
        // notifyItemChanged, with the item itself as payload, so the payload overload of
        // onBindViewHolder binds from that object.
        for (int i = 0; i < items.getItemCount(); i++) {
            CampaignDistribute tempCampaignDistribute = items.getItem(i);
            boolean iGotIt = rebindIfVisible(tempCampaignDistribute);
            if (!iGotIt) {
                // 多使用notifyItemChanged 方式来更新界面
                notifyItemChanged(i, tempCampaignDistribute);
            }
        }
        // False means the partial path was taken, even if some notifyItemChanged calls were made.
        return false;
    }

    /**
     * 局部刷新
     */
    public void rebindItem(CampaignDistribute item) {

        // Stops at the first attached row whose tagged item matches. Unlike rebindIfVisible, it
        // does not report whether any row matched.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            boolean iGotIt = tryRebind(child, item);
            if (iGotIt) {
                return;
            }
        }
    }

    /**
     * 局部刷新
     */
    public final boolean rebindIfVisible(CampaignDistribute item) {
        boolean iGotIt = false;

        // Only attached children are scanned, so an item whose row is off screen returns false.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            iGotIt = tryRebind(child, item);
            if (iGotIt) {
                break;
            }
        }

        return iGotIt;
    }

    /**
     * 尝试匹配指定 iteam，并不一定匹配到
     */
    public boolean tryRebind(View child, CampaignDistribute item) {

        // A match needs the row's default tag to be a CampaignDistribute, which onBindViewHolder
        // sets, and that tag must have the same value as item under the decoded key.
        if (child == null) {
            return false;
        }

        if (child.getTag() == null) {
            return false;
        }

        if (!(child.getTag() instanceof CampaignDistribute)) {
            return false;
        }

        CampaignDistribute rebindItem = (CampaignDistribute) child.getTag();
        if (!rebindItem.getString(StringDecoder.decode("", ""))
                .equals(item.getString(StringDecoder.decode("", "")))) {
            return false;
        }

        // Exceptions while rebinding are dropped and true is still returned, so the caller will
        // not also issue notifyItemChanged for this item.
        try {
            rebindView(child, item);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Puts a row into a blank state: texts cleared, state and type labels hidden, add button
     * removed from layout, trend texts set to the theme's colorC. Used for null items and for
     * placeholder items in onBindViewHolder.
     */
    public final void resetViewHolder(ProductViewHolder viewHolder) {
        viewHolder.productName.setText(StringDecoder.decode("", ""));
        viewHolder.productSubName.setText(StringDecoder.decode("", ""));
        viewHolder.productStates.setVisibility(View.INVISIBLE);
        viewHolder.productType.setVisibility(View.INVISIBLE);
        viewHolder.addButton.setVisibility(View.GONE);
        viewHolder.percentView.setText(StringDecoder.decode("", ""));
        viewHolder.percentView.setTextColor(TrendTheme.getInstance().colorC);
        viewHolder.newPrice.setText(StringDecoder.decode("", ""));
        viewHolder.newPrice.setTextColor(TrendTheme.getInstance().colorC);
    }

    /**
     * The dialog body is the value cached under name in the config JSON, read with optString; the
     * title is empty.
     */
    public final void showConfigDialog(String name) {
        MessageDialog dialog = MessageDialog.create(host, "", ConfigUtil
                .instance().getCacheConfig().optString(name));
        dialog.show();
    }

    public final void rebindView(View child, CampaignDistribute item) {

        // The holder comes from the secondary tag stored under R.id.ll_product_item in
        // onBindViewHolder, not from the RecyclerView.
        ProductViewHolder ViewHolder = (ProductViewHolder) child.getTag(R.id.ll_product_item);
        try {
            fillHolder(ViewHolder, item);
        } catch (Exception e) {
        }

    }

    /**
     * Writes every display field of a row from item: name, sub-name, type label, trend percent and
     * colour, price, add icon and, in one mode, the group header.
     */
    public void fillHolder(ProductViewHolder viewHolder, CampaignDistribute item) {
        viewHolder.productName.setText(OrderManager.getInstance().getName(item));
        viewHolder.productSubName.setText(QuiteRepresent.getAppString(R.string.civilianwine, item.getString(StringDecoder.decode("", "")),
                item.getString(StringDecoder.decode("", ""))));

        // When GTConfig mode is 0, the sub-name is a single field; otherwise it is
        // R.string.civilianwine formatted with two fields, the same text already set two lines
        // above.
        if (GTConfig.instance().getMode() == 0) {
            viewHolder.productSubName.setText(item.getString(StringDecoder.decode("", "")));
        } else {
            viewHolder.productSubName.setText(QuiteRepresent.getAppString(R.string.civilianwine, item
                            .getString(StringDecoder.decode("", "")),
                    item.getString(StringDecoder.decode("", ""))));
        }

        if (mode.equals(StringDecoder.decode("", ""))) {
            if (item.getInt(StringDecoder.decode("", "")) == 3 || item.getInt(StringDecoder.decode("", "")) == 3) {
                viewHolder.productType.setSelected(true);
                viewHolder.productType.setVisibility(View.VISIBLE);
                viewHolder.productType.setText(QuiteRepresent.getAppString(R.string.societynaked));
            } else {
                viewHolder.productType.setVisibility(View.INVISIBLE);
            }
        }

        viewHolder.productType.setVisibility(View.INVISIBLE);

        // determine the color
        int color;
        // The sign of the trend comes from the prefix of a field: -1, 1, or 0 when neither prefix
        // matches. TrendTheme.getTrendColor turns it into a colour.
        if (item.getString(StringDecoder.decode("", "")).startsWith(StringDecoder.decode("", ""))) {
            color = -1;
        } else if (item.getString(StringDecoder.decode("", "")).startsWith(StringDecoder.decode("", ""))) {
            color = 1;
        } else {
            color = 0;
        }
        // set trend data
        String percent = item.getString(StringDecoder.decode("", "")) + StringDecoder.decode("", "");
        viewHolder.percentView.setText(percent);
        viewHolder.percentView.setTextColor(TrendTheme.getInstance().getTrendColor(color));
        viewHolder.newPrice.setText(item.getString(StringDecoder.decode("", "")));
        // The price colour passes an integer field straight to getTrendColor, instead of the
        // colour worked out above.
        viewHolder.newPrice.setTextColor(TrendTheme.getInstance().getTrendColor(item.getInt(StringDecoder.decode("", ""))));
        // State 1 shows one icon and any other value shows the other; onAddClicked toggles this
        // state between 0 and 1.
        if (item.getInt(StringDecoder.decode("", "")) == 1) {
            viewHolder.addButton.setImageResource(R.mipmap.properpepper);
        } else {
            viewHolder.addButton.setImageResource(R.mipmap.rollshift);
        }
        // Group headers and collapsing apply only in the mode matching a decoded value; every
        // other mode hides the header below.
        if (mode.equals(StringDecoder.decode("", ""))) {
            int position = item.getInt(StringDecoder.decode("", ""));
            String show = StringDecoder.decode("", "");
            // The expand state defaults to a decoded string and is taken from selectionMap when an
            // entry for this group exists.
            if (selectionMap.containsKey(position + StringDecoder.decode("", ""))) {
                show = selectionMap.get(position + StringDecoder.decode("", ""));
            }
            // Row 0 always shows its header without a divider. A later row shows a header and
            // divider only when its group differs from the previous row's. For example, groups
            // [1,1,2] give: row 0 header with corebarrier, row 1 no header, row 2 header, divider
            // and constanttable.
            if (viewHolder.getAdapterPosition() == 0) {
                viewHolder.typeLayout.setVisibility(View.VISIBLE);
                viewHolder.topDivider.setVisibility(View.GONE);
                if (position == 1) {
                    viewHolder.itemTypeName.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                } else {
                    viewHolder.itemTypeName.setText(QuiteRepresent.getAppString(R.string.constanttable));
                }
            } else {
                if (getItem(viewHolder.getAdapterPosition() - 1).getInt(StringDecoder.decode("", "")) == position) {
                    viewHolder.typeLayout.setVisibility(View.GONE);
                    viewHolder.topDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.typeLayout.setVisibility(View.VISIBLE);
                    viewHolder.topDivider.setVisibility(View.VISIBLE);
                    if (position == 1) {
                        viewHolder.itemTypeName.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                    } else {
                        viewHolder.itemTypeName.setText(QuiteRepresent.getAppString(R.string.constanttable));
                    }
                }
            }
            // The group's contents and the arrow icon follow the stored state, so a toggle in
            // onTypeClicked collapses or expands every row of that group after the full refresh.
            if (show.contains(StringDecoder.decode("", ""))) {
                viewHolder.itemContainer.setVisibility(View.VISIBLE);
                viewHolder.typeArrow.setImageResource(R.mipmap.readermarried);
            } else {
                viewHolder.itemContainer.setVisibility(View.GONE);
                viewHolder.typeArrow.setImageResource(R.mipmap.anybodykick);
            }


        } else {
            viewHolder.typeLayout.setVisibility(View.GONE);
            viewHolder.topDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is not used.
        View view = inflater.inflate(R.layout.difficultbreath, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CampaignDistribute item = getItem(position);
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        if (item != null) {
            // Two tags are set. The item is the default tag, used for matching in tryRebind and by
            // the click handlers. The holder is stored under R.id.ll_product_item for rebindView.
            holder.itemView.setTag(item);

            holder.itemView.setTag(R.id.ll_product_item, viewHolder);

            // Items whose field equals one of two decoded values get a minimal display: the row is
            // blanked, then the name comes from a field and the sub-name from
            // OrderManager.getName.
            if (item.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))
                    || item.getString(StringDecoder.decode("", "")).equals(
                    StringDecoder.decode("", ""))) {
                resetViewHolder(viewHolder);
                viewHolder.productName.setText(item.getString(StringDecoder.decode("", "")));
                viewHolder.productSubName.setText(OrderManager.getInstance().getName(item));
            } else {
                try {
                    fillHolder(viewHolder, item);
                } catch (Exception e) {
                }

            }
        } else {
            resetViewHolder(viewHolder);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so it changes whenever items move.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // Only the first payload is used; it is the item passed by refreshChanged. The row's tag
        // is updated to it before filling, so later matching and clicks see the new object.
        inPayloadBind = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            CampaignDistribute item = (CampaignDistribute) payloads.get(0);
            ProductViewHolder ViewHolder = (ProductViewHolder) viewHolder;
            if (item != null) {
                viewHolder.itemView.setTag(item);
                try {
                    fillHolder(ViewHolder, item);
                } catch (Exception e) {
                }
            }

        }
        inPayloadBind = false;
    }

    /**
     * The handler decides which thread runs ApplyResult, which touches views and adapter state.
     */
    public void loadInBackground(int sortMode, boolean isAll, Handler handler, GrantThat mNetworkErrLayout,
                                 View mStateContent) {
        ThreadPool.getInstance()
                .execute(new LoadTask(sortMode, handler, isAll, mNetworkErrLayout, mStateContent));
    }


    public class LoadTask implements Runnable{

        public LoadTask(int sortMode, Handler handler, boolean isAll, GrantThat mNetworkErrLayout,
                View mStateContent){
            this.index = sortMode;
            this.handler = handler;
            this.setAll = isAll;
            this.mNetworkErrLayout = mNetworkErrLayout;
            this.mStateContent = mStateContent;
        }

        public final Handler handler;
        public final boolean setAll;
        public final int index;
        public final View mStateContent;
        public final GrantThat mNetworkErrLayout;

        @Override
        public void run() {
            // The loaded items are merged into a new container. In the matching mode that
            // container is replaced by splitByType's result; otherwise it is passed to
            // sortWithMode with sortMode, and sortWithMode's return value is not used.
            loadedData = OrderManager.getInstance().loadFiltered(mode);
            FrustrationScholarship productData = new FrustrationScholarship();
            productData.mergeFrom(loadedData);
            int sortMode = index;
            if (mode.equals(StringDecoder.decode("", ""))) {
                productData = OrderManager.getInstance().splitByType(productData);
            } else {
                OrderManager.getInstance().sortWithMode(productData, sortMode);
            }
            // Everything after this point runs on the handler's thread.
            handler.post(new ApplyResult(productData));
        }

        public class ApplyResult implements Runnable {

            public final FrustrationScholarship scholarship;

            public ApplyResult(FrustrationScholarship scholarship){
                this.scholarship = scholarship;
            }

            @Override
            public void run() {
                // items is swapped before any notify call so that getItemCount and getItem already
                // see the new list.
                items = scholarship;
                // While a payload bind is running the notify is skipped, but the new list is still
                // installed.
                if (!inPayloadBind) {
                    // isAll forces a full refresh; otherwise refreshChanged rebinds visible rows
                    // in place.
                    if (setAll) {
                        notifyDataSetChanged();
                    } else {
                        ProductAdapter.refreshAdapter(ProductAdapter.this);
                    }
                }

                // An empty list hides mNetworkErrLayout and shows mStateContent; a non-empty list
                // does the reverse. Each change happens only from the opposite VISIBLE or GONE
                // state, so INVISIBLE is left as it is. mStateContent must be non-null whenever
                // mNetworkErrLayout is.
                if (mNetworkErrLayout != null) {
                    if (getItemCount() < 1) {
                        if (mNetworkErrLayout.getVisibility() == View.VISIBLE) {
                            mNetworkErrLayout.setVisibility(View.GONE);
                            mStateContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mNetworkErrLayout.getVisibility() == View.GONE) {
                            mNetworkErrLayout.setVisibility(View.VISIBLE);
                            mStateContent.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up a row's views once, then sends the three tappable views through onClick to the
     * matching handler.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ShelterConsultant itemContainer;
        public TextView percentView;
        public QuarterTip addButton;
        public TextView productName;
        public TextView productSubName;
        public TextView productStates;
        public TextView productType;
        public TextView newPrice;
        public TextView itemTypeName;
        public RelativeLayout typeLayout;
        public ImageView typeArrow;
        public View topDivider;

        public ProductViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.ll_product_item);
            percentView = itemView.findViewById(R.id.percent_view);
            addButton = itemView.findViewById(R.id.add_view);
            productName = itemView.findViewById(R.id.product_name);
            productSubName = itemView.findViewById(R.id.product_sub_name);
            productStates = itemView.findViewById(R.id.product_states);
            productType = itemView.findViewById(R.id.product_type);
            newPrice = itemView.findViewById(R.id.new_price);
            itemTypeName = itemView.findViewById(R.id.tv_product_name_item_type);
            typeLayout = itemView.findViewById(R.id.ll_product_item_type);
            typeArrow = itemView.findViewById(R.id.item_type_arraw);
            topDivider = itemView.findViewById(R.id.top_divide);
            typeLayout.setOnClickListener(this);
            itemContainer.setOnClickListener(this);
            addButton.setOnClickListener(this);

            // The configured typeface, when present, applies only to the price and percent texts.
            if (GTConfig.instance().typeface != null) {
                newPrice.setTypeface(GTConfig.instance().typeface);
                percentView.setTypeface(GTConfig.instance().typeface);
            }
        }

        /**
         * Repeated fast taps are ignored. A row with no item tag shows the config dialog instead.
         */
        public void onTypeClicked() {
            if (ClickGuard.isFastClick()) {
                return;
            }

            CampaignDistribute item = (CampaignDistribute) itemView.getTag();
            if (item == null) {
                showDialogFor(ProductAdapter.this, StringDecoder.decode("", ""));
                return;
            }
            String key = "";
            // Outside the matching mode the key stays the same fixed value, so every row shares
            // one entry.
            if (mode.equals(StringDecoder.decode("", ""))) {
                key = item.getInt(StringDecoder.decode("", "")) + StringDecoder.decode("", "");
            }
            // A state containing the marker is replaced with one decoded value and any other state
            // with another; a missing key is inserted. A full refresh then redraws all rows of the
            // group.
            if (selectionMap.containsKey(key)) {
                String selectState = selectionMap.get(key);
                if (selectState.contains(StringDecoder.decode("", ""))) {
                    selectionMap.put(key, StringDecoder.decode("", ""));
                } else {
                    selectionMap.put(key, StringDecoder.decode("", ""));
                }
            } else {
                selectionMap.put(key, StringDecoder.decode("", ""));
            }

            notifyDataSetChanged();
        }

        public void onAddClicked() {
            // Without a network connection the tap does nothing.
            if (!NetworkUtil.isConnected()) {
                return;
            }

            CampaignDistribute item = (CampaignDistribute) itemView.getTag();
            if (item != null) {
                int state = item.getInt(StringDecoder.decode("", ""));

                // State 0 adds the item: a toast, OrderManager.addToFront, state set to 1, a
                // flagged reward claim with 17, and a count report. Any other state removes it: a
                // toast, removeDistribute, state set to 0, and a one-id report.
                if (state == 0) {
                    host.showToastPopWindow(QuiteRepresent.getAppString(R.string.beyondatmosphere));
                    OrderManager.getInstance().addToFront(item);
                    item.putInt(StringDecoder.decode("", ""), 1);
                    SignInHelper.claimFlaggedReward(host, StringDecoder.decode("", ""),
                            17);

                    cartController.reportCount(item.getInt(StringDecoder.decode("", "")));
                } else {
                    host.showToastPopWindow(QuiteRepresent.getAppString(R.string.thoseaway));
                    OrderManager.getInstance().removeDistribute(item);
                    item.putInt(StringDecoder.decode("", ""), 0);
                    List<Integer> deleteIds = new ArrayList<>();
                    deleteIds.add(item.getInt(StringDecoder.decode("", "")));
                    cartController.reportIds(deleteIds);
                }
                // 发送列表编辑事件
                RxBus.getDefault().post(StringDecoder.decode("", ""),
                        item);
                // Observers get an RxBus event with the changed item, and a full refresh redraws
                // the add icon from the new state.
                notifyDataSetChanged();
            }
        }

        /**
         * Fast taps are ignored and an untagged row shows the config dialog. Otherwise it opens
         * the detail screen with two integer fields of the item, 0, and the whole current list.
         */
        public void onItemClicked() {
            if (ClickGuard.isFastClick()) {
                return;
            }

            CampaignDistribute item = (CampaignDistribute) itemView.getTag();
            if (item == null) {
                showDialogFor(ProductAdapter.this, StringDecoder.decode("", ""));
                return;
            }
            ActivityManager.openComedyUnderstandingNewTask(host, item.getInt(StringDecoder.decode("", "")),
                    item.getInt(StringDecoder.decode("", "")), 0, items);
        }

        @Override
        public void onClick(View view) {
            // Taps are dispatched by view id; any other id is ignored.
            int id = view.getId();
            if (id == R.id.ll_product_item_type) {
                onTypeClicked();
            } else if (id == R.id.ll_product_item) {
                onItemClicked();
            } else if (id == R.id.add_view) {
                onAddClicked();
            }
        }

    }

}

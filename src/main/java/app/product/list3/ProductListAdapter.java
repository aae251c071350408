/*
 * Shows a list of product rows for one page kind, given as a string, with an optional footer row
 * after the last product. loadProducts builds the list on ThreadPool, copies it, and posts back
 * through the caller's Handler, which swaps the list, refreshes the adapter and switches between
 * the list view and the empty view. A full bind goes through bindProduct and loads a chart image.
 * A payload bind passes the product itself as the payload and skips the image. The shared
 * payloadBinding flag is true only while a payload bind runs; while it is set, refreshProductItem
 * does nothing and a finished load is dropped. Taps and long presses on a row's view holder open
 * other screens or a popup that adds or removes products on page "14".
 */
package app.product.list3;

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

import app.api2.ApiClient;
import app.search.BaseActivity;
import app.theme.TrendTheme;
import app.text2.StringHelper;
import app.order.OrderManager;
import app.campaign2.CampaignTracker;
import app.campaign4.CampaignCalculator;
import app.callback4.RemoteConfig;
import app.log2.LogUtil;
import app.ui.messagedialog.MessageDialog;
import ui.popup.PayChannelPopup;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import listener.ItemClickListener;
import guard.ClickGuard;
import bus.RxBus;
import network.NetworkUtil;
import thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import run.believe.mix.VisionClub;

/**
 * Item positions run 0..products.size()-1 for products, plus one more position for the footer when
 * footerView is set.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built from the activity in the constructor and used only to inflate product rows.
     */
    public LayoutInflater inflater;
    public BaseActivity activity;

    /**
     * Holds one expand/collapse marker per group key, written by toggleExpanded.
     */
    public ConcurrentHashMap<String, String> expandedMap;
    /**
     * Written on a ThreadPool thread inside loadProducts; the adapter never reads it while
     * binding.
     */
    public FrustrationScholarship dataSource;
    /**
     * The list the adapter binds from; loadProducts replaces it only inside the Runnable posted to
     * the main Handler, and the popup menu adds and removes items in place.
     */
    public FrustrationScholarship products;
    /**
     * When non-null, getItemCount adds one and the last position gets view type 1; setFooterView
     * only assigns it on page "14".
     */
    public View footerView;

    /**
     * Compared against String.valueOf(14) and String.valueOf(16) to pick the data source, footer
     * support, the menu icon and the popup.
     */
    public String pageType;

    public ApiClient actionHelper;

    /**
     * Replaced by a new popup on every showActionMenu call that gets past its checks.
     */
    public PayChannelPopup actionDialog;

    public boolean flag = false;

    /**
     * The context is cast to BaseActivity, so any other Context type throws ClassCastException
     * here.
     */
    public ProductListAdapter(String typename, Context context) {
        this.pageType = typename;
        this.activity = (BaseActivity) context;
        inflater = LayoutInflater.from(activity);
        products = new FrustrationScholarship();
        expandedMap = new ConcurrentHashMap<>();
        actionHelper = new ApiClient(activity);
    }

    /**
     * Returns true only when product is non-null, the GTConfig mode is not 0, and
     * CampaignCalculator accepts the product's two int fields; openDetail and openSecondary run
     * only on true.
     */
    public final boolean tryOpen(CampaignDistribute product) {
        if (product == null) {
            showMessage(StringHelper.combine("",""));
            return false;
        }

        // In mode 0 the call switches the mode to 1 and opens another screen instead, so the first
        // attempt never opens the product.
        if (GTConfig.instance().getMode() == 0) {
            GTConfig.instance().setMode(1);
            ActivityManager.openPrayChristianDefault(activity, false);
            return false;
        }

        return CampaignCalculator.checkCampaignAvailable(activity, product.getInt(StringHelper.combine("","")), product.getInt(StringHelper.combine("","")), true, false);
    }

    /**
     * Returns null for any position outside the product range, so the footer position (equal to
     * products.size()) yields null rather than throwing.
     */
    public CampaignDistribute getProduct(int position) {
        if (position < 0 || position >= products.size()) {
            return null;
        }

        if (products == null) {
            return null;
        }

        if (products.get(position) == null) {
            return null;
        }

        return products.get(position);
    }

    @Override
    public int getItemCount() {
        // Example: 5 products with a footer gives 6; a null list gives 0 even when a footer is
        // set.
        if (footerView != null) {
            return products != null ? products.size() +1 : 0;
        }
        return products != null ? products.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id stays with its row index, not with its product, after the
        // list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 products plus a footer gives a count of 4, so position 3 is type 1 and
        // positions 0 to 2 are type 2.
        if (footerView != null) {
            if (position == getItemCount() - 1) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    public View getFooterView() {
        return footerView;
    }

    public final String key = StringHelper.combine("","");
    /**
     * Set and cleared around the payload bind; both refreshProductItem and loadProducts check it.
     */
    public boolean payloadBinding = false;

    /**
     * Scans for the first product whose int field equals campId and stops there. It notifies with
     * the product as the payload only when that index lies in the inclusive range
     * beginPos..endPos. Example: a match at index 7 with range 0..5 sends no notification, and the
     * scan still ends.
     */
    public void refreshProductItem(int campId, int beginPos, int endPos) {
        // 有payloads的情况下不更新数据
        if (payloadBinding) {
            return;
        }

        for (int i = 0; i < products.size(); i++) {
            CampaignDistribute product = products.get(i);
            if (product != null && product.getInt(StringHelper.combine("","")) == campId) {
                if (i>= beginPos && i <= endPos) {
                    notifyItemChanged(i, product);
                }
                return;
            }
        }
    }

    public void setFooterView(View view) {
        // On any other page the view is ignored. After assignment getItemCount()-1 equals
        // products.size(), the footer's position.
        if (pageType.equals(String.valueOf(14))) {
            footerView = view;
            this.notifyItemInserted(getItemCount() -1);
        }
    }

    public final void showMessage(String msg) {
        // msg is used as a key into the cached config, and the dialog shows the text found under
        // that key rather than msg itself.
        MessageDialog.create(activity, "", ConfigUtil.instance().getCacheConfig().optString(msg)).show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds use ProductViewHolder; its constructor skips all view lookups when given the
        // footer view.
        if (footerView != null && viewType == 1) {
            return new ProductViewHolder(footerView);
        }
        View v = inflater.inflate(R.layout.rss_quote_product_row, parent, false);

        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this overload for every bind. An empty payload list falls through to
        // the full bind. Otherwise only payloads.get(0) is used, cast to CampaignDistribute, so
        // several queued payloads collapse into one bind with the first product.
        payloadBinding = true;

        if (payloads.isEmpty()){
            // 没有payload
            onBindViewHolder(holder, position);
        }

        else {
            if (getItemViewType(position) == 2) {
                CampaignDistribute product =(CampaignDistribute) payloads.get(0);
                ProductViewHolder holder1 = (ProductViewHolder) holder;
                if (product != null)  {
                    holder1.itemView.setTag(product);
                    // forUpdateView true makes bindProduct skip the chart image request, so a
                    // partial refresh does not reload the image.
                    bindProduct(holder1, product, true);
                }
            }
        }

        payloadBinding = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position is skipped; only product rows are bound here.
        if (getItemViewType(position) == 2) {
            CampaignDistribute product = getProduct(position);
            ProductViewHolder holder1 = (ProductViewHolder) holder;
            if (product != null) {
                // The tag is how the holder's click and menu handlers find the row's product
                // later, so it must be set before any tap can occur.
                holder1.itemView.setTag(product);
                // Only when both string fields differ from their compared values does the row get
                // the full bind; otherwise just the enable state, name and sub-name are set.
                if (!product.getString(StringHelper.combine("","")).equals(StringHelper.combine("","")) && !product.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))) {
                    bindProduct(holder1, product, false);
                } else {
                    resetHolder(holder1);
                    holder1.productView.setEnable(product.getInt(StringHelper.combine("","")));
                    holder1.productView.setProductName(product.getString(StringHelper.combine("","")));
                    holder1.productView.setProductSubName(OrderManager.getInstance().getName(product));
                }
            } else {
                resetHolder(holder1);
            }
        }
    }

    /**
     * Fills every text, colour and visibility of a product row from product. forUpdateView true
     * skips the chart image and is used only for payload binds.
     */
    public void bindProduct(ProductViewHolder holder1, CampaignDistribute product, boolean forUpdateView) {
        holder1.productView.setEnable(product.getInt(StringHelper.combine("","")));
        // Mode 0 shows the bare name; other modes format it from two string fields through a
        // string resource.
        if(GTConfig.instance().getMode() == 0) {
            holder1.productView.setProductName(product.getString(StringHelper.combine("","")));
        } else {
            holder1.productView.setProductName(QuiteRepresent.getAppString(R.string.civilianwine, product.getString(StringHelper.combine("","")), product.getString(StringHelper.combine("",""))));
        }

        holder1.productView.setProductSubName(OrderManager.getInstance().getName(product));

        // state becomes -1 or 1 from the percent string's prefix and 0 otherwise; it picks both
        // the percent colour and the chart URL suffix below.
        String percentChangStr = product.getString(StringHelper.combine("",""));
        int state;
        if (percentChangStr.startsWith(StringHelper.combine("",""))) {
            state = -1;
        } else if (product.getString(StringHelper.combine("","")).startsWith(StringHelper.combine("",""))){
            state = 1;
        } else {
            state = 0;
        }
        holder1.productView.setPercent(product.getString(StringHelper.combine("","")) + StringHelper.combine("",""));
        holder1.productView.setPercentColor(TrendTheme.getInstance().getArrowLabel(state));

        holder1.productView.setHightPriceColor(QuiteRepresent.getAppString(R.string.roofam,  product.getString(StringHelper.combine("",""))));
        holder1.productView.setLowPriceColor(QuiteRepresent.getAppString(R.string.tricktube,  product.getString(StringHelper.combine("",""))));

        // 更新k线图
        if(!forUpdateView) {
            int poid = product.getInt(StringHelper.combine("",""));
            // The chart URL is the remote base URL plus the product's int id plus a suffix chosen
            // by state and by TrendTheme.dayMode; state 0 has one suffix for both themes.
            String url = RemoteConfig.getInstance().getCurrentTertiaryUrl() + StringHelper.combine("","");
            String modeStr;
            if (state == 1) {
                if (TrendTheme.getInstance().dayMode) {
                    modeStr = url + poid + StringHelper.combine("","");
                } else {
                    modeStr = url + poid + StringHelper.combine("","");
                }
            } else if (state == -1) {
                if (TrendTheme.getInstance().dayMode) {
                    modeStr = url + poid + StringHelper.combine("","");
                } else {
                    modeStr = url + poid + StringHelper.combine("","");
                }
            } else {
                modeStr = url + poid + StringHelper.combine("","");
            }

            LogUtil.error(StringHelper.combine("","")+ modeStr);
            // DiskCacheStrategy.NONE stops Glide from caching the result on disk, so each full
            // bind loads the image again; the same mipmap is shown while loading and on failure.
            Glide.with(activity).load(modeStr).placeholder(R.mipmap.entranceinjury).error(R.mipmap.entranceinjury).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.klineImage);
        }

        // A value of 3 or 0 shows a label; any other value hides it with INVISIBLE, which keeps
        // its space in the layout.
        if (product.getInt(StringHelper.combine("","")) == 3 || product.getInt(StringHelper.combine("","")) == 3) {
            holder1.productType.setText(QuiteRepresent.getAppString(R.string.societynaked));
            holder1.productType.setVisibility(View.VISIBLE);
        } else if (product.getInt(StringHelper.combine("","")) == 0){
            holder1.productType.setText(QuiteRepresent.getAppString(R.string.overlooktherapy));
            holder1.productType.setVisibility(View.VISIBLE);
        } else {
            holder1.productType.setVisibility(View.INVISIBLE);
        }

        // setSellPrice runs only when at least one condition holds; otherwise this bind does not
        // set the sell price. The colour is set either way.
        if (GTConfig.instance().getMode() == 0
                || product.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))
                || product.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))
                || product.getString(StringHelper.combine("","")).equals("")
                || !GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false)) {
            holder1.productView.setSellPrice(product.getString(StringHelper.combine("","")));
        }
        holder1.productView.setSellPriceColor(TrendTheme.getInstance().getArrowLabel(product.getInt(StringHelper.combine("",""))));

        // Same conditions as the sell price, applied to the buy price.
        if( GTConfig.instance().getMode() == 0
                || product.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))
                || product.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))
                || product.getString(StringHelper.combine("","")).equals("")
                || !GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false)) {
            holder1.productView.setBuyPrice(product.getString(StringHelper.combine("","")));
        }
        holder1.productView.setBuyPriceColor(TrendTheme.getInstance().getArrowLabel(product.getInt(StringHelper.combine("",""))));


        // 位置编号一直显示上去
        int count = OrderManager.getInstance().getCount(product.getInt(StringHelper.combine("","")));
        count = Math.min(count, 99); // 只显示两位
        // Example: a count of 150 is capped at 99, so the row shows "99".
        holder1.productView.setPositionNumber("" + count);


        // icon
        if(ConfigUtil.instance().isFeatureThree()) {
            if (this.pageType.equals(String.valueOf(14))) {
                holder1.menuButton.setVisibility(View.VISIBLE);
            } else {
                holder1.menuButton.setVisibility(View.GONE);
            }
        } else {
            holder1.menuButton.setVisibility(View.GONE);
        }

        holder1.typeLayout.setVisibility(View.GONE);
        holder1.topDivider.setVisibility(View.GONE);

        // Called after all setters so the row view redraws with the new values at once.
        holder1.productView.refresh();
    }

    /**
     * Heavy list building runs on ThreadPool. All adapter state and view changes happen inside the
     * Runnable posted to mainHandler, which must be tied to the UI thread for notifyDataSetChanged
     * and setVisibility to be valid.
     */
    public void loadProducts(final int handlerCode, final Handler mainHandler, final LinearLayout llEmpty, final GrantThat productListRefreshView) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Page "14" and page "16" each have their own source; any other pageType loads the
                // products filtered by that pageType.
                if (pageType.equals(String.valueOf(14))) {
                    dataSource = OrderManager.getInstance().pruneHeld();
                } else if(pageType.equals(String.valueOf(16))) {
                    dataSource = CampaignTracker.getScholarship();
                } else {
                    // 指定分组的所有的数据
                    dataSource = OrderManager.getInstance().loadFiltered(pageType);
                }

                // One pageType value is filtered by config and replaced; every other page has its
                // list sorted in place.
                if (pageType.equals(StringHelper.combine("",""))) {
                    dataSource = OrderManager.getInstance().filterByConfig(dataSource, 0);
                } else {
                    OrderManager.getInstance().sortWithMode(dataSource, 0);
                }
                final FrustrationScholarship scholarship = new FrustrationScholarship();
                // Copying into a new list means the list the adapter reads is not the same object
                // as dataSource.
                scholarship.addAll(dataSource);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a payload bind is running at this moment, the loaded list is dropped
                        // and the adapter keeps its old list until the next load.
                        if (!payloadBinding) {
                            products = scholarship;
                            notifyDataSetChanged();  // 数据刷新

                            // Page "16" shows the list only when CampaignTracker has loaded and
                            // one OrderManager flag is set; otherwise both the list and the empty
                            // view are hidden.
                            if (pageType.equals(String.valueOf(16))) {
                                if (CampaignTracker.dataLoaded && OrderManager.getInstance().isFlagged(StringHelper.combine("",""))) {
                                    productListRefreshView.setVisibility(View.VISIBLE);
                                    llEmpty.setVisibility(View.GONE);
                                    RxBus.getInstance().post(StringHelper.combine("",""), pageType);
                                } else {
                                    productListRefreshView.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.GONE);
                                }
                            } else {
                                if (OrderManager.getInstance().isFlagged(pageType)) {
                                    // Example: page "14" with no products but a footer has a count
                                    // of 1, so the empty view shows; with one product and a footer
                                    // the count is 2 and the list shows.
                                    if (ProductListAdapter.this.getItemCount() < 2 && pageType.equals(String.valueOf(14))) {
                                        productListRefreshView.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        // 页面不是空白页面，显示数据
                                        productListRefreshView.setVisibility(View.VISIBLE);
                                        llEmpty.setVisibility(View.GONE);
                                        // An RxBus event carrying pageType is posted whenever the
                                        // list view is made visible.
                                        RxBus.getInstance().post(StringHelper.combine("",""), pageType);
                                    }
                                } else {
                                    productListRefreshView.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                });
            }
        });
    }

    public final void resetHolder(ProductViewHolder holder1) {

    }


    /**
     * The same class serves product rows and the footer; for the footer every view field stays
     * null and no listeners are attached.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout productLayout;
        public VisionClub productView;
        public TextView productType;

        public View typeLayout;
        public TextView productTypeName;

        public QuarterTip menuButton;  // 菜单按钮

        public ImageView arrowImage;
        public View dividerView;
        public View topDivider;

        public ImageView klineImage;

        public ProductViewHolder(View itemView) {
            super(itemView);

            if (itemView == footerView) {
                return;
            }

            productLayout = (RelativeLayout) itemView.findViewById(R.id.ll_product_item);
            productView = (VisionClub) itemView.findViewById(R.id.product_item);
            productTypeName = (TextView) itemView.findViewById(R.id.tv_product_name_item_type);
            typeLayout = itemView.findViewById(R.id.ll_product_item_type);
            menuButton = (QuarterTip) itemView.findViewById(R.id.product_menu);

            productType = (TextView) itemView.findViewById(R.id.product_type);
            arrowImage = (ImageView) itemView.findViewById(R.id.item_type_arraw);
            dividerView = itemView.findViewById(R.id.divider_view);
            topDivider = itemView.findViewById(R.id.top_divide);


            klineImage = (ImageView) itemView.findViewById(R.id.kline_image);

            // The three regions share onClick, which tells them apart by view id.
            itemView.findViewById(R.id.left_view).setOnClickListener(this);
            itemView.findViewById(R.id.mid_view).setOnClickListener(this);
            itemView.findViewById(R.id.right_view).setOnClickListener(this);
            typeLayout.setOnClickListener(this);
            menuButton.setOnClickListener(this);

            // A long press anywhere on the row opens the same menu as the menu icon; returning
            // true consumes the event.
            productLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showActionMenu(v);
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_product_item_type) {
                toggleExpanded();
            } else if (v.getId() == R.id.left_view || v.getId() == R.id.mid_view || v.getId() == R.id.right_view) {
                handleOptionClick(v);
            } else if (v.getId() == R.id.product_menu) {
                showActionMenu(v);
            }
        }

        /**
         * Flips the expand marker for the row's group and then rebinds the whole list. Fast repeat
         * taps and rows without a tag product stop early, the latter with a message.
         */
        public void toggleExpanded() {
            if (ClickGuard.isFastClick()) return;

            CampaignDistribute product = (CampaignDistribute) itemView.getTag();
            if (product == null) {
                // 防止数据错乱
                showMessage(StringHelper.combine("",""));
                return;
            }
            String groupKey;
            // Only one pageType value builds a per-product group key; every other page uses "", so
            // all its rows share a single map entry.
            if (pageType.equals(StringHelper.combine("",""))) {
                groupKey = product.getInt(StringHelper.combine("","")) + StringHelper.combine("","");
            } else {
                groupKey = "";
            }
            // A key that is missing gets an initial marker; an existing key's value is switched on
            // whether it contains a given substring.
            if (expandedMap.containsKey(groupKey)) {
                if (expandedMap.get(groupKey).contains(StringHelper.combine("",""))) {
                    expandedMap.put(groupKey, StringHelper.combine("",""));
                } else {
                    expandedMap.put(groupKey, StringHelper.combine("",""));
                }
            } else {
                expandedMap.put(groupKey, StringHelper.combine("",""));
            }
            ProductListAdapter.this.notifyDataSetChanged();
        }

        /**
         * The left region always opens the product with the whole products list. The mid and right
         * regions do the same in mode 0, and in other modes open the details screen with 2 and 1
         * respectively.
         */
        public void handleOptionClick(View v) {
            if (ClickGuard.isFastClick()) return;

            CampaignDistribute product = (CampaignDistribute) itemView.getTag();
            if (product == null) {
                // 防止数据错乱
                showMessage(StringHelper.combine("",""));
                return;
            }

            int viewId = v.getId();
            if (viewId == R.id.left_view) {
                ActivityManager.openComedyUnderstandingNewTask(activity, product.getInt(StringHelper.combine("","")), product.getInt(StringHelper.combine("","")), 0, products);
            } else if (viewId == R.id.mid_view) {
                if (GTConfig.instance().getMode() == 0) {
                    ActivityManager.openComedyUnderstandingNewTask(activity, product.getInt(StringHelper.combine("","")), product.getInt(StringHelper.combine("","")), 0, products);
                } else {
                    ActivityManager.openComedyUnderstandingWithDetails(activity, product.getInt(StringHelper.combine("","")), product.getInt(StringHelper.combine("","")), 0, "", 2, true);
                }
            } else if (viewId == R.id.right_view){
                if (GTConfig.instance().getMode() == 0) {
                    ActivityManager.openComedyUnderstandingNewTask(activity, product.getInt(StringHelper.combine("","")), product.getInt(StringHelper.combine("","")), 0, products);
                } else {
                    ActivityManager.openComedyUnderstandingWithDetails(activity, product.getInt(StringHelper.combine("","")), product.getInt(StringHelper.combine("","")), 0, "", 1, true);
                }
            }
        }

        /**
         * Opens with request code 1 only when tryOpen returns true.
         */
        public void openDetail(CampaignDistribute product) {
            if (!tryOpen(product)) {
                return;
            }
            ActivityManager.openConsumePreviousForResult(activity, product, 1, 0);
        }
        /**
         * Same as openDetail but with request code 2.
         */
        public void openSecondary(CampaignDistribute product) {
            if (!tryOpen(product)) {
                return;
            }
            ActivityManager.openConsumePreviousForResult(activity, product, 2, 0);
        }

        /**
         * The menu is only for page "14". The popup's callback picks an action by comparing the
         * chosen entry's int field with string resource ids, and always acts on the row's product,
         * not the entry.
         */
        public void showActionMenu(View v) {
            if (!pageType.equals(String.valueOf(14))) {
                return;
            }

            if (ClickGuard.isFastClick()) return;

            final CampaignDistribute item = (CampaignDistribute) itemView.getTag();
            actionDialog = new PayChannelPopup(activity, item, new ItemClickListener() {
                @Override
                public void onItemClick(int pos, CampaignDistribute product) {
                    if (product.getInt(StringHelper.combine("","")) == R.string.businessyeah) {
                        openDetail(item);
                    } else if (product.getInt(StringHelper.combine("","")) == R.string.citytour) {
                        openSecondary(item);
                    } else if (product.getInt(StringHelper.combine("","")) == R.string.thangenerate) {
                        ActivityManager.openOrChestForResult(activity,
                                item.getInt(StringHelper.combine("","")),
                                item.getInt(StringHelper.combine("","")),
                                OrderManager.getInstance().getName(item),
                                item.getString(StringHelper.combine("","")));
                    } else if (product.getInt(StringHelper.combine("","")) == R.string.unusualabroad) {
                        // With no network the choice does nothing: no message, no list change and
                        // no report.
                        if (!NetworkUtil.isConnected()) {
                            return;
                        }
                        activity.showToastPopWindow(QuiteRepresent.getAppString(R.string.beyondatmosphere));
                        // The product is added to OrderManager and to the local list, reported,
                        // and the list is fully rebound.
                        OrderManager.getInstance().addToFront(item);
                        products.addItem(item);

                        actionHelper.reportCount(item.getInt(StringHelper.combine("","")));
                        ProductListAdapter.this.notifyDataSetChanged();
                    } else if (product.getInt(StringHelper.combine("","")) == R.string.survivorglove) {
                        if (!NetworkUtil.isConnected()) {
                            return;
                        }
                        activity.showToastPopWindow(QuiteRepresent.getAppString(R.string.thoseaway));
                        // The product is removed from OrderManager and the local list, and its id
                        // is reported as a one-element list.
                        OrderManager.getInstance().removeDistribute(item);
                        products.removeItem(item);

                        List<Integer> aa = new ArrayList<>();
                        aa.add(item.getInt(StringHelper.combine("","")));
                        actionHelper.reportIds(aa);

                        // When the last product is removed, an RxBus event carrying the removed
                        // item is posted before the rebind.
                        if (products.size() < 1) {
                            RxBus.getInstance().post(StringHelper.combine("",""), item);
                        }
                        ProductListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            // Show is skipped if the new popup already reports itself as showing.
            if (actionDialog != null && !actionDialog.isShowing()){
                actionDialog.show();
            }
        }
    }
}

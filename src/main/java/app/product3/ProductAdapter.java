/*
 * Binds product records (CampaignDistribute entries held in a FrustrationScholarship) to
 * RecyclerView rows. In one display mode it groups rows by a type value, with a header at each
 * group start and an expanded or collapsed state per group kept in selectedStates. loadAsync loads
 * and orders data on ThreadPool, then posts to the given Handler to swap in the new list and pick
 * a full redraw or the selective refreshItems path. Each bound row keeps its record as the item
 * view's tag and its holder under R.id.ll_product_item, and matchAndBind and the click handlers
 * read those tags back.
 */
package app.product3;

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
import bus.RxBus;
import app.collection.SelectedItems;
import app.ui.messagedialog.MessageDialog;
import guard.ClickGuard;
import network.NetworkUtil;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import thread.ThreadPool;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import release.assure.assess.god.ShelterConsultant;

/**
 * 报价适配器，支持按分组折叠展开。
 */
public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Raw result of the last load, written on the pool thread; it is merged into a new list that
     * is then split or sorted, and that new list is what gets displayed.
     */
    public FrustrationScholarship pendingList;
    public final String keyName = StringHelper.combine("", "");
    /**
     * True only while the payload-aware onBindViewHolder runs; the UI step in loadAsync skips its
     * notify calls while this is set.
     */
    public boolean isPartialBind = false;
    /**
     * Used to walk the currently attached children, so refreshItems, updateItem and isItemShown
     * only reach rows that are on screen.
     */
    public RecyclerView recyclerView;
    // 显示模式
    public String mode;
    public BaseActivity activity;
    public LayoutInflater inflater;
    /**
     * List currently displayed; replaced as a whole on the handler's thread by loadAsync and
     * handed to the detail screen by openDetail.
     */
    public FrustrationScholarship products;
    // 分组折叠状态（分组键到展开/折叠状态的映射）
    public ConcurrentHashMap<String, String> selectedStates;

    /**
     * The context is cast to BaseActivity here, so it must be one; toasts and dialogs go through
     * it.
     */
    public ProductAdapter(RecyclerView recyclerView, String mode, Context context) {
        this.recyclerView = recyclerView;
        this.mode = mode;
        activity= (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        products = new FrustrationScholarship();
        selectedStates = new ConcurrentHashMap<>();
    }

    /**
     * Returns null for an out-of-range index or a null entry, which makes onBindViewHolder fall
     * back to resetHolder.
     */
    public CampaignDistribute getItem(int i) {
        if(i >= 0 && i<products.getItemCount()){
            if(products!=null&&products.getItem(i)!=null){
                return products.getItem(i);
            }
        }
        return null;
    }


    /**
     * With fewer than two attached children it does a full notifyDataSetChanged and returns true.
     * Otherwise each record goes to isItemShown, which rebinds a visible matching row in place;
     * only records without a visible row get notifyItemChanged, and false is returned. E.g. ten
     * records with four of them on screen: four direct rebinds and six notifyItemChanged calls.
     */
    public final boolean refreshItems() {
        int childCount = recyclerView.getChildCount();
        if(childCount<2){
            notifyDataSetChanged();
            return true;
        }
        for(int i = 0;i<products.getItemCount();i++){
            CampaignDistribute item = products.getItem(i);

            boolean isShow = isItemShown(item);

            if(!isShow){
                // Passing the record as payload routes the change to the three-argument
                // onBindViewHolder, which binds this object directly.
                notifyItemChanged(i,item);
            }
        }
        return false;
    }

    /**
     * Rebinds the first attached row whose tagged record matches packageData; if none is attached
     * nothing happens, and the data shows when the row is next bound.
     */
    public void updateItem(CampaignDistribute packageData){
        int count = recyclerView.getChildCount();
        for (int i=0;i<count;i++){
            View child = recyclerView.getChildAt(i);
            if(matchAndBind(child,packageData)){
                return;
            }
        }
    }

    /**
     * Has a side effect: a matching visible row is rebound with cp by matchAndBind while
     * searching.
     */
    public final boolean isItemShown(CampaignDistribute cp) {
        int childCount = recyclerView.getChildCount();
        boolean isShowing = false;
        for(int i=0;i<childCount;i++){
            View child = recyclerView.getChildAt(i);
            isShowing = matchAndBind(child,cp);
            if(isShowing){
                return isShowing;
            }
        }
        return false;
    }

    /**
     * Rows match when one string field of the tagged record equals that of cp; the row is then
     * rebound with cp, while the view's tag still holds the earlier record. Views with no
     * CampaignDistribute tag never match.
     */
    public boolean matchAndBind(View child, CampaignDistribute cp) {
        if(child==null||child.getTag()==null) return false;
        if(!(child.getTag() instanceof CampaignDistribute)) return false;
        CampaignDistribute packageData = (CampaignDistribute)child.getTag();
        if(!(packageData).getString(StringHelper.combine("", "")).equals(cp.getString(StringHelper.combine("", "")))) return false;
        bindFromView(child,cp);
        return true;
    }

    /**
     * Blanks texts and hides status, type and add views so a recycled row shows no stale data;
     * used for null records and placeholder records.
     */
    public final void resetHolder(ProductHolder holder){
        holder.productName.setText(StringHelper.combine("", ""));
        holder.productSubName.setText(StringHelper.combine("", ""));
        holder.productStates.setVisibility(View.INVISIBLE);
        holder.productType.setVisibility(View.INVISIBLE);
        holder.addView.setVisibility(View.GONE);
        holder.percentView.setText(StringHelper.combine("", ""));
        holder.percentView.setTextColor( TrendTheme.getInstance().colorC);
        holder.newPrice.setText(StringHelper.combine("", ""));
        holder.newPrice.setTextColor( TrendTheme.getInstance().colorC);
    }

    /**
     * The key picks a text from the cached config via optString, shown in a dialog with an empty
     * title.
     */
    public final void showMessage(String key){
        MessageDialog.create(activity, "",ConfigUtil.instance().getCacheConfig().optString(key)).show();
    }

    /**
     * Reads the holder stored by onBindViewHolder; any exception from bindItem is caught and
     * dropped, so the caller's loop goes on.
     */
    public final void bindFromView(View child, CampaignDistribute cp) {
        ProductHolder holder = (ProductHolder)child.getTag(R.id.ll_product_item);
        try {
            bindItem(holder, cp);
        }catch (Exception e){}
    }

    /**
     * Fills one row: name, subtitle by GTConfig mode, percent text coloured by its prefix, price
     * coloured by an int field, and the add icon. In grouped mode it also decides from the
     * previous position's record whether this row opens a group, and shows or hides the row body
     * from selectedStates.
     */
    public void bindItem(ProductHolder holder, CampaignDistribute cp){
        holder.productName.setText(OrderManager.getInstance().getName(cp));

        holder.productSubName.setText( QuiteRepresent.getAppString(R.string.civilianwine,cp.getString(StringHelper.combine("", "")),cp.getString(StringHelper.combine("", ""))));
        // Mode 0 shows one field as subtitle; any other mode formats two fields into the
        // R.string.civilianwine template.
        if ( GTConfig.instance().getMode()==0) {
            holder.productSubName.setText(cp.getString(StringHelper.combine("", "")));
        } else {
            holder.productSubName.setText( QuiteRepresent.getAppString(R.string.civilianwine,cp.getString(StringHelper.combine("", "")),cp.getString(StringHelper.combine("", ""))));
        }

        if(mode.equals(StringHelper.combine("", ""))){
            if(cp.getInt(StringHelper.combine("", ""))==3||cp.getInt(StringHelper.combine("", ""))==3){
                holder.productType.setSelected(true);
                holder.productType.setVisibility(View.VISIBLE);
                holder.productType.setText( QuiteRepresent.getAppString(R.string.societynaked));
            }else{
                holder.productType.setVisibility(View.INVISIBLE);
            }
        }
        holder.productType.setVisibility(View.INVISIBLE);
        // Trend code for the percent text: -1 or 1 when the string starts with one of two
        // prefixes, else 0; getTrendColor maps the code to a colour.
        int color = 0;
        if(cp.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))){
            color = -1;
        }else if(cp.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))){
            color = 1;
        }else{
            color = 0;
        }
        holder.percentView.setText(cp.getString(StringHelper.combine("", ""))+StringHelper.combine("", ""));
        holder.percentView.setTextColor( TrendTheme.getInstance().getTrendColor(color));
        holder.newPrice.setText(cp.getString(StringHelper.combine("", "")));
        // The price colour takes an int field of the record directly as its trend code instead of
        // a prefix check.
        holder.newPrice.setTextColor( TrendTheme.getInstance().getTrendColor(cp.getInt(StringHelper.combine("", ""))));
        // A value of 1 selects one icon, any other value the other.
        if(cp.getInt(StringHelper.combine("", ""))==1){
            holder.addView.setImageResource(R.mipmap.properpepper);
        }else{
            holder.addView.setImageResource(R.mipmap.rollshift);
        }

        if(mode.equals(StringHelper.combine("", ""))){
            int type = cp.getInt(StringHelper.combine("", ""));
            // Default used when this group has no entry yet in selectedStates.
            String selectedState = StringHelper.combine("", "");
            if(selectedStates.containsKey(type+StringHelper.combine("", ""))){
                selectedState = selectedStates.get(type+StringHelper.combine("", ""));
            }
            // Position 0 always opens a group, with no divider above it since nothing precedes it.
            if(holder.getAdapterPosition()==0){
                holder.productItemTypeLayout.setVisibility(View.VISIBLE);
                holder.topDivider.setVisibility(View.GONE);
                if(type == 1){
                    holder.productItemTypeText.setText( QuiteRepresent.getAppString(R.string.corebarrier));
                }else{
                    holder.productItemTypeText.setText( QuiteRepresent.getAppString(R.string.constanttable));
                }
            }else{
                // Header and divider show only when the previous record's type differs, so
                // adjacent records of the same type form one group. E.g. types 1, 1, 2 at
                // positions 0 to 2 give headers at 0 and 2 only.
                if(getItem(holder.getAdapterPosition()-1).getInt(StringHelper.combine("", ""))==type){
                    holder.productItemTypeLayout.setVisibility(View.GONE);
                    holder.topDivider.setVisibility(View.GONE);
                }else{
                    holder.productItemTypeLayout.setVisibility(View.VISIBLE);
                    holder.topDivider.setVisibility(View.VISIBLE);
                    if(type == 1){
                        holder.productItemTypeText.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                    }else{
                        holder.productItemTypeText.setText( QuiteRepresent.getAppString(R.string.constanttable));
                    }
                }
            }


            // If the stored state contains the marker the row body is visible with one arrow
            // image; otherwise the body is gone and the other arrow image is shown.
            if(selectedState.contains(StringHelper.combine("", ""))){
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.itemTypeArrow.setImageResource(R.mipmap.readermarried);
            }else{
                holder.itemLayout.setVisibility(View.GONE);
                holder.itemTypeArrow.setImageResource(R.mipmap.anybodykick);
            }

        }else{
            // Outside grouped mode no group header or divider is shown.
            holder.productItemTypeLayout.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the record as the view's tag and the holder under R.id.ll_product_item; click
     * handlers and matchAndBind read both.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute cp = getItem(position);

        ProductHolder viewHolder = (ProductHolder)holder;
        if(cp!=null){
            holder.itemView.setTag(cp);
            holder.itemView.setTag(R.id.ll_product_item,holder);

            // Records whose string field equals either of two values are drawn as placeholders:
            // the row is reset and only name and subtitle are set.
            if (cp.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")) || cp.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                //重置UI
                resetHolder(viewHolder);
                viewHolder.productName.setText(cp.getString(StringHelper.combine("", "")));
                viewHolder.productSubName.setText(OrderManager.getInstance().getName(cp));
            } else {
                try {
                    bindItem(viewHolder, cp);
                }catch (Exception e){}
            }
        }else{
            resetHolder(viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; this class does not override getItemViewType, so
        // there is one view type.
        View view = inflater.inflate(R.layout.difficultbreath, parent, false);

        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,  List payloads) {
        isPartialBind = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else{
            // Only the first payload is used; the record tag is refreshed but the holder tag from
            // the full bind is kept.
            CampaignDistribute cp = (CampaignDistribute) payloads.get(0);
            ProductHolder viewHolder = (ProductHolder)holder;
            if(cp!=null){
                holder.itemView.setTag(cp);
                try {
                    bindItem(viewHolder, cp);
                }catch (Exception e){}
            }
        }
        // Cleared after the bind, including the empty-payload path that delegates to the full
        // bind.
        isPartialBind = false;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while products is null.
        return products == null ? 0 : products.getItemCount();
    }

    /**
     * Ids are just positions, so they carry no identity across data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up all row views once and routes clicks from the group header, row body and add view
     * through onClick.
     */
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ShelterConsultant itemLayout;
        public TextView percentView;
        public QuarterTip addView;
        public TextView productName;
        public TextView productSubName;
        public TextView productStates;
        public TextView productType;
        public TextView newPrice;
        public TextView productItemTypeText;//产品分组名字
        public ImageView itemTypeArrow;
        public RelativeLayout productItemTypeLayout;
        public View topDivider;

        public ProductHolder(View itemView) {
            super(itemView);
            itemLayout = (ShelterConsultant) itemView.findViewById(R.id.ll_product_item);
            percentView = (TextView) itemView.findViewById(R.id.percent_view);
            addView = (QuarterTip) itemView.findViewById(R.id.add_view);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            productSubName = (TextView) itemView.findViewById(R.id.product_sub_name);
            productStates = (TextView) itemView.findViewById(R.id.product_states);
            productType = (TextView) itemView.findViewById(R.id.product_type);
            newPrice = (TextView) itemView.findViewById(R.id.new_price);
            productItemTypeText = (TextView) itemView.findViewById(R.id.tv_product_name_item_type);
            productItemTypeLayout = (RelativeLayout) itemView.findViewById(R.id.ll_product_item_type);
            itemTypeArrow = (ImageView)itemView.findViewById(R.id.item_type_arraw);
            topDivider = itemView.findViewById(R.id.top_divide);
            this.productItemTypeLayout.setOnClickListener(this);
            this.itemLayout.setOnClickListener(this);
            this.addView.setOnClickListener(this);
            // The shared typeface, when set, is applied only to the price and percent texts.
            if (GTConfig.instance().typeface != null) {
                newPrice.setTypeface(GTConfig.instance().typeface);
                percentView.setTypeface(GTConfig.instance().typeface);
            }
        }

        /**
         * Rapid repeated clicks are dropped via ClickGuard. A row without a record shows a config
         * message instead. The state string for the group key is then replaced in selectedStates.
         */
        public void toggleSelected(){
            if(ClickGuard.isFastClick()){
                return;
            }
            CampaignDistribute packageData = (CampaignDistribute)itemView.getTag();
            if(packageData == null){
                ProductAdapter.this.showMessage(StringHelper.combine("", ""));
                return;
            }
            // In grouped mode the key is the type plus a suffix, built the same way as the lookup
            // in bindItem; otherwise it stays empty.
            String key = "";
            if(mode.equals(StringHelper.combine("", ""))){
                key = packageData.getInt(StringHelper.combine("", ""))+StringHelper.combine("", "");
            }
            if(selectedStates.containsKey(key)){
                if(selectedStates.get(key).contains(StringHelper.combine("", ""))){
                    selectedStates.put(key,StringHelper.combine("", ""));
                }else{
                    selectedStates.put(key,StringHelper.combine("", ""));
                }
            }else{
                selectedStates.put(key,StringHelper.combine("", ""));
            }
            // A full redraw is used because the state is per group, so every row of the group must
            // re-read it.
            notifyDataSetChanged();
        }

        /**
         * Without network only a toast is shown. A record whose flag is 0 is added to
         * SelectedItems, its flag set to 1, an RxBus event posted and the list redrawn. Removal
         * runs only while SelectedItems holds more than one entry, so the last one cannot be
         * removed: with two selected, one removal leaves one, and a further attempt only shows a
         * toast.
         */
        public void onAddClick() {
            if (!NetworkUtil.isNetworkAvailable()) {
                ProductAdapter.this.activity.showToastPopWindow( QuiteRepresent.getAppString(R.string.avoidalter));
                return;
            }
            CampaignDistribute packageData = (CampaignDistribute) itemView.getTag();
            if(packageData!=null){
                if(packageData.getInt(StringHelper.combine("", ""))==0){
                    ProductAdapter.this.activity.showToastPopWindow( QuiteRepresent.getAppString(R.string.firepeak));
                    SelectedItems.getInstance().add(packageData);
                    packageData.putInt(StringHelper.combine("", ""),1);
                    RxBus.getInstance().post(StringHelper.combine("", ""), "");
                    ProductAdapter.this.notifyDataSetChanged();
                }else{
                    if(SelectedItems.getInstance().size()>1){
                        ProductAdapter.this.activity.showToastPopWindow( QuiteRepresent.getAppString(R.string.muchadvocate));
                        SelectedItems.getInstance().remove(packageData);
                        packageData.putInt(StringHelper.combine("", ""),0);
                        RxBus.getInstance().post(StringHelper.combine("", ""), "");
                        ProductAdapter.this.notifyDataSetChanged();
                    }else{
                        ProductAdapter.this.activity.showToastPopWindow( QuiteRepresent.getAppString(R.string.representativeracial));
                    }
                }
            }
        }

        /**
         * Opens the detail screen with two int fields of the record, a 0 argument and the whole
         * current products list.
         */
        public void openDetail(){
            if(ClickGuard.isFastClick()){
                return;
            }
            CampaignDistribute packageData = (CampaignDistribute)itemView.getTag();
            if(packageData == null){
                ProductAdapter.this.showMessage(StringHelper.combine("", ""));
                return;
            }
            ActivityManager.openComedyUnderstandingNewTask(ProductAdapter.this.activity,packageData.getInt(StringHelper.combine("", "")),packageData.getInt(StringHelper.combine("", "")),0, ProductAdapter.this.products);
        }

        /**
         * Dispatches by view id; clicks from other ids are ignored.
         */
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.ll_product_item_type){
                toggleSelected();
            }else if(view.getId() == R.id.ll_product_item){
                openDetail();
            }else if(view.getId() == R.id.add_view){
                onAddClick();
            }
        }
    }

    /**
     * Loading and ordering run on a ThreadPool executor; the UI step is posted to handler, which
     * is expected to be bound to the main thread since it notifies the adapter and changes view
     * visibility. In one mode the list is split by type; otherwise it is sorted with mPageIndex.
     */
    public void loadAsync(final int mPageIndex,final boolean isAutoFresh,final Handler handler,
                            final GrantThat partialLayout, final View emptyLayout){
        //此线程用来加载并排序数据
        Runnable runn = new Runnable() {
            @Override
            public void run() {
                pendingList = OrderManager.getInstance().loadFiltered(mode);

                /**集合的排序于加载数据线程当中**/
                FrustrationScholarship tmpTList = new FrustrationScholarship();
                tmpTList.mergeFrom(pendingList);
                if(mode.equals(StringHelper.combine("", ""))){
                    tmpTList = OrderManager.getInstance().splitByType(tmpTList);
                }else{
                    OrderManager.getInstance().sortWithMode(tmpTList,mPageIndex);
                }
                // A final reference lets the inner Runnable capture the finished list.
                final FrustrationScholarship listifyTmp = tmpTList;

                //更新Ui线程
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The new list is assigned only here, after being fully built on the pool
                        // thread.
                        products = listifyTmp; //更新产品表

                        // When skipped, products already holds the new list but no change is
                        // notified.
                        if(!ProductAdapter.this.isPartialBind){
                            // Auto refresh redraws everything without keeping the list position;
                            // other loads take the selective refreshItems path.
                            if(isAutoFresh){//自动刷新的不保留列表位置
                                ProductAdapter.this.notifyDataSetChanged();
                            }else{
                                ProductAdapter.this.refreshItems();
                            }
                        }

                        // Content and empty views swap only on a change of state, checked against
                        // current visibility, and only when partialLayout is given; emptyLayout
                        // must then be non-null. E.g. zero items with partialLayout visible hides
                        // it and shows emptyLayout, and a later load with items reverses this.
                        if(partialLayout!=null){
                            if(ProductAdapter.this.getItemCount() < 1){
                                if(partialLayout.getVisibility() == View.VISIBLE){
                                    partialLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }else{
                                if(partialLayout.getVisibility() == View.GONE){
                                    partialLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                };
                handler.post(runnable);
            }
        };
        ThreadPool.getExecutor().execute(runn);
    }
}

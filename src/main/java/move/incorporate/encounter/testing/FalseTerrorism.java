/*
 * Home panel with two tabs over two horizontal product lists, an own list and a recommended list,
 * each paged three items at a time with dot indicators. onFinishInflate binds the children, builds
 * both adapters in setupLists and picks the starting tab through restoreTab. selectTab styles the
 * tabs, sets tabType (16 shows the recommended list, 14 the own list) and calls updateTabUi, which
 * relabels the tabs, reloads the visible list and may fill the notice bar. refreshItem,
 * sendPageLog and the more button all read tabType to choose a list. The host context must be an
 * Activity, since every constructor casts it.
 */
package move.incorporate.encounter.testing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import app.text2.StringHelper;

import app.campaign2.CampaignTracker;

import app.order.OrderManager;

import app.device2.DeviceHelper;

import app.product4.ProductAdapter;

import bridge.NativeBridge;

import no.ClickGuard;

import expand.market.abuse.coal.HiWhom;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.stupid.LearnPublic;

import famous.coverage.testing.speaker.CalculateRegime;

import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import scheme.sugar.hello.helpful.AssociateEffort;

import watch.capital.pay.competition.ComedySaving;

/**
 * 自定义 ProductView
 *
 */
public class FalseTerrorism extends RelativeLayout implements View.OnClickListener{

    /**
     * The cast makes any non-Activity context throw ClassCastException during construction.
     */
    public FalseTerrorism(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public FalseTerrorism(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity)context;
    }

    public FalseTerrorism(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity)context;
    }

    public Activity activity;
    /**
     * The restoreTab call in onFinishInflate always resets this; 16 means the recommended list is
     * shown, any other value the own list.
     */
    public int tabType = 14;

    public View rootLayout;
    public CalculateRegime leftTab;
    public CalculateRegime rightTab;
    public View leftIndicator;
    public View rightIndicator;
    public TextView moreView;
    public View selfListLayout;
    public HiWhom productList;
    public TextView emptyView;
    public View recommendListLayout;
    public HiWhom recommendProductList;
    public TextView recommendEmptyView;

    public ProductAdapter productAdapter;
    public ProductAdapter recommendAdapter;
    public ComedySaving scrollPoints;
    public ComedySaving recommendScrollPoints;
    public LearnPublic noticeTitle;
    public DialogClickListener listener;
    /**
     * While this is true, or while the user is logged out, only the left tab is visible and it
     * shows the recommended list.
     */
    public boolean useDefaultTab = true;
    public AssociateEffort animView;
    public View noticeLayout;//公告和更多部分

    /**
     * Children exist only after inflation, so lookups and list setup happen here rather than in
     * the constructors. setupLists runs before restoreTab so that the first tab selection has
     * adapters to reload.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rootLayout = findViewById(R.id.root_layout);
        leftTab = (CalculateRegime) findViewById(R.id.main_top_left_tab);
        leftTab.setOnClickListener(this);
        leftTab.setSelected(true);
        rightTab = (CalculateRegime) findViewById(R.id.main_top_right_tab);
        rightTab.setOnClickListener(this);
        leftIndicator = findViewById(R.id.main_top_left_inc);
        rightIndicator = findViewById(R.id.main_top_right_inc);
        moreView = (TextView) findViewById(R.id.more_view);
        moreView.setOnClickListener(this);
        selfListLayout = findViewById(R.id.self_list_layout);
        productList = (HiWhom) findViewById(R.id.lv_product_list);
        emptyView = (TextView) findViewById(R.id.empty_layout);
        emptyView.setOnClickListener(this);
        scrollPoints = (ComedySaving) findViewById(R.id.scrollPoints);

        recommendListLayout = findViewById(R.id.recommend_list_layout);
        recommendProductList = (HiWhom) findViewById(R.id.recommend_product_list);
        recommendEmptyView = (TextView) findViewById(R.id.recommend_empty_layout);
        recommendScrollPoints = (ComedySaving) findViewById(R.id.recommend_scrollPoints);

        noticeLayout = findViewById(R.id.notify_layout);
        noticeTitle = (LearnPublic) findViewById(R.id.notify_title_view);

        animView = (AssociateEffort) findViewById(R.id.animLayout);
        animView.setOnClickListener(this);

        setupLists();
        restoreTab();

        // These visibilities are set after restoreTab and override what updateTabUi just chose, so
        // the panel starts with the animation view shown and the more button and notice area
        // hidden.
        animView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.INVISIBLE);
        noticeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 修改tab选择状态
     *
     * @param tabId
     */
    public void selectTab(int tabId) {
        if(tabId == R.id.main_top_left_tab) {
            leftTab.setSelected(true);
            rightTab.setSelected(false);
            leftIndicator.setSelected(true);
            rightIndicator.setSelected(false);
            leftTab.setTypeface(Typeface.DEFAULT_BOLD);
            rightTab.setTypeface(Typeface.DEFAULT);
            // The left tab shows the recommended list when logged out or when useDefaultTab is
            // set, and the own list otherwise; the right tab always shows the recommended list.
            if(GTConfig.instance().getLoginState() == 0 || useDefaultTab){
                tabType = 16;
                selfListLayout.setVisibility(View.GONE);
                recommendListLayout.setVisibility(View.VISIBLE);
            }else{
                tabType = 14;
                selfListLayout.setVisibility(View.VISIBLE);
                recommendListLayout.setVisibility(View.GONE);
            }
        } else if(tabId == R.id.main_top_right_tab){
            rightTab.setSelected(true);
            leftTab.setSelected(false);
            leftIndicator.setSelected(false);
            rightIndicator.setSelected(true);
            rightTab.setTypeface(Typeface.DEFAULT_BOLD);
            leftTab.setTypeface(Typeface.DEFAULT);

            tabType = 16;
            recommendListLayout.setVisibility(View.VISIBLE);
            selfListLayout.setVisibility(View.GONE);
        }

        // updateTabUi runs before the listener, so the callback sees the lists already refreshed;
        // the listener receives the tab's view id.
        updateTabUi();

        if(listener != null){
            listener.onClick(tabId);
        }
    }

    public void restoreTab(){
        // When the default tab is not forced, a stored boolean (default true) selects the left tab
        // when true and the right tab when false; onClick writes a boolean under a key built the
        // same way on every tab tap.
        if(GTConfig.instance().getLoginState() == 0 || useDefaultTab){
            selectTab(R.id.main_top_left_tab);
        }else{
            int tab = R.id.main_top_left_tab;
            if (GTConfig.instance().getBoolean(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), true)) {
                tab = R.id.main_top_left_tab;
            } else{
                tab = R.id.main_top_right_tab;
            }
            selectTab(tab);
        }
    }


    /**
     *初始化列表内容
     */
    public final void setupLists(){
        //UI的初始化
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);//设置RecyclerView 排列方式
        // Both lists scroll horizontally, and each is given its own dot indicator view.
        productList.setLayoutManager(linearLayoutManager2);
        productAdapter = new ProductAdapter(StringHelper.combine("", ""),activity);
        productList.setAdapter(productAdapter);
        productList.setProRecyclerScroll(scrollPoints);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.startAddProduct(activity);
            }
        });

        //添加功能按钮
        View footerView = LayoutInflater.from(activity).inflate(R.layout.unitshoot, productList, false);
        // The footer is sized like a regular item, a third of the usable width, and set as the own
        // list adapter's header; tapping it opens the add-product screen.
        RelativeLayout linearLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout);
        setItemWidth(linearLayout);
        if (productAdapter != null) {
            productAdapter.setHeader(footerView);
        }
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.startAddProduct(activity);
            }
        });

        CampaignTracker.fetchCampaigns(activity, false);

        //UI的初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);//设置RecyclerView 排列方式
        recommendProductList.setLayoutManager(linearLayoutManager);
        recommendAdapter= new ProductAdapter(StringHelper.combine("", ""),activity);
        recommendProductList.setAdapter(recommendAdapter);
        recommendProductList.setProRecyclerScroll(recommendScrollPoints);
    }



    public void sendPageLog(){
        // On the recommended tab the ids selected in CampaignTracker are submitted; otherwise
        // OrderManager filters ids by the tab type as a string, for example "14".
        if(tabType == 16){
            NativeBridge.getInstance().submitCampaigns(CampaignTracker.getSelectedIdList());
        }else{
            NativeBridge.getInstance().submitCampaigns(
                    OrderManager.getInstance().filterIds("" + tabType));
        }
    }

    /**
     * 获取新数据之后，重新刷新ProductView
     */
    public void refreshItem(int code) {
        // Only the adapter of the visible tab updates the item with this code; the hidden list is
        // reloaded when its tab is selected again.
        if (tabType == 16) {
            if (recommendAdapter != null) {
                recommendAdapter.updateItemByCode(code);
            }
        } else {
            if (productAdapter != null) {
                productAdapter.updateItemByCode(code);
            }
        }
    }

    public void updateTabUi(){
        //tab 变化时显隐处理
        if(GTConfig.instance().getLoginState() == 0 || useDefaultTab){
            rightTab.setVisibility(GONE);
            leftTab.setText( QuiteRepresent.getAppString(R.string.turncotton));
            rightTab.setText("");

        }else{
            rightTab.setVisibility(VISIBLE);
            leftTab.setText(QuiteRepresent.getAppString(R.string.confidentdecide));
            rightTab.setText(QuiteRepresent.getAppString(R.string.turncotton));
        }

        //选择数据
        if(tabType == 16){
            updateRecommendList();

        }else{
            updateProductList();
        }

        //更新notice数据
        if (CampaignTracker.dataLoaded) {
            String noticeId;
            noticeId = StringHelper.combine("", "");
            if (OrderManager.getInstance().isFlagged(noticeId)) {
                showNotice();
            }
        }

    }

    /**
     * 更新推荐产品列表
     */
    public final void updateRecommendList(){
        if(recommendAdapter != null && recommendProductList != null){
            recommendAdapter.reload();
            int itemCount = recommendAdapter.getItemCount();
            // Ceiling division into pages of three: 7 items give 2 + 1 = 3 pages, 6 give 2.
            int pageCount = (itemCount % 3 != 0) ? itemCount / 3 + 1 : itemCount / 3;
            recommendProductList.itemCount = itemCount;
            int pos = recommendProductList.pageIndex;
            // The saved page is clamped to the last page; for example, page index 4 with 3 pages
            // becomes 2.
            if (pos >= pageCount) {
                pos = pageCount - 1;
            }
            recommendScrollPoints.setupPoints(getContext(), pageCount, pos, R.drawable.catholicremaining,
                    R.drawable.incentiveleast, false);

            //显隐处理
            String noticeId;
            noticeId =  StringHelper.combine("", "");
            // The list, the more button and the notice bar appear only when campaign data is
            // loaded and the notice id is flagged; otherwise the animation view takes their place.
            if (CampaignTracker.dataLoaded && OrderManager.getInstance().isFlagged(noticeId)) {
                animView.setVisibility(GONE);
                moreView.setVisibility(VISIBLE);
                noticeLayout.setVisibility(VISIBLE);
                // 显示列表 or empty
                if (recommendAdapter.getItemCount() < 1) {
                    recommendProductList.setVisibility(INVISIBLE);
                    recommendEmptyView.setVisibility(VISIBLE);
                } else {
                    recommendProductList.setVisibility(VISIBLE);
                    recommendEmptyView.setVisibility(GONE);
                }

            } else {
                recommendProductList.setVisibility(INVISIBLE);
                recommendEmptyView.setVisibility(GONE);
                animView.setVisibility(VISIBLE);
                moreView.setVisibility(INVISIBLE);
                noticeLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 更新用户自选产品列表
     */
    public final void updateProductList(){

        if(productAdapter != null && productList != null){
            productAdapter.reload();
            int itemCount = productAdapter.getItemCount();
            // Same three-per-page ceiling division and page clamping as the recommended list.
            int pageCount = (itemCount % 3 != 0) ? itemCount / 3 + 1 : itemCount / 3;
            productList.itemCount = itemCount;
            int pos = productList.pageIndex;
            if (pos >= pageCount) {
                pos = pageCount - 1;
            }
            scrollPoints.setupPoints(getContext(), pageCount, pos,R.drawable.catholicremaining,
                    R.drawable.incentiveleast, false);
            //显隐处理
            String noticeId = "" + tabType;
            if (OrderManager.getInstance().isFlagged(noticeId)) {
                animView.setVisibility(GONE);
                moreView.setVisibility(VISIBLE);
                noticeLayout.setVisibility(VISIBLE);
                // 显示列表 or empty
                if (productAdapter.getItemCount() < 2) {
                    productList.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    productList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

            } else {
                animView.setVisibility(VISIBLE);
                moreView.setVisibility(INVISIBLE);
                noticeLayout.setVisibility(INVISIBLE);
                productList.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 控制公告栏文字轮播
     */
    public void toggleNotice(boolean restart ){

        // Both branches do nothing when the notice view is missing.
        if(restart){
            if(noticeTitle != null){
                noticeTitle.startFlipping();
            }

        }else{
            if(noticeTitle != null){
                noticeTitle.stopFlipping();
            }
        }
    }

    /**
     * 设置item的宽度
     * @param layout
     */
    private void setItemWidth(RelativeLayout layout){
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Width = (screen width − 44 dp converted to pixels) / 3; for example, 1080 px at density
        // 3 gives (1080 − 132) / 3 = 316 px. The params must already be RecyclerView.LayoutParams,
        // and only their width is changed.
        int itemWidth = (int) ((DeviceHelper.getInstance().getScreenWidth(activity) -
                44.0F * DeviceHelper.getInstance().getDensity(activity))/3.0F);
        params.width = itemWidth;
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped for every button here.
        if(ClickGuard.isFastClick()){
            return;
        }
        if(v.getId() == R.id.main_top_left_tab){
            // The tab choice is stored before switching, so restoreTab can pick it again when the
            // default tab is not forced.
            GTConfig.instance().setBooleanValue(
                    GTConfig.instance().keyPrefix + StringHelper.combine("", ""), true);
            selectTab(R.id.main_top_left_tab);

        }else if(v.getId() == R.id.main_top_right_tab){
            GTConfig.instance().setBooleanValue(
                    GTConfig.instance().keyPrefix + StringHelper.combine("", ""), false);
            selectTab(R.id.main_top_right_tab);

        }else if(v.getId() == R.id.more_view){
            // The more button asks the home activity to switch tabs with different arguments for
            // the recommended and own lists; the cast requires the host to be a WoundPastActivity.
            WoundPastActivity homeActivity = (WoundPastActivity) activity;
            if (homeActivity != null) {
                if (tabType == 16) {   // 推荐列表
                    homeActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                } else {              // 自选列表
                    homeActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                }
            }
        }else if(v.getId() == R.id.empty_layout){
            ActivityManager.startAddProduct(activity);
        }
    }

    public void showNotice() {
        // Fills the flipping notice view with codes from CampaignTracker in a fixed colour at text
        // size 12.5.
        int noticeColor = getResources().getColor(R.color.reporterrapidly);
        float textSize = 12.5f;

        noticeTitle.setNoticeList(CampaignTracker.generateCodes(), noticeColor, textSize, 1,
                false);
    }


    /**
     * Only one listener is kept, and selectTab passes it the tab id. The first selection during
     * inflation reaches it only if it was set before onFinishInflate.
     */
    public void setBtnClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a paged list of messages for a category passed in the launching intent, loading each page
 * through a presenter built on a request manager into a RecyclerView adapter. initLayoutView binds
 * the views and builds the model and presenter; initViewData then reads the extras, checks the
 * network, and sets up the title bar, the list and pull-to-refresh, and that last step starts the
 * first load. The `page` field is shared state: refreshList resets it to 1, each successful
 * response carrying a list advances it, and loadNextPage requests whatever value it holds. An
 * empty layout replaces the list on failure or on an empty first page, and its button or a bus
 * event reloads page one. Tapping an item or its details link opens a detail screen or another
 * screen chosen by the item's clickType.
 */
package scheme.guy.column.oven;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseAdapter2;

import auth.AuthLauncher;

import app.bank.BankApi;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import app.callback4.RemoteConfig;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import holder.BaseViewHolder;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.log2.LogUtil;

import move.incorporate.approximately.ie.WoundPastActivity;

import network.NetworkUtil;

import app.order.OrderManager;

import app.scholarship.JsonScholarshipParser;

import ixdano.remainder.FamilyStop;

import record.ReadRecorder;

import registry.ActivityRegistry;

import app.coupon2.RequestManager;

import run.would.increasingly.finding.BenchTurn;

import scandal.negotiation.amazing.late.SupposedEven;

import app.scheduler2.AndroidSchedulers;

import scheme.sugar.hello.helpful.AssociateEffort;

import session.AuthState;

import app.settings2.SettingsDispatcher;

import status.call.shine.daily.EnhanceSeek;

import app.text2.StringHelper;

import util.time.DateFormatHelper;

import app.trade.page.TradeUtil;

import app.widgets.DialogClickListener;

public class HearDuringActivity extends BaseActivity {
    /**
     * Log tag used when a page request reports failure.
     */
    public static final String TAG = StringHelper.combine("", "") + HearDuringActivity.class.getSimpleName();
    public SupposedEven emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AssociateEffort loadingAnim;
    /**
     * Read from the intent extra under categoryKey; it is sent with every page request and
     * compared against fixed values when binding and clicking items.
     */
    public String category;
    public String title;
    public RequestManager model;
    public BankApi presenter;
    public NewsAdapter adapter;
    /**
     * Intent extra keys for the category and the title bar text.
     */
    public final String categoryKey = StringHelper.combine("", "");
    public final String titleKey = StringHelper.combine("", "");
    /**
     * Initial backing list handed to the adapter; later the first page replaces it through
     * setNewData and further pages are appended through addData.
     */
    public List<BenchTurn.Result> results = new ArrayList<>();
    /**
     * Next page number to request: starts at 1, is reset by refreshList, and goes up by one after
     * each successful response with a list. For example, once page 1 loads it becomes 2, so the
     * next load-more asks for page 2.
     */
    public int page = 1;
    /**
     * Page count last reported by the server, stored after each successful page.
     */
    public int totalPages = 0;
    public String ownType = StringHelper.combine("", "");

    /**
     * All its pending callbacks and messages are cleared in onDestroy.
     */
    public Handler handler = new Handler();

    public int firstPage = 1;

    /**
     * 请求出错时，显示icon
     */
    public final void showEmpty() {
        // Each view is null-checked, so this can run before or without every view being bound; the
        // empty layout's button retries by reloading page one.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setBtn(RemoteConfig.getInstance().currentHomeUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshList();
                }
            });
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (loadingAnim != null) {
            loadingAnim.setVisibility(View.GONE);
        }
    }


    @Override
    public void finish() {
        // Every close through this method reports RESULT_OK with an empty intent; the adapter's
        // 207 path calls super.finish so that its own result is kept.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initLayoutView() {
        emptyLayout = findViewById(R.id.noMessageLayout);
        refreshLayout = findViewById(R.id.newsListSmartRefreshLayout);
        recyclerView = findViewById(R.id.newsListRecyclerView);
        loadingAnim = findViewById(R.id.newsAnim);

        // loadPage calls the presenter, so it has to exist before setupRefresh starts the first
        // request.
        model = new RequestManager(this);
        presenter = new BankApi(model);
    }

    @Override
    public void initViewData() {
        //获取新闻值
        Intent intent = getIntent();
        category = intent.getStringExtra(categoryKey);
        title = intent.getStringExtra(titleKey);
        // finish only schedules the close, so the setup below still runs when the category is
        // missing.
        if (TextUtils.isEmpty(category)) {
            finish();
        }
        // Runs before setupRefresh, so when offline the empty layout is already showing while the
        // first request goes out.
        checkNetwork();
        //初始化视图
        setupTitleBar();
        setupList();
        setupRefresh();
    }

    public final void openDetail(String title, String newsId, String fileMutePositionKey) {
        // Builds the detail bundle from the title and the read-marker key, adds fixed flags and
        // the news id, then opens the detail screen; newsId is empty when the item's category was
        // not recorded as read.
        CampaignDistribute customBundle = new SettingsDispatcher().createItem(StringHelper.combine("", ""), title, fileMutePositionKey);
        customBundle.putBoolean(StringHelper.combine("", ""), true);
        customBundle.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.unknowncool));
        customBundle.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
        customBundle.putString(StringHelper.combine("", ""), newsId);
        ActivityManager.openCognitiveSlideDefault(this, customBundle);
    }

    public final void checkNetwork() {
        if (!NetworkUtil.isConnected()) {
            showEmpty();
        } else {
            // When connected, only the empty layout's title text changes; its visibility stays as
            // it is.
            emptyLayout.setEmptyTitle(QuiteRepresent.getAppString(R.string.cowas));
        }
    }

    public void setupList() {
        // The adapter starts on the shared results list, which later loads replace or extend.
        adapter = new NewsAdapter(results);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //点击条目打开详情
        adapter.setOnItemClickListener(new BaseAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                // getItem returns the bound result, which is cast back to the list's element type.
                BenchTurn.Result result = (BenchTurn.Result) adapter.getItem(position);
                String newId = String.valueOf(result.id);
                // 设置已读标识
                StringBuilder fileMutePositionKey = new StringBuilder("" + newId);
                fileMutePositionKey.insert(0, StringHelper.combine("", ""));

                String hasRead = "";

                // The item is recorded as read and its id passed on only for the listed
                // categories; for any other category the detail screen receives an empty id.
                if (category.equals(StringHelper.combine("", "")) ||
                    category.equals(StringHelper.combine("", "")) ||
                    category.equals(StringHelper.combine("", "")) ||
                    category.equals(StringHelper.combine("", "")) ||
                    category.equals(StringHelper.combine("", ""))) {
                    new ReadRecorder().record(mContext, String.valueOf(newId), StringHelper.combine("", ""), 2);
                    hasRead = String.valueOf(newId);
                }
                //打开新闻详情
                openDetailFrom(HearDuringActivity.this, result.title, hasRead, fileMutePositionKey.toString());
                //更新数据
                result.isRead = true;
                adapter.notifyItemChanged(position);
            }
        });
    }

    public final void setupRefresh() {
        // The first load starts here, before the listener is attached.
        refreshList();
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // finishLoadMore(2000) ends the footer animation after two seconds at the latest;
                // the loadPage callback also finishes it when a response arrives.
                refreshLayout.finishLoadMore(2000);
                loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the header animation after three seconds at the latest; refreshList resets
                // page to 1 before loading.
                refreshLayout.finishRefresh(3000);
                refreshList();
            }
        });
    }


    public final void setupTitleBar() {
        // The title comes from the intent extra and may be null.
        mTitleBar.titleView.setText(title);
        mTitleBar.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Only the left button is handled; it closes through the overridden finish.
                switch (id) {
                    case R.id.title_left_btn:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes every queued callback and message so none of them runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 根据第一页的数据显示或隐藏空布局
     */
    public final void updateEmptyVisibility(int curPage, List<BenchTurn.Result> benchTurnItems) {
        // Hides the empty layout only when page one has at least one item. Any other case,
        // including a null or empty first page or a later page, shows it with its retry button
        // hidden. loadPage calls this only for page one.
        if (curPage == 1 && (benchTurnItems != null && benchTurnItems.size() > 0)) {
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setBtnVisibility(View.GONE);
        }
    }

    /**
     * 收到事件时，若空布局正在显示则刷新列表
     */
    @Override
    public void registerRxBus() {
        // Subscribes to Bundle events under a fixed key, delivered on the main thread and bound
        // through bindSubscription. The list reloads only while the empty layout is showing, so a
        // list that already has content is not reset; errors during the reload are printed and do
        // not end the subscription.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle event) {
                try {
                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        refreshList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public final void openAuthPage(Activity activity) {
        // Sets the shared requested flag before launching, so it is already set when the auth flow
        // starts.
        AuthState.requested = true;
        new AuthLauncher(activity).launch(2, StringHelper.combine("", ""));
    }

    /**
     * Binds each result to the row layout: title colouring, unread badge, date, summary and a
     * details link whose label and action depend on clickType.
     */
    public class NewsAdapter extends BaseAdapter2<BenchTurn.Result, BaseViewHolder> {
        public NewsAdapter(List<BenchTurn.Result> data) {
            super(R.layout.becomecandidate, data);
        }

        @Override
        public void convert(final BaseViewHolder holder, final BenchTurn.Result item) {
            try {
                final TextView newsTitle = (TextView) holder.getView(R.id.tv_news_title);//标题
                final ImageView newsBadge = (ImageView) holder.getView(R.id.item_red);//红点标识
                final TextView newsDate = (TextView) holder.getView(R.id.tv_news_time);//时间
                final TextView newsSummary = (TextView) holder.getView(R.id.tv_news_content);//对内容的描述
                final TextView newDetails = (TextView) holder.getView(R.id.tv_message_details);//查看详情 进行跳转
                final View line = holder.getView(R.id.underline);//装饰

                boolean isRead = item.isRead;
                String title = item.title;
                String content = item.content;
                String date = item.updateDate;
                //消息标题特殊处理，字体颜色和其他不同
                SpannableString span = new SpannableString(title);
                int tailIndex = 0;
                if (title.contains(StringHelper.combine("", "")) && title.contains(StringHelper.combine("", ""))) {
                    String[] busiName = title.split(StringHelper.combine("", ""));
                    tailIndex = busiName[0].length() + 1;
                }

                // Unread items that pass the config check show the badge; with a tailIndex the
                // leading part and the rest get separate colours, otherwise the whole title takes
                // a single colour.
                if (!isRead && ((TradeUtil) null).hasValidConfig()) {
                    newsBadge.setVisibility(View.VISIBLE);
                    if (tailIndex > 0) {
                        //消息标题特殊处理
                        span.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.accompanymeaning)), 0, tailIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.forwarddeputy)), tailIndex, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.forwarddeputy)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // Read items hide the badge and colour the whole title uniformly.
                    newsBadge.setVisibility(View.GONE);
                    span.setSpan(new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.forwarddeputy)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                newsTitle.setText(span);
                newsSummary.setText(content);
                // An empty date hides the time but keeps its space in the layout. Otherwise the
                // value is taken as milliseconds and divided by 1000 before formatting, for
                // example 5000 becomes 5; a non-numeric value throws, and the surrounding catch
                // ends binding for this row.
                if ("".equals(date)) {
                    newsDate.setVisibility(View.INVISIBLE);
                } else {
                    newsDate.setVisibility(View.VISIBLE);
                    long stamp = Long.parseLong(date) / 1000;
                    String dateString = DateFormatHelper.getInstance().formatYearMonth(stamp);
                    newsDate.setText(dateString);
                }
                //根据类型进行动态显示
                if (item.clickType != null) {
                    // For the own category the link is always shown with one of two labels. Other
                    // categories show it only for recognised types, checked in order with exact
                    // matches first and substring matches after, so the first match wins.
                    if (category.equals(ownType)) {
                        newDetails.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        if (item.clickType.equals("") || item.clickType.equals(StringHelper.combine("", ""))) {
                            newDetails.setText(QuiteRepresent.getAppString(R.string.cityfill));
                        } else {
                            newDetails.setText(QuiteRepresent.getAppString(R.string.usermaybe));
                        }
                    } else {
                        if (item.clickType.equals(StringHelper.combine("", "")) || item.clickType.equals(StringHelper.combine("", "")) ||
                            item.clickType.equals(StringHelper.combine("", "")) || item.clickType.equals(StringHelper.combine("", "")) ||
                            item.clickType.equals(StringHelper.combine("", ""))) {
                            newDetails.setText(QuiteRepresent.getAppString(R.string.cityfill));
                            newDetails.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                        }else {
                            // These checks are reached only when none of the exact matches above
                            // applied; the contains checks run after the equality checks, so a
                            // type matching both takes the earlier label.
                            if (item.clickType.equals(StringHelper.combine("", ""))) {
                                newDetails.setText(QuiteRepresent.getAppString(R.string.maskbasket));
                                newDetails.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                            } else if (item.clickType.equals(StringHelper.combine("", ""))) {
                                newDetails.setText(QuiteRepresent.getAppString(R.string.fitoften));
                                newDetails.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                            } else if (item.clickType.contains(StringHelper.combine("", ""))) {
                                newDetails.setText(QuiteRepresent.getAppString(R.string.uponchoose));
                                newDetails.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                            } else if (item.clickType.contains(StringHelper.combine("", ""))) {
                                newDetails.setText(QuiteRepresent.getAppString(R.string.manufacturingjewish));
                                newDetails.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                            } else if (item.clickType.contains(StringHelper.combine("", ""))) {
                                newDetails.setText(QuiteRepresent.getAppString(R.string.cityfill));
                                newDetails.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                            } else {
                                // Unrecognised types hide both the link and its divider line.
                                newDetails.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                            }

                        }
                    }
                } else {
                    // A null clickType hides the link and the divider.
                    newDetails.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                // The listener is set again on every bind, so it always refers to the item now in
                // this row, including rows where the link is hidden.
                newDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((TradeUtil) null).isRapidClick()) {
                            return;
                        }
                        if (item.clickType != null) {
                            // Parses symbolId into a goods id and looks up its entry; the screen
                            // opens only when the entry exists and its stored int is non-zero,
                            // otherwise a toast is shown. An empty symbolId does nothing.
                            if (item.clickType.equals(StringHelper.combine("", ""))) {
                                String goodsSrc = item.symbolId;
                                if (!TextUtils.isEmpty(goodsSrc)) {
                                    int goodsId = JsonScholarshipParser.parseTypeId(goodsSrc);
                                    CampaignDistribute equityOrderEntry = OrderManager.getInstance().getById(goodsId);
                                    if (equityOrderEntry != null && equityOrderEntry.getInt(StringHelper.combine("", "")) != 0) {
                                        ActivityManager.openComedyUnderstandingNewTask((Activity) NewsAdapter.this.context, goodsId, equityOrderEntry.getInt(StringHelper.combine("", "")), 0, null);
                                    } else {
                                        HearDuringActivity.this.showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
                                    }
                                }
                            } else if (item.clickType.equals(StringHelper.combine("", ""))) {
                                // Looks up a registered activity by a key built from the class
                                // simple name and FamilyStop.mainNum, and switches its tab only if
                                // that activity is registered.
                                WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                                if (activity != null) {
                                    activity.switchTab(StringHelper.combine("", ""),"");
                                }
                            } else {
                                // Mode 0 opens a fixed screen with codes 202 and 2, mode 2 opens
                                // the auth page, and any other mode dispatches on clickType below.
                                boolean offlineMode = GTConfig.instance().getMode() == 0;
                                boolean notLoadNet = GTConfig.instance().getMode() == 2;
                                if (offlineMode) {
                                    ActivityManager.openPrayChristianTimed((Activity) NewsAdapter.this.context, 202, 2);
                                } else if (notLoadNet) {
                                    openAuthPageFrom(getOuterActivity(), (Activity) NewsAdapter.this.context);
                                } else {
                                    //根据类型进行跳转
                                    if (item.clickType.equals("") || item.clickType.equals(StringHelper.combine("", ""))) {
                                        ActivityManager.openTruthServeForResult(HearDuringActivity.this);
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))) {
                                        ActivityManager.openTruthServeWithValue(HearDuringActivity.this, StringHelper.combine("", ""));
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))) {
                                        // Sets result 207 and calls super.finish directly, so the
                                        // overridden finish cannot overwrite the result with
                                        // RESULT_OK.
                                        HearDuringActivity.this.setResult(207);
                                        HearDuringActivity.super.finish();
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))){
                                        ActivityManager.verifyAndOpenWageBreakfast((Activity) NewsAdapter.this.context);
                                    } else if (item.clickType.equals(StringHelper.combine("", "")) || item.clickType.contains(StringHelper.combine("", ""))) {
                                        ActivityManager.verifyAndHandleBalanceAmount(NewsAdapter.this.context, 0.0);
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))) {
                                        ActivityManager.verifyAndOpenWageBreakfast((Activity) NewsAdapter.this.context);
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))){
                                        ActivityManager.openSingerOccur((Activity) NewsAdapter.this.context);
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))){
                                        ActivityManager.openCampaignAdaptForResult((Activity) NewsAdapter.this.context, EnhanceSeek.WalletType.UT);
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))) {
                                        ActivityManager.openWoundPastNewTaskClear((Activity) NewsAdapter.this.context, StringHelper.combine("",""), 0);
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))){
                                        ActivityManager.openTraditionalPromise((Activity) NewsAdapter.this.context, StringHelper.combine("", ""));
                                    } else if (item.clickType.equals(StringHelper.combine("", ""))){
                                        String goodsSrc = item.symbolId;
                                        if (!TextUtils.isEmpty(goodsSrc)) {
                                            int goodsId = JsonScholarshipParser.parseTypeId(goodsSrc);
                                            CampaignDistribute sendData = new CampaignDistribute();
                                            sendData.putInt(StringHelper.combine("", ""), goodsId);
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
            } catch (Exception e) {
            }
        }

        /**
         * Gives the adapter's click code the enclosing activity for openAuthPageFrom.
         */
        final HearDuringActivity getOuterActivity() {
            return HearDuringActivity.this;
        }
    }


    /**
     * This method and the three after it forward to the matching instance method on the given
     * activity; the item click, loadPage and the adapter use them.
     */
    public static void openDetailFrom(HearDuringActivity HearDuring, String title, String newsId, String fileMutePositionKey) {
        HearDuring.openDetail(title, newsId, fileMutePositionKey);
    }

    public static void updateEmptyVisibilityFrom(HearDuringActivity HearDuring, int curPage, List<BenchTurn.Result> benchTurnItems) {
        HearDuring.updateEmptyVisibility(curPage, benchTurnItems);
    }

    public static void showEmptyFrom(HearDuringActivity HearDuring) {
        HearDuring.showEmpty();
    }

    public static void openAuthPageFrom(HearDuringActivity HearDuring, Activity act) {
        HearDuring.openAuthPage(act);
    }

    @Override
    public int getLayoutView() {
        // Layout holding the empty view, the refresh layout, the list and the loading animation.
        return R.layout.togetherteen;
    }


    public void loadPage(int curPage) {
        // The callback reads the field page, not curPage, to tell a refresh from a load-more; the
        // two match because both callers pass page.
        presenter.loadPage(curPage, category, new RequestManager.ResultCallback() {
            @Override
            public void onResult(RequestManager.RequestResult result) {
                //处理刷新
                if (page == 1) {//如果是第一页
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // On success the loading animation hides and the list shows; on failure the
                // message is logged and the empty layout replaces the list.
                if (result.success) {
                    //停止动画
                    if (loadingAnim != null) {
                        loadingAnim.setVisibility(View.GONE);
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    //显示内容的视图
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    Object entry = result.data;
                    // Only BenchTurn data is handled; other data, a null data block or a null list
                    // leave the adapter unchanged and do not advance page.
                    if (entry instanceof BenchTurn) {
                        BenchTurn newsEntry = (BenchTurn) entry;
                        BenchTurn.Data newsModel = newsEntry.data;
                        //结果不为空
                        if (newsModel != null) {
                            //判断是否为最后一页
                            List<BenchTurn.Result> newsList = newsModel.result;
                            if (newsList != null) {
                                // The first page replaces the adapter data and decides whether the
                                // empty layout shows; later pages are appended.
                                if (page == 1) {
                                    updateEmptyVisibilityFrom(HearDuringActivity.this, page, newsList);
                                    adapter.setNewData(newsModel.result);
                                } else {
                                    adapter.addData(newsList);
                                }

                                // This check runs before page is incremented. With totalPage 3,
                                // page 3 returns with 3 > 3 false, page becomes 4, and only a
                                // later response for page 4 marks the end as having no more data.
                                if (page > newsModel.totalPage) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Advancing only after a list arrives means a failed request is
                                // retried with the same page number.
                                HearDuringActivity.this.page += 1;
                                HearDuringActivity.this.totalPages = newsModel.totalPage;
                            }
                        }
                    }
                } else {
                    LogUtil.errorTag(TAG, result.success + StringHelper.combine("", "") + result.message);
                    showEmptyFrom(HearDuringActivity.this);
                }
            }
        });
    }

    public void loadNextPage() {
        // Asks for the next page without changing page; the callback advances it on success.
        loadPage(page);
    }

    public void refreshList() {
        // Resetting first makes the callback treat the response as a refresh and replace the data
        // instead of appending it.
        page = 1;
        loadPage(page);
    }
}

/*
 * A paged list of records for one position, with a header that shows the product, the position
 * keyword and the direction. initLayoutView reads four intent extras and binds the views, and
 * initViewData sets up the list, adapter and header, then asks the list view to refresh. The
 * list's onRefresh and onLoadMore callbacks call requestData. A parsed FindSuit goes to
 * showResults; a failure, or any exception while parsing or showing, goes to showErrorState. page
 * and loadState are shared across these steps: a refresh resets page, and a full page of results
 * advances it. Two RxBus events retry through errorClick while the error layout is shown.
 */
package run.injury.ever;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.search.BaseActivity;

import app.adapter2.TradeListAdapter;

import app.api2.ApiClient;

import app.callback4.RemoteConfig;

import app.callback4.ResultCallback;

import app.order.OrderManager;

import app.text2.StringHelper;

import functional.ThrowingConsumer;

import bus.RxBus;

import network.NetworkUtil;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import status.nor.participation.beach.FindSuit;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 分页列表, 头部显示产品与方向
 */
public class TimeAboutActivity extends BaseActivity implements ReporterLiterature.LoadingListener {
    public ApiClient dataRequester;
    public LinearLayoutManager layoutManager;
    /**
     * Starts out as the list handed to the adapter, but showResults reassigns it to each
     * response's list.
     */
    public List<FindSuit.DataBeanX.DataBean> dataList = new ArrayList<>();
    public int firstPage = 1;
    /**
     * Next page to request. Only onRefresh resets it, and only showResults advances it.
     */
    public int page = firstPage;
    public String keyword = StringHelper.decode("", "");
    public String category = "";
    public String productName = "";
    public String positionCode = "";
    public View emptyView;
    public TradeListAdapter adapter;
    public ReporterLiterature listView;
    public WonderfulSake errorLayout;
    public TextView emptyTitleView;
    public AssociateEffort animationLayout;
    public ChinesePublication titleBar;
    public TextView directionView;
    public TextView productView;

    public TextView openPositionView;

    /**
     * showResults uses this value to choose between replacing the list contents and appending to
     * them.
     */
    public int loadState= 1;// 1: 刷新；
    // 2:加载更多

    @Override
    public int getLayoutView() {
        return R.layout.indeedadequate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayoutView(){
        // getStringExtra gives null for an absent key. category is later used with equals, so that
        // extra must be present.
        keyword = getIntent().getStringExtra(StringHelper.decode("", ""));
        category = getIntent().getStringExtra(StringHelper.decode("", ""));
        productName = getIntent().getStringExtra(StringHelper.decode("", ""));
        positionCode = getIntent().getStringExtra(StringHelper.decode("", ""));

        titleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(R.string.sweetloss);
        listView = (ReporterLiterature) findViewById(R.id.list_view);
        errorLayout = (WonderfulSake) findViewById(R.id.net_error_layout);
        emptyView = findViewById(R.id.rl_empty);
        animationLayout = (AssociateEffort) findViewById(R.id.animLayout);
        emptyTitleView = (TextView) findViewById(R.id.emptyTitle);
        directionView = findViewById(R.id.tvItemDirection);
        productView =  findViewById(R.id.tvItemProduct);
        openPositionView =  findViewById(R.id.tvItemOpenPositionId);

        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorClick(view);
            }
        });
        // requestData depends on this client, so initLayoutView must run before any refresh or
        // load.
        dataRequester = new ApiClient(this);
    }

    @Override
    public void initViewData(){
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new TradeListAdapter(this, listView, dataList);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);

        listView.setRefreshing(true);
        listView.reset();


        // The product label prefers the detail that OrderManager finds for positionCode, and falls
        // back to the productName extra.
        CampaignDistribute optionalDetail = OrderManager.getInstance().findDetail(positionCode);
        if(optionalDetail!=null){
            productView.setText( optionalDetail.getValue(StringHelper.decode("", "")));
        }else{
            productView.setText(productName);
        }

        openPositionView.setText(StringHelper.decode("", "") +keyword);

        // The colour choice is inverted between the two directions under the same colour scheme.
        // Switching scheme swaps both colours.
        if(category.equals(StringHelper.decode("", ""))){
            if(GTConfig.instance().getColorScheme().equals(StringHelper.decode("", ""))){
                directionView.setTextColor(mContext.getResources().getColor(R.color.farmbeing));
            }else {
                directionView.setTextColor(mContext.getResources().getColor(R.color.excitingentire));
            }

            directionView.setText(QuiteRepresent.getAppString(R.string.fairsleep));
        }else {
            if(GTConfig.instance().getColorScheme().equals(StringHelper.decode("", ""))){
                directionView.setTextColor(mContext.getResources().getColor(R.color.excitingentire));
            }else {
                directionView.setTextColor(mContext.getResources().getColor(R.color.farmbeing));
            }
            directionView.setText(QuiteRepresent.getAppString(R.string.sovietseize));
        }
    }

    @Override
    public void registerRxBus() {
        // Both subscriptions retry only while the error layout is visible. The Boolean event
        // retries only for true, and any exception is printed rather than passed on.
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.decode("", ""), Boolean.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        try {
                            if (aBoolean) {
                                if (errorLayout!=null&&errorLayout.getVisibility() == View.VISIBLE) {
                                    errorClick(errorLayout);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.decode("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (errorLayout!=null&&errorLayout.getVisibility() == View.VISIBLE) {
                                errorClick(errorLayout);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }));
    }

    public void errorClick(View view) {
        // Offline, this does nothing. Online, it swaps the error view for the animation layout and
        // list, then resets the list and asks it to refresh.
        if (NetworkUtil.isAvailable()) {
            if (errorLayout != null)
                errorLayout.setVisibility(View.GONE);
            if (animationLayout != null)
                animationLayout.setVisibility(View.VISIBLE);
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
                listView.reset();
                listView.setRefreshing(true);
            }
        }
    }

    public final void requestData(){
        // The current page is sent along with the keyword, position code and category from the
        // intent.
        dataRequester.submitRecord( page, keyword,positionCode, category,new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                FindSuit bean = null;
                try {
                    // Exceptions thrown inside showResults are also caught here and shown as the
                    // error state.
                    bean = gson.fromJson(response.toString(), FindSuit.class);
                    showResults(bean);
                } catch (Exception e) {
                    showErrorState(""+"");
                }

            }

            @Override
            public void onError(String code, String msg) {
                showErrorState(""+"");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Offline, the error state shows and no request is made. Otherwise the page is reset and
        // load-more is paused before the request.
        if (!NetworkUtil.isConnected()) {
            showErrorState(""+"");
        } else {
            page = firstPage;
            loadState = 1;
            listView.setLoadingMore(false);
            requestData();
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isConnected()) {
            showErrorState(""+"");
        } else {
            // The page is not changed here; the request uses the page that showResults advanced
            // after the last full result.
            loadState = 2;
            requestData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        listView.resume();
    }

    public final void showResults(FindSuit bean){
        dataList = bean.getData().getData();
        // Appends only when the adapter already has rows and this is not a refresh. Otherwise it
        // replaces the rows and handles the empty case. For example, loadState 2 with an empty
        // adapter still replaces.
        if (adapter.getItemCount() > 0 && loadState != 1) {
            adapter.addItems(dataList);
            listView.loadMoreComplete();
        } else {
            listView.setVisibility(View.VISIBLE);
            adapter.replaceItems(dataList);
            listView.refreshComplete();
            if (adapter.getItemCount() < 1) {
                // 显示无数据视图
                emptyView.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                animationLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // Ten rows count as a full page. For example, 10 rows on page 1 move page to 2 and keep
        // loading on, while 7 rows mark the end and leave page unchanged.
        if (dataList.size() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page++;
        }
    }

    public final void showErrorState(String message){

        // Completing the refresh and turning load-more back on lets the user pull or scroll again
        // after the failure.
        listView.refreshComplete();
        listView.setNoMore(false);
        // 显示错误
        if (errorLayout != null) {
            // The error layout's secondary text comes from RemoteConfig's currentMenuUrl.
            errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
            errorLayout.setVisibility(View.VISIBLE);
        }
        // The empty container is shown with its title hidden, so the error layout appears in its
        // place.
        emptyView.setVisibility(View.VISIBLE);
        emptyTitleView.setVisibility(View.GONE);
        animationLayout.setVisibility(View.GONE);

        // A toast appears only when the message is not empty.
        if(!"".equals(message)){
            showToastPopWindow(message);
        }
    }


}

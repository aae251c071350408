/*
 * Shows a paged list of records fetched for the source id from the launching intent, and returns
 * the record the user taps to the caller as an activity result. The list view's refresh and
 * load-more callbacks set loadType and call requestPage. The ApiClient callback turns the response
 * into a FrustrationScholarship for showPage, or passes the error message to handleEmptyState.
 * pageIndex, loadType and the visibility of the list, empty, error and animation views are shared
 * by these paths. RxBus events and taps on the error layout retry through errorClick, which resets
 * the list and starts refreshing again.
 */
package move.adjustment.picture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.distribute.list.DistributeListAdapter;
import app.api2.ApiClient;
import app.search.BaseActivity;
import app.callback4.RemoteConfig;
import callback.ResultCallback;
import app.json.JsonUtils;
import scheduler.UiSchedulers;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import bus.RxBus;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import listener.ItemClickListener;

import poor.constitutional.theme.apple.ReporterLiterature;

import network.NetworkUtil;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

public class ClothingIngredientActivity extends BaseActivity implements ReporterLiterature.LoadListener {
    public ReporterLiterature listView;
    public AssociateEffort animView;
    public ApiClient presenter;
    public DistributeListAdapter adapter;

    public View emptyTitleLayout, emptySubtitleView;
    public WonderfulSake netErrorLayout;

    public String sourceId;
    public String lookupKey = StringHelper.combine("", "");
    public int firstPage = 1;
    /**
     * pageIndex goes back to firstPage on every refresh and moves forward only when showPage
     * receives a full page of 10 or more items.
     */
    public int pageIndex = firstPage;//页码
    public boolean pullRefreshEnabled = true;//启用下拉刷新
    public boolean loadMoreEnabled= false;//启用加载更多
    /**
     * This is set by onRefresh or onLoadMore before a request and read by showPage when the
     * response arrives, so it reflects whichever trigger ran last.
     */
    public int loadType = 1;//1刷新 2加载更多
    // 为 true 时 onRefresh 不请求数据
    public boolean skipInitialLoad = false;

    @Override
    public void setActivityParam() {
        // sourceId is passed to queryList and to ActivityManager.openPage, and is null if the
        // extra is absent.
        sourceId = getIntent().getStringExtra(StringHelper.combine("", ""));
    }

    @Override
    public int getLayoutView() {
        return R.layout.pitchlargely;
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(R.string.indicatelawn);
        mTitleBar.setRightResource(R.mipmap.bedrelease, 0);

        listView = findViewById(R.id.list_view);
        animView = findViewById(R.id.anim_view);
        emptyTitleLayout = findViewById(R.id.empty_title_layout);
        emptySubtitleView = findViewById(R.id.empty_subtitle);
        emptySubtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openPage(ClothingIngredientActivity.this, sourceId, null, StringHelper.combine("", ""));
            }
        });

        netErrorLayout = findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        // This runs after listView is assigned so the defaults reach the view; with
        // loadMoreEnabled false, load-more is switched off on the list from the start.
        setLoadFlags(loadMoreEnabled, pullRefreshEnabled);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    ClothingIngredientActivity.this.finish();
                } else if (viewId == R.id.title_right_btn) {
                    ActivityManager.openPage(ClothingIngredientActivity.this, sourceId, null, StringHelper.combine("", ""));
                }
            }
        });
    }

    @Override
    public void initViewData() {
        presenter = new ApiClient(this);

        adapter = new DistributeListAdapter(this, listView, emptyTitleLayout, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute data) {
                // A record without the checked key cannot be returned, so a toast is shown and the
                // activity stays open; otherwise the record is sent back in the result intent.
                if (!data.containsKey(StringHelper.combine("", ""))) {
                    showToastPopWindow(QuiteRepresent.getAppString(R.string.positiveroom));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(StringHelper.combine("", ""), data);
                    // 0xd5 is the same result code that onActivityResult checks to trigger a
                    // refresh.
                    setResult(0xd5, intent);
                    ClothingIngredientActivity.this.finish();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.reset();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at firstPage, so any error that follows is handled as a
        // first-page error in handleEmptyState.
        pageIndex = firstPage;
        loadType = 1;
        if (!NetworkUtil.isNetworkConnected()) {
            // When offline with pageIndex at firstPage, the list is hidden and the error layout is
            // shown; no request is sent.
            handleEmptyState("");
        } else {
            listView.setLoadingMore(false);
            if (!skipInitialLoad) {
                requestPage(pageIndex);
            }
            // Once pullRefreshEnabled is false, pull refresh is turned off on the view after each
            // refresh, and nothing here turns it back on.
            if (!pullRefreshEnabled) {
                listView.setPullRefreshEnabled(false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadType = 2;
        if (!NetworkUtil.isNetworkAvailable()) {
            handleEmptyState("");
        } else {
            try {
                // The next page is requested only when the adapter's last item is non-null; any
                // exception from this lookup is printed and no request is sent.
                if (adapter.getItem(adapter.getItemCount() - 1) != null) {
                    requestPage(pageIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerRxBus() {
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isVip) {
                        try {
                            // The retry runs only for a true event while the error layout is
                            // visible; a null Boolean would throw on unboxing and is caught below.
                            if (isVip && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                errorClick(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle param) {
                        try {
                            // Any Bundle event retries when the error layout is visible, whatever
                            // the bundle contains.
                            if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                errorClick(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * When offline this returns early and leaves the error layout in place; otherwise it swaps the
     * error layout for the animation and list views, resets the list and restarts refreshing.
     */
    public void errorClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }

        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }

        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public void setLoadFlags(boolean enableLoadMore, boolean enableRefresh) {
        this.loadMoreEnabled = enableLoadMore;
        this.pullRefreshEnabled = enableRefresh;
        // Only disabling is pushed to the view. Passing true updates the field but does not turn
        // load-more back on. The null check covers calls made before the list is bound.
        if (listView != null && !enableLoadMore) {
            listView.setLoadingMoreEnabled(false);
            listView.reset();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0xd5) {
            onRefresh();
        }
    }

    public final void requestPage(final int page) {
        // The raw response object is copied into a new FrustrationScholarship by JsonUtils. On
        // error only the message is passed on and the code is dropped.
        presenter.queryList(mContext, sourceId, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                FrustrationScholarship scholarship = new FrustrationScholarship();
                JsonUtils.addScholarshipStrings(scholarship, object);
                deliverPage(ClothingIngredientActivity.this, scholarship);
            }

            @Override
            public void onError(String code, String message) {
                deliverError(ClothingIngredientActivity.this, message);
            }
        });
    }

    public static void deliverPage(ClothingIngredientActivity host, FrustrationScholarship scholarship) {
        host.showPage(scholarship);
    }

    public static void deliverError(ClothingIngredientActivity host, String message) {
        host.handleEmptyState(message);
    }

    public final void showPage(FrustrationScholarship scholarship) {
        // Data is replaced when the adapter is empty or on a refresh, and appended only for
        // load-more onto a non-empty list. For example, a refresh returning 10 items moves
        // pageIndex from 1 to 2, and the next onLoadMore appends the following batch.
        if ((adapter.getItemCount() <= 0) || (loadType == 1)) {
            adapter.replaceData(scholarship);
            listView.refreshComplete();
            // An empty result after replacing shows only the empty title layout, and the list,
            // error and animation views are hidden.
            if (adapter.getItemCount() < 1) {
                emptyTitleLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyTitleLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.appendData(scholarship);
            listView.loadMoreComplete();
        }
        // The page-size threshold is 10. For example, a 4-item response sets no-more and leaves
        // pageIndex unchanged, while a 10-item response clears no-more and advances pageIndex by
        // one.
        if (scholarship.length() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            pageIndex++;
        }
    }

    public final void handleEmptyState(String errorDataSet) {
        // On the first page, including every refresh, the list is replaced by the error layout,
        // whose second text comes from RemoteConfig's currentPopupUrl. On later pages only
        // load-more is ended and no-more is set, so loaded items stay visible.
        if (pageIndex == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentPopupUrl);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyTitleLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }

}

/*
 * Lists the user's price alerts page by page in a pull-to-refresh list, where each row can be
 * edited or deleted. loadAlerts fetches pageSize rows, and onListResponse replaces the rows for
 * page 1 or appends them for later pages. It also records every shown row's symbol code in the
 * static selectedIds, passes that list to NativeBridge and advances currentPage. Bus subscriptions
 * made in onRetry refresh the current price of visible rows, or reload when the empty view is up.
 * A successful delete through updateAlert reloads from page 1. The add button and each row's edit
 * button open ActivityManager.openGroupLab with different arguments.
 */
package warning.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback4.RemoteConfig;
import api.ResultCallback;
import app.base.fragment.NetworkFragment;
import bridge.NativeBridge;
import bus.RxBus;
import click.ClickGuard;
import app.base3.RequestHelper;
import network.NetworkUtil;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;

import bean.unlike.WarnRecyclerView;
import bean.up.grass.imply.QuoteData;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import expand.market.abuse.owner.App;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import move.incorporate.head.defeat.BaseResponse;

import io.reactivex.functions.Consumer;

import scandal.negotiation.amazing.late.EmptyLayout;

import scheme.guy.power.army.PriceWarnResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PriceWarnFragment extends NetworkFragment {

    public SmartRefreshLayout refreshLayout;
    public WarnRecyclerView recyclerView;
    public LinearLayout addWarnLayout;
    public EmptyLayout emptyView;
    public LinearLayoutManager layoutManager;
    /**
     * The next page to request. onListResponse increments it after any non-empty page, so it is
     * one past the last loaded page.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public PriceWarnAdapter adapter;
    /**
     * The last parsed response. The adapter was built from the data of the initial empty instance,
     * and later responses reach it only through onListResponse.
     */
    public PriceWarnResponse alertList;
    /**
     * Static, so every instance of this fragment shares it. It is cleared when page 1 loads and
     * grows as later pages load.
     */
    public static ArrayList<Integer> selectedIds = new ArrayList<>();

    public static PriceWarnFragment newInstance() {
        return new PriceWarnFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jetbother;
    }

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = (WarnRecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView = (EmptyLayout) rootView.findViewById(R.id.noMessageLayout);
        addWarnLayout = (LinearLayout) rootView.findViewById(R.id.ll_warn_add);
        // setupRecyclerView builds the adapter from alertList, so this assignment must happen
        // before initData runs.
        alertList = new PriceWarnResponse();
    }

    @Override
    public void onLoadError() {
        showNetworkError();
    }

    /**
     * An empty result is handled by a first-page reload.
     */
    @Override
    public void onLoadEmpty() {
        reloadFirstPage();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
    }

    @Override
    public void initData() {
        setupRecyclerView();
        setupRefreshLayout();
        addWarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add entry opens the screen with 0, 0 and null, where a row's edit button
                // passes 1, its symbol code and its item.
                ActivityManager.openGroupLab(getActivity(), true, 0, 0, null);
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Quote events update the price of matching visible rows, but only while the page is
        // visible. Any error while handling an event is printed and does not end the subscription.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), QuoteData.class).q(AndroidSchedulers.mainThread()).u(new Consumer<QuoteData>() {
                    @Override
                    public void accept(QuoteData event) {
                        try {
                            if (isPageVisible() && event != null) {
                                updateItemRemark(event.getInt(StringHelper.combine("", "")), event.getString(StringHelper.combine("", "")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // A Bundle event reloads only while the empty or error view is showing.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        reloadFirstPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Unlike showEmptyState, the network error state also hides the add-alert button. The retry
     * button reloads page 1.
     */
    public final void showNetworkError() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(RemoteConfig.getInstance().primaryRetryText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadFirstPage();
                }
            });
        }
        if (addWarnLayout != null) {
            addWarnLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public void reloadFirstPage() {
        // Resetting currentPage to 1 makes onListResponse replace the rows and rebuild selectedIds
        // instead of appending.
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkError();
        } else {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
            currentPage = 1;
            loadAlerts(currentPage);
        }
    }

    /**
     * Because currentPage was already advanced, this fetches the following page. Example: after
     * page 1 loads, currentPage is 2 and this requests page 2.
     */
    public void loadCurrentPage() {
        loadAlerts(currentPage);
    }

    public void updateItemRemark(int objectId, String remark) {
        if (recyclerView == null) return;
        // No update is made while the list is moving or the fragment is hidden, so rows are not
        // rebound mid-scroll.
        if (recyclerView.isScrolling || recyclerView.isDragging || isHidden()) {
            return;
        }
        if (this.layoutManager != null) {
            // Every entry whose symbol code equals objectId and whose index falls between the
            // first and last visible positions gets the new current price, and only that position
            // is notified. Matching rows off screen keep their old value.
            int firstItem = this.layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
            for (int i = 0; i < this.adapter.n().size(); i++) {
                gk.a_2 adapter = this.adapter;
                if (adapter != null && ((PriceWarnResponse.DataBean) adapter.n().get(i)).getSymbolCode() == objectId) {
                    if (i >= firstItem && i <= lastVisibleItem) {
                        ((PriceWarnResponse.DataBean) this.adapter.n().get(i)).setCurprice(remark);
                        this.adapter.notifyItemChanged(i, null);
                    }
                }
            }
        }
    }

    public void setupRecyclerView() {
        adapter = new PriceWarnAdapter(alertList);
        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.Q(new gk.a_2.f_2() {
            @Override
            public void a(gk.a_2 adapter, View view, int position) {
            }
        });
    }

    public final void setupRefreshLayout() {
        // The numbers passed to finishLoadMore and finishRefresh are delays in milliseconds that
        // close the indicator even if no response comes. onListResponse closes it sooner when data
        // arrives.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                loadCurrentPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(3000);
                reloadFirstPage();
            }
        });
    }

    public void loadAlerts(int page) {
        requestLoader.getPriceWarnList(page, pageSize, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // A parse failure is swallowed, leaving the list and page unchanged.
                    alertList = RequestHelper.gson.fromJson(obj.toString(), PriceWarnResponse.class);
                    onListResponse(alertList.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error, String message) {
                // A failure shows the network error state without a connection and the empty state
                // otherwise.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showNetworkError();
                } else {
                    showEmptyState();
                }
            }
        });
    }

    public final void onListResponse(List<PriceWarnResponse.DataBean> data) {
        try {
            // currentPage still holds the requested page here, so it picks which indicator to
            // close.
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }

            // A non-empty page hides the empty view and the add button and shows the list.
            if (data != null && data.size() > 0) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    addWarnLayout.setVisibility(View.GONE);
                }
                refreshLayout.setVisibility(View.VISIBLE);

                // Page 1 rebuilds selectedIds from scratch and uses the adapter's O call. Later
                // pages add their codes to selectedIds and use d.
                if (currentPage == 1) {
                    selectedIds.clear();
                    for (int i = 0; i < data.size(); i++) {
                        selectedIds.add(data.get(i).getSymbolCode());
                    }
                    adapter.O(data);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        selectedIds.add(data.get(i).getSymbolCode());
                    }
                    adapter.d(data);
                }
                currentPage++;
            } else if (currentPage == 1) {
                showEmptyState();
            }
            // The accumulated codes go to NativeBridge on every response, including an empty one.
            // Any exception in this method falls back to the empty state.
            NativeBridge.getInstance().submitCampaigns(selectedIds);
        } catch (Exception e) {
            showEmptyState();
        }
    }

    /**
     * The empty state keeps the add-alert button visible and has no retry button.
     */
    public final void showEmptyState() {
        if (emptyView != null && isAdded()) {
            emptyView.setImageResource(R.mipmap.freshseed);
            emptyView.setEmptyTitle(App.getAppString(R.string.electcompetitive));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (addWarnLayout != null) {
            addWarnLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite its name, this sends deletePriceWarn with the alert id and the caller's text, which
     * is the symbol code. On success the server's msg is shown and the list reloads from the top;
     * on failure the failure message is shown.
     */
    public final void updateAlert(String alertId, String message) {
        requestLoader.deletePriceWarn(alertId, message, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    BaseResponse result = RequestHelper.gson.fromJson(obj.toString(), BaseResponse.class);
                    showLoading2(result.msg);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    reloadFirstPage();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error, String message) {
                showLoading2(message);
            }
        });
    }

    /**
     * Binds one alert row from the row layout, combining the alert's own fields with the live
     * quote looked up by its symbol code.
     */
    public class PriceWarnAdapter extends gk.a_2<PriceWarnResponse.DataBean, w7.a_2> {
        public PriceWarnAdapter(PriceWarnResponse items) {
            super(R.layout.toureffort, items.getData());
        }

        /**
         * An exception anywhere in binding is swallowed, so the views after that point keep
         * whatever a recycled row showed before.
         */
        @Override
        public void i(w7.a_2 holder, final PriceWarnResponse.DataBean item) {
             try {
                 TextView tv_name_title = (TextView) holder.c(R.id.tv_name_title);
                 TextView tv_warn_direction = (TextView) holder.c(R.id.tv_warn_direction);
                 TextView tv_subname_title = (TextView) holder.c(R.id.tv_subname_title);
                 TextView tv_time = (TextView) holder.c(R.id.tv_time);
                 TextView price_view = (TextView) holder.c(R.id.price_view);
                 TextView price_view2 = (TextView) holder.c(R.id.price_view2);
                 TextView tv_warn_price_driction = (TextView) holder.c(R.id.tv_warn_price_driction);
                 TextView tv_push_type = (TextView) holder.c(R.id.tv_push_type);
                 TextView tv_message_type = (TextView) holder.c(R.id.tv_message_type);
                 TextView btn_edit = (TextView) holder.c(R.id.btn_edit);
                 TextView btn_delete = (TextView) holder.c(R.id.btn_delete);

                 // The price font is applied only when GTConfig has one set; otherwise the
                 // layout's typeface stays.
                 if (GTConfig.instance().priceTypeface != null) {
                    price_view.setTypeface(GTConfig.instance().priceTypeface);
                    price_view2.setTypeface(GTConfig.instance().priceTypeface);
                 }

                 price_view.setText(item.getPrice());

                 // Notify type 1 shows only the push label, 2 shows only the message label, and 3
                 // shows both. Any other value leaves both labels as a recycled row last set them.
                 switch (item.getNotifyType()) {
                    case 1:
                        tv_push_type.setVisibility(View.VISIBLE);
                        tv_message_type.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_push_type.setVisibility(View.GONE);
                        tv_message_type.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tv_push_type.setVisibility(View.VISIBLE);
                        tv_message_type.setVisibility(View.VISIBLE);
                        break;
                 }
                 QuoteData data = OrderManager.getInstance().getById(item.getSymbolCode());
                // The direction value picks one of two text sets, and within each set condition 1
                // picks the first label. Both branches fill the second price view and its arrow
                // style from the quote in the same way.
                if (item.getDirect().equals(StringHelper.combine("", ""))) {
                    if (item.getCondition() == 1) {
                        tv_warn_direction.setText(App.getAppString(R.string.fightincorporate));
                    } else {
                        tv_warn_direction.setText(App.getAppString(R.string.speakevaluate));
                    }
                     tv_warn_price_driction.setText(App.getAppString(R.string.violenceunlike));
                     price_view2.setText(data.getString(StringHelper.combine("", "")));
                     TrendTheme.getInstance().applyArrowStyle(price_view2, data.getInt(StringHelper.combine("", "")), data.getInt(StringHelper.combine("", "")), false, false);
                 } else {
                    if (item.getCondition() == 1) {
                        tv_warn_direction.setText(App.getAppString(R.string.gayput));
                    } else {
                        tv_warn_direction.setText(App.getAppString(R.string.angrymost));
                    }
                     tv_warn_price_driction.setText(App.getAppString(R.string.shortlybrush));
                     price_view2.setText(data.getString(StringHelper.combine("", "")));
                     TrendTheme.getInstance().applyArrowStyle(price_view2, data.getInt(StringHelper.combine("", "")), data.getInt(StringHelper.combine("", "")), false, false);
                 }
                 tv_name_title.setText(data.getString(StringHelper.combine("", "")));
                 tv_subname_title.setText(data.getString(StringHelper.combine("", "")));

                 btn_delete.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // Rapid repeat taps are ignored. Without network only a notice is shown
                         // and no request is sent.
                         if (ClickGuard.isFastClick()) {
                             return;
                         }
                         if (!NetworkUtil.isNetworkAvailable()) {
                             showLoading2(App.getAppString(R.string.avoidalter));
                         } else {
                             updateAlert(item.getId(), "" + item.getSymbolCode());
                         }
                     }
                 });

                 btn_edit.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         if (ClickGuard.isFastClick()) {
                             return;
                         }
                         // Opens the same screen as the add button, passing 1, the symbol code and
                         // the whole item so the alert can be edited.
                         ActivityManager.openGroupLab((Activity) PriceWarnAdapter.this.v, true, 1, item.getSymbolCode(), item);
                     }
                 });
             } catch (Exception e) {
             }
        }
    }
}

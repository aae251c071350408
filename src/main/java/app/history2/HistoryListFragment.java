/*
 * Shows a paged list of records fetched through ApiClient.submitPlayRecord for a start and end
 * date range, with a date picker to change the range. A refresh resets the page to pageStart and
 * replaces the adapter's data, while a load-more requests pageIndex and appends; pageIndex
 * advances only after a full page arrives. After a refresh result or a first-page failure,
 * onPageLoaded and onDataFailed swap the list, the empty layout, the network error layout and the
 * loading animation so one of them shows. initData starts a load only if the fragment is already
 * visible, and setUserVisibleHint(true) starts one only once listView exists. The error layout's
 * click and two RxBus events all lead to retryLoad.
 */
package app.history2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.ApiClient;

import app.records.DistributionAdapter;

import app.callback4.RemoteConfig;

import app.callback4.ResultCallback;

import app.json.JsonUtils;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

import app.trade.widget.ToastUtil;

import app.ui.base.BaseFragment;

import bus.RxBus;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.Calendar;
import java.util.Date;

import network.NetworkUtil;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class HistoryListFragment extends BaseFragment implements ReporterLiterature.LoadListener {
    public AssociateEffort animView;
    public Calendar calendar;
    public ApiClient client2;
    public DistributionAdapter listAdapter;
    public ReporterLiterature listView;
    public WonderfulSake netErrorLayout;
    public TextView emptyTitle;
    /**
     * Built once by showTimePicker; the confirm and cancel buttons in its layout both call its
     * f().
     */
    public u4.b_2 timePickerView;

    /**
     * The arguments bundle is empty; synchronized only serialises calls to this factory.
     */
    public static synchronized HistoryListFragment newInstance() {
        HistoryListFragment playRecordFragment = new HistoryListFragment();
        Bundle bundle = new Bundle();
        playRecordFragment.setArguments(bundle);
        return playRecordFragment;
    }

    /**
     * pageIndex is the page the next request asks for. onRefresh resets it to pageStart, and
     * onDataFailed compares the two to tell a first-page failure from a later one.
     */
    public int pageStart = 1;
    public int pageIndex = 1;
    /**
     * Stored by setLoadState; enableRefresh is acted on only in onRefresh.
     */
    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    /**
     * 1 after onRefresh, 2 after onLoadMore; onPageLoaded replaces the data for 1 and appends for
     * 2.
     */
    public int loadType = 1;
    public View emptyLayout;
    public boolean isVisible = false;
    /**
     * While true, onRefresh resets the paging state but sends no request.
     */
    public boolean isLoaded = false;
    public TextView startItem;
    public TextView endItem;
    /**
     * 1 routes the next picked date to startItem, 2 to endItem; the start and end field click
     * handlers switch it.
     */
    public int selectTimeType = 1;
    /**
     * Set in initData by TradeUtil.formatDate; it is the initial text of both picker fields and
     * the default end of the range.
     */
    public String today = "";
    public Date date = null;

    @Override
    public int getLayoutId() {
        return R.layout.factorcrazy;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // the root view is inflated only once and reused afterwards
        if (this.rootView == null) {
            super.onCreateView(inflater, group, bundle);
        }
        return this.rootView;
    }

    @Override
    public void initViews() {
        this.listView = (ReporterLiterature) this.rootView.findViewById(R.id.list_view);
        this.emptyLayout = this.rootView.findViewById(R.id.empty_title_layout);
        this.netErrorLayout = (WonderfulSake) this.rootView.findViewById(R.id.net_error_layout);
        AssociateEffort animLoadView = (AssociateEffort) this.rootView.findViewById(R.id.anim_view);
        this.animView = animLoadView;
        animLoadView.setImageSrc(R.mipmap.positivedealer);
        // Tapping the error layout retries with that layout as the view.
        this.netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryListFragment.this.retryLoad(view);
            }
        });
        this.emptyTitle = (TextView) this.rootView.findViewById(R.id.empty_title);
        this.emptyTitle.setText("");
        this.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setLoadState may run before this, while listView is still null and only the flags get
        // stored; calling it here applies them to the list.
        setLoadState(this.enableLoadMore, this.enableRefresh);
    }

    @Override
    public void onRetry() {
        // A Boolean event retries only when it is true, and only while the error layout shows
        // (getVisibility() 0 is View.VISIBLE); any exception is printed so the subscription keeps
        // running.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bool) {
                try {
                    if (bool.booleanValue() && HistoryListFragment.this.netErrorLayout != null && HistoryListFragment.this.netErrorLayout.getVisibility() == 0) {
                        HistoryListFragment.this.retryLoad(HistoryListFragment.this.netErrorLayout);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }));
        // Any Bundle event retries under the same visibility check; the bundle's contents are not
        // read.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (HistoryListFragment.this.netErrorLayout != null && HistoryListFragment.this.netErrorLayout.getVisibility() == 0) {
                        HistoryListFragment.this.retryLoad(HistoryListFragment.this.netErrorLayout);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }));
    }

    /**
     * Without a connection this returns and the error layout stays up. Otherwise it swaps the
     * error layout for the animation and the list, resets the list and puts it into the refreshing
     * state with the range last stored by refrushList.
     */
    public void retryLoad(View view) {
        if (!NetworkUtil.isConnected()) {
            return;
        }
        if (this.netErrorLayout != null) {
            this.netErrorLayout.setVisibility(View.GONE);
        }
        AssociateEffort animLoadView = this.animView;
        if (animLoadView != null) {
            animLoadView.setVisibility(View.VISIBLE);
        }
        ReporterLiterature recyclerViewLoadMoreLayout = this.listView;
        if (recyclerViewLoadMoreLayout != null) {
            recyclerViewLoadMoreLayout.setVisibility(View.VISIBLE);
            this.listView.reset();
            this.listView.setRefreshing(true);
        }
    }

    @Override
    public void initData() {
        // calendar holds the current time; it is passed to the picker and supplies the end date
        // that checkTime falls back to.
        this.calendar = Calendar.getInstance();
        this.today = TradeUtil.formatDate(this.calendar.getTime());
        this.client2 = new ApiClient(getActivity());
        // Registering this fragment as the list's LoadListener routes the list's load requests to
        // onRefresh and onLoadMore.
        this.listAdapter = new DistributionAdapter(getActivity(), this.listView);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setLoadingListener(this);
        this.listView.reset();
        // The picker is built after calendar and today are set, because it reads both.
        showTimePicker();
        if (this.isVisible) {
            // Default range: TradeUtil.formatDateRange(2) up to today.
            refrushList(TradeUtil.formatDateRange(2), this.today);
        }
    }

    public final void showTimePicker() {
        Calendar instance = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February.
        instance.set(1990, 1, 1);
        // This layout callback stores startItem and endItem into the fragment and sets both to
        // today. checkTime and the confirm handler read those fields, so they depend on it having
        // run.
        u4.b_2 build = new q4.a_2(this.hostActivity, null).d(this.calendar).f(R.layout.remarkablemerely, new s4.a_2() {
            @Override
            public void a(View view) {
                final View findViewById = view.findViewById(R.id.start_time_line);
                final View findViewById2 = view.findViewById(R.id.end_time_line);
                final View findViewById3 = view.findViewById(R.id.ll_history_top_1);
                final View findViewById4 = view.findViewById(R.id.ll_history_top_2);
                findViewById3.setVisibility(View.VISIBLE);
                findViewById4.setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.time_sure)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // checkTime runs before the texts are read, so any corrected dates are the
                        // ones passed to refrushList.
                        HistoryListFragment.this.checkTime();
                        HistoryListFragment.this.refrushList(HistoryListFragment.this.startItem.getText().toString(), HistoryListFragment.this.endItem.getText().toString());
                        HistoryListFragment.this.timePickerView.f();
                    }
                });
                ((TextView) view.findViewById(R.id.time_cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HistoryListFragment.this.timePickerView.f();
                    }
                });
                HistoryListFragment.this.startItem = (TextView) view.findViewById(R.id.start_time);
                HistoryListFragment.this.startItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the start field active: its text and underline take the
                        // accompanymeaning color and the end field's take gunevaluation.
                        HistoryListFragment.this.selectTimeType = 1;
                        HistoryListFragment.this.startItem.setTextColor(HistoryListFragment.this.getResources().getColor(R.color.accompanymeaning));
                        findViewById.setBackgroundColor(HistoryListFragment.this.getResources().getColor(R.color.accompanymeaning));
                        HistoryListFragment.this.endItem.setTextColor(HistoryListFragment.this.getResources().getColor(R.color.gunevaluation));
                        findViewById.setBackgroundColor(HistoryListFragment.this.getResources().getColor(R.color.accompanymeaning));
                        findViewById2.setBackgroundColor(HistoryListFragment.this.getResources().getColor(R.color.gunevaluation));
                    }
                });
                HistoryListFragment.this.endItem = (TextView) view.findViewById(R.id.end_time);
                HistoryListFragment.this.endItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mirror of the start handler: the end field becomes active and the next
                        // picked date goes to endItem.
                        HistoryListFragment.this.selectTimeType = 2;
                        HistoryListFragment.this.endItem.setTextColor(HistoryListFragment.this.getResources().getColor(R.color.accompanymeaning));
                        findViewById2.setBackgroundColor(HistoryListFragment.this.getResources().getColor(R.color.accompanymeaning));
                        HistoryListFragment.this.startItem.setTextColor(HistoryListFragment.this.getResources().getColor(R.color.gunevaluation));
                        findViewById.setBackgroundColor(HistoryListFragment.this.getResources().getColor(R.color.accompanymeaning));
                        findViewById.setBackgroundColor(HistoryListFragment.this.getResources().getColor(R.color.gunevaluation));
                    }
                });
                // Only the texts are set here; the tags stay null, so checkTime skips its checks
                // for a field until a date is picked for it.
                HistoryListFragment.this.startItem.setText("" + HistoryListFragment.this.today);
                HistoryListFragment.this.endItem.setText("" + HistoryListFragment.this.today);
            }
        }).c(true).i(new boolean[]{true, true, true, false, false, false}).e("", "", "", "", "", "").g(instance, this.calendar).c(false).b(true).h(new s4.d_2() {
            @Override
            public void a(Date date) {
                // The tag keeps the Date for checkTime's comparisons; the text keeps the formatted
                // string that the confirm button sends to refrushList.
                HistoryListFragment.this.date = date;
                if (HistoryListFragment.this.selectTimeType == 1) {
                    HistoryListFragment.this.startItem.setTag(date);
                    HistoryListFragment.this.startItem.setText(TradeUtil.formatDate(date));
                    return;
                }
                HistoryListFragment.this.endItem.setTag(date);
                HistoryListFragment.this.endItem.setText(TradeUtil.formatDate(date));
            }
        }).a();
        this.timePickerView = build;
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // initData reads this to decide whether to load straight away.
        this.isVisible = z;
        if (z) {
            if (NetworkUtil.isAvailable() && this.netErrorLayout != null && this.netErrorLayout.getVisibility() == 0) {
                retryLoad(this.netErrorLayout);
            }
            if (this.listView != null) {
                // Each time the fragment becomes visible the stored range is reset to the default,
                // replacing one chosen in the picker, though the picker texts keep their values.
                refrushList(TradeUtil.formatDateRange(2), this.today);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // z is false when the fragment is being shown again.
        if (!z) {
            this.listView.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.listView.resume();
    }

    /**
     * z enables load-more and z2 refresh. Turning load-more off reaches the list at once if it
     * exists, while turning it on only updates the flag.
     */
    public void setLoadState(boolean z, boolean z2) {
        this.enableLoadMore = z;
        this.enableRefresh = z2;
        if (this.listView != null && !z) {
            this.listView.setLoadingMoreEnabled(false);
            this.listView.reset();
        }
    }

    public void dismissPicker() {
        // The picker is null until initData has built it, so t() runs only after that.
        u4.a_2 pickerView = this.timePickerView;
        if (pickerView != null) {
            pickerView.t();
        }
    }

    // the start date may not lie before the allowed range, nor after the end date
    public final void checkTime() {
        // Comparisons use the tags, not the texts. For example, a start date picked four months
        // back is earlier than TradeUtil.getThreeMonthsAgo(), so a toast shows, and the start and
        // end texts become that date and today while the tags keep the picked dates.
        if (this.startItem.getTag() != null && TradeUtil.getThreeMonthsAgo().after((Date) this.startItem.getTag())) {
            ToastUtil.showToast(this.hostActivity, QuiteRepresent.getAppString(R.string.someonecreate));
            this.startItem.setText(TradeUtil.formatDate(TradeUtil.getThreeMonthsAgo()));
            this.endItem.setText(TradeUtil.formatDate(this.calendar.getTime()));
        }
        // Runs even after the first correction, using the same tags; if the picked start is after
        // the picked end, only the end text is reset to the current date.
        if (this.startItem.getTag() != null && this.endItem.getTag() != null && ((Date) this.startItem.getTag()).after((Date) this.endItem.getTag())) {
            this.endItem.setText(TradeUtil.formatDate(this.calendar.getTime()));
        }
    }

    @Override
    public void onRefresh() {
        // The page and mode are reset before the network check, so a failure here takes the
        // first-page path in onDataFailed.
        this.pageIndex = this.pageStart;
        this.loadType = 1;
        if (!NetworkUtil.isAvailable()) {
            onDataFailed("");
            return;
        }
        this.listView.setLoadMoreVisible(false);
        if (!this.isLoaded) {
            requestServerData(this.pageIndex);
        }
        // When setLoadState turned refresh off, pull-to-refresh is switched off only after this
        // refresh has begun.
        if (!this.enableRefresh) {
            this.listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        // This uses NetworkUtil.isConnected, as retryLoad does, while onRefresh uses isAvailable.
        this.loadType = 2;
        if (!NetworkUtil.isConnected()) {
            onDataFailed("");
            return;
        }
        try {
            DistributionAdapter recyclerViewLoadMoreListAdapter = this.listAdapter;
            // A request goes out only when the adapter's last item is non-null; any exception from
            // this lookup is printed and no request is sent.
            if (recyclerViewLoadMoreListAdapter.getItemAt(recyclerViewLoadMoreListAdapter.getItemCount() - 1) != null) {
                requestServerData(this.pageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onDataFailed(String str) {
        // A first-page failure hides the list and shows the error layout, whose second text is set
        // from RemoteConfig's currentPopupUrl.
        if (this.pageIndex == this.pageStart) {
            this.listView.refreshComplete();
            this.listView.setNoMore(false);
            this.listView.setVisibility(View.GONE);
            WonderfulSake errorLayout = this.netErrorLayout;
            if (errorLayout != null) {
                errorLayout.setTextValue2(RemoteConfig.getInstance().currentPopupUrl);
                this.netErrorLayout.setVisibility(View.VISIBLE);
            }
            this.emptyLayout.setVisibility(View.GONE);
            this.animView.setVisibility(View.GONE);
            return;
        }
        // A later page failure keeps the loaded rows and, by setting no-more, stops further
        // load-more requests.
        this.listView.loadMoreComplete();
        this.listView.setNoMore(true);
    }

    /**
     * The stored range is used by every later requestServerData call until the next call here.
     */
    public final void refrushList(String str, String str2) {
        this.startTime = str;
        this.endTime = str2;
        if (this.listView != null) {
            this.listView.scrollToPosition(0);
            this.listView.setRefreshing(true);
        }
    }

    public final void requestServerData(int i) {
        // Sends page i with the stored range; both outcomes end in onPageLoaded or onDataFailed.
        this.client2.submitPlayRecord(this.hostActivity, i, this.startTime, this.endTime, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Only text that JsonUtils.isJsonWrapped accepts is parsed; any other response
                // takes the same path as a network failure.
                if (JsonUtils.isJsonWrapped(obj.toString())) {
                    FrustrationScholarship scholarship = new FrustrationScholarship();
                    JsonUtils.addScholarshipStrings(scholarship, obj);
                    HistoryListFragment.this.onPageLoaded(scholarship);
                    return;
                }
                HistoryListFragment.this.onDataFailed("");
            }

            @Override
            public void onFailure(String code, String message) {
                HistoryListFragment.this.onDataFailed(message);
            }
        });
    }

    /**
     * Set only by refrushList; until it first runs, both are empty strings.
     */
    public String startTime = "";
    public String endTime = "";

    public final void onPageLoaded(FrustrationScholarship scholarship) {
        // A load-more into an empty adapter also replaces the data and updates the empty or list
        // view.
        if (this.listAdapter.getItemCount() <= 0 || this.loadType == 1) {
            this.listAdapter.replaceData(scholarship);
            this.listView.refreshComplete();
            if (this.listAdapter.getItemCount() < 1) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.netErrorLayout.setVisibility(View.GONE);
                this.animView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.animView.setVisibility(View.GONE);
                this.netErrorLayout.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
        } else {
            this.listAdapter.addData(scholarship);
            this.listView.loadMoreComplete();
        }
        // fewer than a full page of 10 means there is nothing more to load
        if (scholarship.getSize() < 10) {
            this.listView.setNoMore(true);
            return;
        }
        this.listView.setNoMore(false);
        // Example with pageStart 1: a refresh that returns 10 rows moves pageIndex to 2, and a
        // load-more that then returns 4 appends them and sets no-more, leaving pageIndex at 2.
        this.pageIndex++;
    }
}

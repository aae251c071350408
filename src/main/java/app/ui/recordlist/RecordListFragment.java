/*
 * Paged list fragment with a RecyclerView inside a SmartRefreshLayout that offers load-more only
 * and no pull-to-refresh. loadData fetches page pageIndex for the keyword, or for
 * CampaignTracker's selected text when the keyword is empty. Results go through dispatchResult to
 * handleResult, which replaces or appends rows and moves to the next page. Failures go through
 * dispatchError to handleError, which shows the error layout only on the first page. retry,
 * refresh, RxBus events and becoming visible all end up in loadData.
 */
package app.ui.recordlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.common.AppGlobals;

import app.model.RecordPage;

import hyh.ph.bn.R;

import app.network2.ApiService;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.campaign2.CampaignTracker;
import app.news.NewsAdapter;
import app.rx.RxBus;
import app.scheduler2.UiSchedulers;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.util.NetworkUtil;
import functional.ThrowingConsumer;
import app.widgets.NetErrorLayout;
import app.widgets.LoadingAnimLayout;

public class RecordListFragment extends BaseFragment implements OnLoadMoreListener {
	public SmartRefreshLayout refreshLayout;
	public RecyclerView listView;
	public NewsAdapter adapter;
	public TextView emptyTitle;
	public NetErrorLayout netErrorLayout;
	public LoadingAnimLayout mProgressLayout;

	public View emptyView;

	public int firstPage = 0;
	/**
	 * handleError compares pageIndex with firstPage to decide whether a failure still has no data
	 * to fall back on.
	 */
	public int pageIndex = firstPage;//每次需要加载的页

	public int requestMode = 1;   //加载模式 1 代表刷新 2代表加载更多 ; 当前默认为刷新模式

	public boolean isLoading = false;//正在请求中

	public String keyword = "";

	public String type = StringHelper.combine("","");

	public ApiService newsRequestSender;

	/**
	 * The two argument keys must match the ones read back in onCreate.
	 */
	public static synchronized RecordListFragment newInstance(String keyword, String type) {
		RecordListFragment instance = new RecordListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(StringHelper.combine("",""), keyword);
		bundle.putString(StringHelper.combine("",""), type);
		instance.setArguments(bundle);
		return instance;
	}

	@Override
	public int getLayoutId() {
		return R.layout.disordermuscle;
	}

	@Override
	public void initViews() {
		listView = (RecyclerView)rootView.findViewById(R.id.list_view);

		emptyTitle = (TextView)rootView.findViewById(R.id.empty_title);
		netErrorLayout = rootView.findViewById(R.id.net_error_layout);
		mProgressLayout = rootView.findViewById(R.id.animLayout);
		mProgressLayout.setImageSrc(R.mipmap.affairdisappear);
		emptyView = rootView.findViewById(R.id.rl_empty);

		refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
		netErrorLayout.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retry();
			}
		});
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		emptyTitle.setText(AppGlobals.getAppString(R.string.fifthbunch));
	}

	@Override
	public void initData() {
		newsRequestSender = new ApiService();
		adapter = new NewsAdapter(getActivity(), false);
		listView.setAdapter(adapter);
		// Pull-to-refresh stays off; paging happens only through the footer.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setRefreshFooter(new ClassicsFooter(AppGlobals.getApp()));
		// For this type value load-more stays off, and handleResult keeps at most two rows.
		if(type.equals(StringHelper.combine("",""))){//取消加载更多
			refreshLayout.setEnableLoadMore(false);
		} else {
			refreshLayout.setOnLoadMoreListener(this);
		}
		loadData();
	}

	@Override
	public void onRetry() {
		// Both events retry only while the list is empty: the first needs a true value, the second
		// fires for any bundle.
		addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), Boolean.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) {
						try {
							if (aBoolean && adapter != null && adapter.getItemCount() <= 0) {
								retry();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
		addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), Bundle.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							if (adapter != null && adapter.getItemCount() <= 0) {
								retry();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			keyword = getArguments().getString(StringHelper.combine("",""));
			type = getArguments().getString(StringHelper.combine("",""));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(listView != null){
			// The scroll listeners are cleared before the view reference is dropped.
			listView.clearOnScrollListeners();listView = null;
		}
		if(refreshLayout != null){
			refreshLayout = null;
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Mode 2 makes handleResult append when rows exist; the mode stays 2 until refresh resets
		// it. The footer closes after 500 ms whatever the outcome.
		this.requestMode = 2;
		this.refreshLayout.finishLoadMore(500);
		if(NetworkUtil.isAvailable()){
			loadData();
		} else {
			// With an empty message, a failure after the first page returns without showing
			// anything.
			handleError("");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads the list when the fragment becomes visible with a connection and no rows yet.
		if(isVisibleToUser){
			if(NetworkUtil.isConnected()){
				if(adapter != null && adapter.getItemCount() <= 0){
					retry();
				}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	public void retry() {
		// This check uses isAvailable, while loadData checks isConnected.
		if(!NetworkUtil.isAvailable()){
			return;
		}
		if (netErrorLayout != null) {
			netErrorLayout.setVisibility(View.GONE);
		}
		if (mProgressLayout != null) {
			mProgressLayout.setVisibility(View.VISIBLE);
		}
		loadData();
	}

	public final void loadData(){
		if(!NetworkUtil.isConnected()){
			handleError("");
			return;
		}
		String searchKey = keyword;
		// Without a keyword it waits for CampaignTracker's data. It returns early without setting
		// isLoading and without showing an error.
		if(keyword.isEmpty()){
			searchKey = CampaignTracker.getSelectedText();
			if(!CampaignTracker.dataLoaded){
				return;
			}
		}
		isLoading = true;
		if(newsRequestSender == null) {
			newsRequestSender = new ApiService();
		}
		newsRequestSender.fetchPagedList(getActivity(), searchKey, pageIndex, new ResultCallback() {

			@Override
			public void onSuccess(Object obj) { try {
				RecordPage ino = (RecordPage)obj;
				if(ino != null) {
					dispatchResult(RecordListFragment.this, ino);
				}
			}catch (Exception e){

			}
				isLoading = false;
			}

			@Override
			public void onFailure(String code, String msg) {
				isLoading = false;
				dispatchError(RecordListFragment.this, msg);
			}
		});
	}


	public final void handleResult(RecordPage ino){
		// Appends only when rows already exist and the mode is not refresh; otherwise it replaces
		// the list.
		if((adapter.getItemCount() > 0 && requestMode != 1)){
			adapter.appendData(ino);
			refreshLayout.setEnableLoadMore(true);
		}else{
			if(type.equals(StringHelper.combine("",""))){
				// For example, 5 fetched rows show only rows 0 and 1, while 2 rows are shown as
				// they are.
				if(ino.getItemCount() > 2){
					RecordPage ino1 = new RecordPage();
					ino1.addItem(ino.getItem(0));
					ino1.addItem(ino.getItem(1));
					adapter.replaceData(ino1);
				} else {
					adapter.replaceData(ino);
				}
			} else {
				adapter.replaceData(ino);
			}
			// An empty first page shows the empty view with its title and turns off load-more.
			if (adapter.getItemCount() < 1) {
				emptyView.setVisibility(View.VISIBLE);
				netErrorLayout.setVisibility(View.GONE);
				mProgressLayout.setVisibility(View.GONE);
				emptyTitle.setVisibility(View.VISIBLE);
				refreshLayout.setEnableLoadMore(false);
			} else {
				emptyView.setVisibility(View.GONE);
				mProgressLayout.setVisibility(View.GONE);
			}
		}
		// A page under 10 rows counts as the last page. For example, page 0 with 10 rows moves
		// pageIndex to 1; page 1 with 4 rows turns off load-more and leaves pageIndex at 1. The
		// count uses the fetched page, before any trimming to two rows.
		if(ino.getItemCount() < 10){//取消加载更多
			refreshLayout.setEnableLoadMore(false);
		} else {
			pageIndex++;
		}
	}

	public final void handleError(String msg){
		// On the first page it shows the error layout with RemoteConfig's currentListUrl as its
		// second text, and the empty view without its title. Later pages show msg only while the
		// fragment is resumed, visible, attached and msg is not empty.
		if(pageIndex == firstPage){
			if(netErrorLayout != null){
				netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentListUrl);
				netErrorLayout.setVisibility(View.VISIBLE);
			}
			emptyView.setVisibility(View.VISIBLE);
			emptyTitle.setVisibility(View.GONE);
			mProgressLayout.setVisibility(View.GONE);
			refreshLayout.setEnableLoadMore(false);
		} else {
			if(!(isResumed() && isVisible() && getActivity() != null) || "".equals(msg)) {
				return;
			}
			showLoading2(msg);
		}
	}

	/**
	 * Resetting the mode and page makes the next result replace the list from the first page.
	 */
	public void refresh(){
		requestMode = 1;
		pageIndex = firstPage;
		if(netErrorLayout != null){
			netErrorLayout.setVisibility(View.GONE);
		}
		if(emptyTitle != null){
			emptyTitle.setVisibility(View.GONE);
		}
		loadData();
	}

	/**
	 * Routes the request callback to the given instance; dispatchError does the same for failures.
	 */
	public static void dispatchResult(RecordListFragment instance, RecordPage ino) {
		instance.handleResult(ino);
	}

	public static void dispatchError(RecordListFragment instance, String msg) {
		instance.handleError(msg);
	}
}

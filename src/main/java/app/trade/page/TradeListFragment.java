/*
 * A fragment that shows a refreshable product list for one product code, backed by a
 * ProductAdapter. onCreate reads the code and the auto-load flag from the arguments, initViews
 * binds the views, and initData creates the adapter with the list hidden. loadData then asks the
 * adapter to load asynchronously, and it runs on auto-load, on each visible hint and in
 * onPageHidden. It does nothing until the adapter exists, or while the list is refreshing or
 * loading more. The sort button cycles sortMode and reloads through the same adapter, and
 * refreshItem pushes single-record updates into it.
 */
package app.trade.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;

import bean.unlike.RefreshListView;
import bean.up.grass.imply.DataRecord;

import bridge.NativeBridge;

import com.base.common.GTConfig;

import expand.market.abuse.owner.AppResources;
import expand.market.finance.moreover.ListLayoutManager;

import guard.ClickGuard;

import hyh.ph.bn.R;

import app.order.OrderManager;

import app.product3.ProductAdapter;

import app.text2.StringHelper;

public class TradeListFragment extends BaseFragment  {

    /**
     * Its refreshing and loadingMore flags block both loadData and refreshItem while a pull or
     * page load is running.
     */
    public RefreshListView productList;
    /**
     * Created only in initData, so onSortClick, refreshItem and loadData do nothing before then.
     */
    public ProductAdapter adapter;

    /**
     * 商品种类
     */
    public String productCode = StringHelper.combine("", "");
    /**
     * Sort state passed to the adapter, cycled by onSortClick through 0, 2, 1, then back to 0.
     */
    public int sortMode = 0;
    public View emptyView;

    public TextView sortButton; // 排序
    public TextView titleView; // 标题
    public boolean autoLoad = false;

    /**
     * 新建实例
     *
     * @param productCode 商品编码
     * @param autoLoad    是否自动加载数据
     * @return fragment实例
     */
    public static TradeListFragment newInstance(String productCode, boolean autoLoad) {
        // Both values go into the arguments Bundle so they survive fragment recreation, and
        // onCreate reads them back under the same keys.
        TradeListFragment pf = new TradeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.combine("", ""), productCode);
        bundle.putBoolean(StringHelper.combine("", ""), autoLoad);
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chipcultural;
    }

    @Override
    public void initViews() {
        productList = rootView.findViewById(R.id.lv_product_list);
        sortButton = rootView.findViewById(R.id.percent_view);
        emptyView = rootView.findViewById(R.id.empty_title);
        titleView = rootView.findViewById(R.id.tv_fg_quote_self_name);

        // Delegates to onSortClick, where click debouncing and the empty-list checks happen.
        rootView.findViewById(R.id.percent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClick(v);
            }
        });
        ListLayoutManager manager = new ListLayoutManager(getActivity());
        productList.setLayoutManager(manager);

        // GTConfig mode 0 picks one title string, and any other mode picks the other.
        if(GTConfig.instance().getMode() == 0) {
            titleView.setText(AppResources.getAppString(R.string.darkon));
        } else {
            titleView.setText(AppResources.getAppString(R.string.chairmanretire));
        }
        // The text is the same in both branches, and only the trailing drawable depends on whether
        // productCode equals the combined constant.
        if (productCode.equals(StringHelper.combine("", ""))) {
            sortButton.setText(AppResources.getAppString(R.string.electricitygrab));
            sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.surveyurge, 0);
        } else {
            sortButton.setText(AppResources.getAppString(R.string.electricitygrab));
            sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.memberstart, 0);
        }
    }

    @Override
    public void initData() {
        // The list stays hidden here, and loadData later hands the list and the empty view to the
        // adapter's asynchronous load.
        adapter = new ProductAdapter(productList, productCode, getActivity());
        productList.setAdapter(adapter);
        productList.setVisibility(View.GONE);
        if (autoLoad) {
            loadData();
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
         loadData();
    }

    @Override
    public void onPageReady() {
          // Sends the ids that OrderManager filters for this product code to the native bridge.
          NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(productCode));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when built without newInstance, the field defaults stay: an unset
        // code and no auto-load.
        if (getArguments() != null) {
            productCode = getArguments().getString(StringHelper.combine("", ""));
            autoLoad = getArguments().getBoolean(StringHelper.combine("", ""));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the inherited rootView after the base call, not a newly inflated view.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before initData, in which case loadData's null checks turn the call into a
        // no-op.
        if (isVisibleToUser) {
            loadData();
        }
    }

    /**
     * Ignored for rapid clicks, for the product code that equals the combined constant, and when
     * the adapter has no rows.
     */
    public void onSortClick(View v) {
        if (ClickGuard.isFastClick())
            return;
        if (productCode.equals(StringHelper.combine("", ""))) {
            return;
        }
        if (adapter == null || adapter.getItemCount() < 1) {
            return;
        }
        // For example, three clicks from the start give sortMode 2, then 1, then 0, each with its
        // own arrow drawable.
        if (sortMode == 0) {
            sortMode = 2;
            sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.participatesubstance, 0);
        } else if (sortMode == 2) {
            sortMode = 1;
            sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.significanceoffense, 0);
        } else if (sortMode == 1) {
            sortMode = 0;
            sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.memberstart, 0);
        }
        if (adapter != null) {
            // The Handler binds to the calling thread's Looper, here the click's UI thread, and
            // unlike loadData this call passes true with no list or empty view.
            Handler handler = new Handler();

            adapter.loadAsync(sortMode,true, handler, null, null);
        }
    }

    public void refreshItem(DataRecord quoteItem) {
        // Single-item updates are dropped during a refresh or load-more, and the record is wrapped
        // by CampaignDistribute.of before it reaches the adapter.
        if (productList == null || productList.refreshing || productList.loadingMore) {
            return;
        }
        if (adapter != null) {
            adapter.updateItem(bean.up.grass.imply.CampaignDistribute.of(quoteItem));
        }
    }

    public void loadData() {
        // Both views and the adapter must exist, and an in-flight refresh or load-more blocks a
        // second load.
        if (adapter == null || emptyView == null) {
            return;
        }
        if (productList == null || productList.refreshing || productList.loadingMore) {
            return;
        }
        Handler handler = new Handler();
        adapter.loadAsync(sortMode,false, handler, productList, emptyView);
    }
}

/*
 * Shows products in a RecyclerView whose rows are loaded by ProductListAdapter.loadProducts using
 * the shared GTConfig sort mode. onCreate reads quoteType and autoRefresh from the arguments
 * written by newInstance, initViews binds the views and initData then creates the adapter;
 * loadData needs all of these, and its null guards turn earlier calls into no-ops. onRetry
 * registers event-bus subscriptions that set or clear paused, trigger reloads, or pass a progress
 * index to onProgress, which refreshes only the visible rows. Tapping the title view cycles the
 * sort mode and reloads.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bean.unlike.ProductRecyclerView;
import bean.up.grass.imply.QuoteEvent;

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign2.CampaignTracker;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import app.ui.base.BaseFragment;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.order.OrderManager;

import product.list.ProductListAdapter;

import schedulers.MainThreadScheduler;

import scheme.sugar.hello.helpful.QuoteLoadingView;

import session.IdleMonitor;

import app.text2.StringHelper;

public class ProductListFragment extends BaseFragment
{
    public final String key = StringHelper.combine("", "");
    /**
     * Default quote type, kept when no arguments bundle exists; compared in onSelfNameClick and
     * updateSelfNameIcon.
     */
    public String quoteType = String.valueOf(16);
    public LinearLayoutManager layoutManager;
    public ProductListAdapter adapter;
    /**
     * When true, initData loads as soon as the adapter exists instead of waiting for a visibility
     * change or bus event.
     */
    public boolean autoRefresh = false;
    public LinearLayout emptyLayout;
    public ProductRecyclerView productList;
    /**
     * Written by the first two bus subscriptions in onRetry; while true, onProgress leaves the
     * rows untouched.
     */
    public boolean paused = false;
    public TextView emptyIcon;
    public TextView selfNameView;
    public LinearLayout titleLayout;
    /**
     * Loading indicator: loadData shows it until its data checks pass, then hideQuoteAnim hides
     * it.
     */
    public QuoteLoadingView quoteAnimView;

    /**
     * The argument keys written here must match those read back in onCreate, or the field defaults
     * stay in effect.
     */
    public static ProductListFragment newInstance(String quoteType, boolean autoRefresh)
    {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.combine("", ""), quoteType);
        bundle.putBoolean(StringHelper.combine("", ""), autoRefresh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews()
    {
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        quoteAnimView = rootView.findViewById(R.id.quote_anim);
        productList = (ProductRecyclerView) rootView.findViewById(R.id.lv_product_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyIcon = (TextView) rootView.findViewById(R.id.empty_icon);
        selfNameView = (TextView) rootView.findViewById(R.id.tv_fg_quote_self_name);
        selfNameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onSelfNameClick();
            }
        });
        // Kept in a field because onProgress asks it for the visible item range.
        layoutManager = new LinearLayoutManager(this.getActivity());
        productList.setLayoutManager(layoutManager);


        // The empty-state icon doubles as a shortcut to the product picker.
        emptyIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ActivityManager.openProductPicker(getActivity());
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.boundaryawful;
    }

    @Override
    public void initData()
    {
        // Depends on productList from initViews; the list starts hidden and is passed with
        // emptyLayout to loadProducts on each load.
        adapter = new ProductListAdapter(this.getActivity());
        productList.setAdapter(adapter);
        productList.setVisibility(View.GONE);
        updateSelfNameIcon();
        if (autoRefresh)
        {
            loadData();
        }

    }

    @Override
    public void onPageReady()
    {
        // Sends the currently selected campaign ids; also called when the page becomes visible and
        // from one of the bus handlers.
        NativeBridge.getInstance().submitCampaigns(CampaignTracker.getSelectedIdList());
    }

    @Override
    public void onPageHidden()
    {
        super.onPageHidden();
        // After the base handling this reloads the list, and the bus handlers in onRetry call it
        // to trigger a reload.
        loadData();
    }

    @Override
    public void onProgress(int index)
    {
        super.onProgress(index);

        // Skips row refreshes while the list is scrolling or being dragged, while paused by a bus
        // event, or while the fragment is hidden.
        if (productList != null && !productList.scrolling && !productList.dragging && !paused && !isHidden())
        {
            if (adapter == null)
            {
                return;
            }

            if (layoutManager == null)
            {
                return;
            }

            // Both are RecyclerView.NO_POSITION (-1) when nothing is visible; the adapter receives
            // that range as it is.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            // 刷新这部分可见的条目
            adapter.refreshItemInRange(index, first, last);
        }

    }

    @Override
    public void onRetry()
    {
        // Each subscription observes on the main thread and is handed to addSubscription; this
        // first one pauses progress refreshes and the next one resumes them.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Object.class).observeOn(MainThreadScheduler.get()).subscribe(new ThrowingConsumer<Object>()
        {
            @Override
            public void accept(Object o)
            {

                paused = true;
            }
        }));

        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Object.class).observeOn(MainThreadScheduler.get()).subscribe(new ThrowingConsumer<Object>()
        {
            @Override
            public void accept(Object o)
            {
                paused = false;
            }
        }));

        addSubscription(RxBus.getInstance().toStickyObservable(StringHelper.combine("", ""), Bundle.class).observeOn(MainThreadScheduler.get()).subscribe(new ThrowingConsumer<Bundle>()
        {
            @Override
            public void accept(Bundle bundle)
            {
                try
                {
                    // Reloads only when the page is visible to the user; the catch prints any
                    // exception so it does not escape the consumer.
                    if (getUserVisibleHint())
                    {
                        loadData();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getInstance().toStickyObservable(StringHelper.combine("", ""), Bundle.class).observeOn(MainThreadScheduler.get()).subscribe(new ThrowingConsumer<Bundle>()
        {
            @Override
            public void accept(Bundle bundle)
            {
                try
                {
                    if (getUserVisibleHint())
                    {
                        // Resubmits campaigns first, then onPageHidden reloads the list.
                        onPageReady();
                        onPageHidden();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", "")
                , QuoteEvent.class).observeOn(MainThreadScheduler.get()).subscribe(new ThrowingConsumer<QuoteEvent>()
        {

            @Override
            public void accept(QuoteEvent data)
            {
                try
                {
                    if (getUserVisibleHint())
                    {
                        onPageHidden();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }));
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine(""
                , ""), QuoteEvent.class).observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<QuoteEvent>()
                {
                    @Override
                    public void accept(QuoteEvent cb)
                    {
                        try
                        {
                            // Requires a resumed, visible fragment and a non-null event; the int
                            // read from it becomes the index passed to onProgress.
                            if (isResumed() && getUserVisibleHint() && cb != null)
                            {
                                int progress = cb.getInt(StringHelper.combine(
                                        "", ""));
                                onProgress(progress);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, quoteType stays "16" and autoRefresh stays false.
        if (getArguments() != null)
        {
            quoteType = getArguments().getString(StringHelper.combine(
                    "", ""));
            autoRefresh = getArguments().getBoolean(StringHelper.combine("", ""));
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again.
        if (!isHidden())
        {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // This can arrive before the views exist; updateSelfNameIcon and loadData then return
        // early on their null guards.
        if (isVisibleToUser)
        {
            IdleMonitor.getInstance().checkProfile();
            onPageReady();
            updateSelfNameIcon();
            loadData();
        }
    }

    public void onSelfNameClick()
    {
        // Repeated taps within the guard's window are ignored.
        if (ClickGuard.isFastClick())
        {
            return;
        }
        // Sorting cycles only when the adapter has at least two items and quoteType differs from
        // the compared key; otherwise the tap does nothing.
        if (adapter != null && adapter.getItemCount() >= 2 &&
                !quoteType.equals(StringHelper.combine("", "")))
        {
            // 模式依次切换：0 -> 2 -> 1 -> 0
            int marketType = GTConfig.instance().sortMode;
            // Example: mode 0 becomes 2 and shows participatesubstance, the same icon
            // updateSelfNameIcon picks for mode 2. A mode outside 0, 1 and 2 matches no case and
            // stays as it is, yet the list still reloads below.
            switch (marketType)
            {
                case 0:
                {
                    GTConfig.instance().sortMode = 2;
                    selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.participatesubstance, 0);
                    break;
                }
                case 2:
                {
                    GTConfig.instance().sortMode = 1;
                    selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.significanceoffense, 0);
                    break;
                }
                case 1:
                {
                    GTConfig.instance().sortMode = 0;
                    selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.memberstart, 0);
                    break;
                }
            }

            if (adapter != null)
            {
                // A Handler created this way binds to the calling thread's Looper, which is the
                // main thread for a click callback.
                Handler handler = new Handler();
                adapter.loadProducts(GTConfig.instance().sortMode, handler, emptyLayout, productList);
            }
        }
    }

    public void loadData()
    {
        // Returns before touching the loading indicator while the adapter or views are not ready
        // yet.
        if (adapter == null)
            return;

        if (emptyLayout == null || this.productList == null)
            return;

        // Hides the indicator only once campaign data is loaded and the order flag is set;
        // otherwise makes it visible.
        if (CampaignTracker.dataLoaded
                && OrderManager.getInstance().isFlagged(StringHelper.combine("",
                ""))
        )
        {
            hideQuoteAnim();
        }
        else
        {
            quoteAnimView.setVisibility(View.VISIBLE);
        }

        // The indicator update above still happens when a gesture in progress postpones the load.
        if (this.productList.scrolling || this.productList.dragging)
            return;

        Handler handler = new Handler();
        adapter.loadProducts(GTConfig.instance().sortMode, handler, emptyLayout, this.productList);

    }


    //根据行情模式刷新ICON
    public final void updateSelfNameIcon()
    {
        // This guard allows calls from setUserVisibleHint before initViews has run.
        if (selfNameView == null)
        {
            return;
        }
        // This quote type gets a fixed icon regardless of the sort mode.
        if (quoteType.equals(StringHelper.combine("", "")))
        {
            selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.surveyurge, 0);
            return;
        }
        // Same mode-to-icon mapping as onSelfNameClick; an unknown mode leaves the current icon
        // unchanged.
        switch (GTConfig.instance().sortMode)
        {
            case 0:
            {
                selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.memberstart, 0);
                break;
            }
            case 2:
            {
                selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.participatesubstance, 0);
                break;
            }
            case 1:
            {
                selfNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.significanceoffense, 0);
                break;
            }

        }
    }

    public final void hideQuoteAnim()
    {
        // Runs 10 ms later on the title view's queue and hides the indicator only if distributes
        // is non-null and non-empty and the indicator is still visible; titleLayout must already
        // be bound.
        titleLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (OrderManager.getInstance().distributes != null
                        && OrderManager.getInstance().distributes.entrySet().size() > 0
                        && quoteAnimView.getVisibility() == View.VISIBLE
                )
                {
                    quoteAnimView.setVisibility(View.GONE);
                }
            }
        }, 10);
    }
}

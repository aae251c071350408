/*
 * Shows one category's product quotes in a RecyclerView, with an empty-state layout, an optional
 * header, sub tabs and a display-mode toggle. newInstance stores the category id and auto-refresh
 * flag as arguments, and onCreate reads them back. initViews binds views and click handlers, and
 * initData builds the ProductListAdapter, so initViews must run first. Tab and display mode live
 * in GTConfig.instance() rather than in the fragment, and refreshView reloads through
 * adapter.loadProducts. RxBus events subscribed in onRetry set the paused flag that onProgress
 * checks, and switch between the list and the empty layout.
 */
package app.product2;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign2.CampaignTracker;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import device.DeviceInfo;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.market.list.ProductListAdapter;

import app.order.OrderManager;

import scheme.sugar.hello.helpful.AssociateEffort;

import app.text2.StringHelper;

import app.theme.TrendTheme;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 商品列表-商品报价列表
 */
public class ProductListFragment extends BaseFragment {

    public LinearLayoutManager layoutManager;
    public TextView percentView;           // 切换百分比和点子按钮
    public AssociateEffort quoteAnim;
    public GrantThat productList;

    /**
     * Shown in place of productList when there is nothing to list or the guest state applies; the
     * two views are toggled as a pair.
     */
    public LinearLayout emptyLayout;
    public TextView emptyIcon;
    public ImageView emptyImage;

    public TextView selfGuestIcon;
    public TextView selfNameView;
    public View subTabLayout;

    public TextView tabView0;
    public TextView tabView1;
    public TextView tabView2;

    public ProductListAdapter adapter;

    public String defaultTag = StringHelper.decode("", "");
    public boolean autoRefresh = false;
    /**
     * Defaults to 14 and is replaced in onCreate from the arguments. The value 16 selects the
     * CampaignTracker branches in onPageReady and refreshView.
     */
    public String categoryId = String.valueOf(14);
    public boolean isSelf = false;
    /**
     * Set and cleared by two RxBus subscriptions in onRetry; while it is true, onProgress skips
     * item refreshes.
     */
    public boolean paused = false;
    /**
     * Set to true by any setUserVisibleHint call, whatever the argument, and never cleared in this
     * class.
     */
    public boolean visibleHinted = false;

    /**
     * The argument keys must match the ones onCreate reads back, or the fragment keeps its field
     * defaults.
     */
    public static ProductListFragment newInstance(String id, boolean isAutoRefresh) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.decode("", ""), id);
        args.putBoolean(StringHelper.decode("", ""), isAutoRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        percentView = rootView.findViewById(R.id.percent_view);
        quoteAnim = rootView.findViewById(R.id.quote_anim);

        productList = rootView.findViewById(R.id.lv_product_list);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyIcon = rootView.findViewById(R.id.empty_icon);
        emptyImage = rootView.findViewById(R.id.empty_image);

        selfGuestIcon = rootView.findViewById(R.id.self_guest_icon);
        selfNameView = rootView.findViewById(R.id.tv_fg_quote_self_name);
        subTabLayout = rootView.findViewById(R.id.sub_tab_layout);
        tabView1 = rootView.findViewById(R.id.tab_view1);
        tabView2 = rootView.findViewById(R.id.tab_view2);
        tabView0 = rootView.findViewById(R.id.tab_view0);

        percentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePercent();
            }
        });

        //线性布局管理者 设置为listView或者listView   默认就是垂直
        layoutManager = new LinearLayoutManager(getActivity());
        // The manager is kept in a field because onProgress asks it for the visible item range.
        productList.setLayoutManager(layoutManager);

        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityManager.openMountCompeteForResult(getActivity());
            }
        });

        // Each tab writes its own value to GTConfig.subTabType: -1 here, 1 for tabView1 and 0 for
        // tabView2. Clicking the tab that is already selected returns early and skips the recolor
        // and reload.
        tabView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GTConfig.instance().subTabType == -1)
                    return;
                GTConfig.instance().subTabType = -1;
                updateTabColors();

                refreshView();

            }
        });
        tabView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GTConfig.instance().subTabType == 1)
                    return;
                GTConfig.instance().subTabType = 1;
                updateTabColors();

                refreshView();

            }
        });
        tabView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GTConfig.instance().subTabType == 0)
                    return;
                GTConfig.instance().subTabType = 0;
                updateTabColors();

                refreshView();


            }
        });
    }


    @Override
    public void initData() {
        // 默认使用这个adapter
        adapter = new ProductListAdapter(categoryId, getActivity());

        productList.setAdapter(adapter);
        // The list starts hidden. The CampaignDistribute handler subscribed in onRetry is one
        // place that later chooses between it and the empty layout.
        productList.setVisibility(View.GONE);



        // The header is added for every device code except 33, which is why the header lookup
        // below checks for null.
        if (DeviceInfo.getCode() != 33) {
            addHeaderView(productList);
        }

        //显示子tab
        if (categoryId.equals(StringHelper.decode("", ""))) {
            // Sub tabs appear only for the category matching this decoded key. They are recolored
            // first so the highlighted tab matches the stored subTabType.
            updateTabColors();
            subTabLayout.setVisibility(View.VISIBLE);
        } else
            subTabLayout.setVisibility(View.GONE);

        // 设置Header的点击
        View headerView = adapter.getHeaderView();
        if (headerView != null) {
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.openMountCompeteForResult(getActivity());
                }
            });
        }
        // 添加提示文字
        showSwitchHint();


        updatePercentIcon();

        // Without auto refresh, the first load waits for another refreshView trigger, such as a
        // tab click or onPageHidden.
        if(autoRefresh)
            refreshView();

    }

    @Override
    public void onPageReady() {
        // Category 16 submits the ids from CampaignTracker; every other category submits the ids
        // that OrderManager filters for it.
        if (categoryId.equals(String.valueOf(16))) {
            NativeBridge.getInstance().submitCampaigns(CampaignTracker.getSelectedIdList());
        } else {
            NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(categoryId));
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // Hiding the page triggers a full reload through refreshView, which still returns early if
        // the adapter or views are missing.
        refreshView();
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        // Progress ticks are dropped while the list scrolls or flings, while paused, or before the
        // adapter and layout manager exist, so rows are not rebuilt under a moving list.
        if (productList == null || productList.scrolling || productList.flinging || paused || adapter == null || layoutManager == null)
            return;
        // Only the visible range is passed, so the adapter can limit the update to those rows.
        // RecyclerView reports -1 for both positions when no item is laid out.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        adapter.refreshItem(progress, firstVisibleItem, lastVisibleItem);
    }


    @Override
    public void onRetry() {
        // Each stream is keyed by a StringHelper.decode result and registered through
        // addSubscription. Handlers observe on the main thread because they touch views.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.decode("", ""), CampaignDistribute.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute reporterScore) {
                try {
                    // Example: with one item in category 14 the empty layout shows. With one item
                    // in any other category, or with two or more items, the list shows. Exceptions
                    // are printed and not rethrown.
                    if (adapter.getItemCount() < 2 && categoryId.equals(String.valueOf(14))) {
                        productList.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        productList.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));

        addSubscription(RxBus.getDefault().toObservable(StringHelper.decode("", ""), Object.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Object>() {
            @Override
            public void accept(Object o) {
                // Stops the per-progress updates in onProgress until the next subscription's event
                // clears the flag.
                paused = true;
            }
        }));

        addSubscription(RxBus.getDefault().toObservable(StringHelper.decode("", ""), Object.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Object>() {
            @Override
            public void accept(Object o) {
                paused = false;
            }
        }));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read only when arguments exist, and the keys must equal those written in
            // newInstance.
            categoryId = getArguments().getString(StringHelper.decode("", ""));
            autoRefresh = getArguments().getBoolean(StringHelper.decode("", ""));
        }
    }

    public void updateTabColors() {
        // Returns quietly if called before initViews has bound all three tabs.
        if (tabView1 == null || tabView2 == null || tabView0 == null)
            return;
        // Exactly one tab gets the accent color and highlight background: 1 selects tabView1, 0
        // selects tabView2, and any other value, including -1, selects tabView0.
        if (GTConfig.instance().subTabType == 1) {
            tabView1.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tabView1.setBackgroundResource(R.drawable.foundercompose);
            tabView2.setTextColor(TrendTheme.getInstance().colorC);
            tabView2.setBackgroundResource(R.drawable.fortunewrong);
            tabView0.setTextColor(TrendTheme.getInstance().colorC);
            tabView0.setBackgroundResource(R.drawable.fortunewrong);

        } else if (GTConfig.instance().subTabType == 0) {
            tabView1.setTextColor(TrendTheme.getInstance().colorC);
            tabView1.setBackgroundResource(R.drawable.fortunewrong);
            tabView2.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tabView2.setBackgroundResource(R.drawable.foundercompose);
            tabView0.setTextColor(TrendTheme.getInstance().colorC);
            tabView0.setBackgroundResource(R.drawable.fortunewrong);
        } else {
            tabView1.setTextColor(TrendTheme.getInstance().colorC);
            tabView1.setBackgroundResource(R.drawable.fortunewrong);
            tabView2.setTextColor(TrendTheme.getInstance().colorC);
            tabView2.setBackgroundResource(R.drawable.fortunewrong);
            tabView0.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tabView0.setBackgroundResource(R.drawable.foundercompose);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.mrsincentive;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHinted = true;
    }


    //点子快速切换
    public void togglePercent() {
        // Ignored on fast repeat clicks, when the adapter holds fewer than two items, or for the
        // sub-tab category, whose icon updatePercentIcon sets separately.
        if (ClickGuard.isFastClick())
            return;
        if (adapter == null || adapter.getItemCount() < 2)
            return;
        if (categoryId.equals(StringHelper.decode("", "")))
            return;

        // Cycles quoteShowType from 0 to 2 to 1 and back to 0, setting the matching icon each
        // time. Any other value is left unchanged, but the list still reloads.
        if (GTConfig.instance().quoteShowType == 0) {
            GTConfig.instance().quoteShowType = 2;
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.participatesubstance, 0);
        } else if (GTConfig.instance().quoteShowType == 2) {
            GTConfig.instance().quoteShowType = 1;
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.significanceoffense, 0);
        } else if (GTConfig.instance().quoteShowType == 1) {
            GTConfig.instance().quoteShowType = 0;
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.memberstart, 0);
        }

        if (adapter != null) {
            // The Handler binds to the calling thread, which is the main thread here because this
            // runs from a click.
            Handler handler = new Handler();
            adapter.loadProducts(GTConfig.instance().quoteShowType, handler, emptyLayout, productList);
        }
    }

    /**
     * 刷新全部条目
     */
    public void refreshView() {
        if (adapter == null || emptyLayout == null || productList == null)
            return;

        // quoteAnim stays visible until OrderManager reports the data as flagged; category 16 also
        // needs CampaignTracker.dataLoaded.
        if (categoryId.equals(String.valueOf(16))) {
            if (CampaignTracker.dataLoaded && OrderManager.getInstance().isFlagged(StringHelper.decode("", ""))) {
                quoteAnim.setVisibility(View.GONE);
            } else {
                quoteAnim.setVisibility(View.VISIBLE);
            }
        } else {
            if (OrderManager.getInstance().isFlagged("" + categoryId)) {
                quoteAnim.setVisibility(View.GONE);
            } else {
                quoteAnim.setVisibility(View.VISIBLE);
            }
        }

        // For the sub-tab category, login type 0 shows the guest hint and empty image, hides the
        // list, and returns before any product load.
        if (categoryId.equals(StringHelper.decode("", ""))) {
            isSelf = GTConfig.instance().getLoginType() == 0;
            if (isSelf) {
                selfGuestIcon.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.mipmap.poplady);
                emptyIcon.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                productList.setVisibility(View.GONE);
                quoteAnim.setVisibility(View.GONE);
                return;
            } else {
                selfGuestIcon.setVisibility(View.GONE);
                emptyImage.setImageResource(R.mipmap.reportleast);
                emptyIcon.setVisibility(View.VISIBLE);
            }
        }

        // Loading is skipped during a scroll or fling, but the name label below is still updated.
        if (!productList.scrolling && !productList.flinging) {
            Handler handler = new Handler();
            adapter.loadProducts(GTConfig.instance().quoteShowType, handler, emptyLayout, productList);
        }



        // The label uses the second string only when the feature flag is on and the login type is
        // not 0.
        if (ConfigUtil.instance().isFeatureThree()) {
            if (GTConfig.instance().getLoginType() == 0) {
                selfNameView.setText(QuiteRepresent.getAppString(R.string.darkon));
            } else {
                selfNameView.setText(QuiteRepresent.getAppString(R.string.chairmanretire));
            }
        } else
            selfNameView.setText(QuiteRepresent.getAppString(R.string.darkon));
    }

    /**
     * 设置 头部的视图
     */
    public final void addHeaderView(RecyclerView parent) {
        // attachToRoot is false, so the parent supplies layout params while the adapter decides
        // where the header is placed.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.chineseshadow, parent, false);
        if (adapter != null) {
            adapter.setHeaderView(view);
        }
    }

    /**
     * Runs only for the sub-tab category and puts its text on selfGuestIcon.
     */
    public final void showSwitchHint() {
        if (!categoryId.equals(StringHelper.decode("", "")))
            return;

        String str = QuiteRepresent.getAppString(R.string.noseproper);
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan openClass = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getActivity().getResources().getColor(R.color.accompanymeaning)); //代表的是字体的颜色
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActivityManager.openPrayChristianTimed(getActivity(), 200, 5);
            }
        };
        // Makes the characters at indices 6 and 7 clickable, because end index 8 is exclusive. The
        // string must have at least 8 characters, or setSpan throws.
        spannableString.setSpan(openClass, 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selfGuestIcon.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span would not
        // respond.
        selfGuestIcon.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void updatePercentIcon() {
        if (percentView == null)
            return;
        // Uses the same quoteShowType-to-icon mapping as togglePercent, so the icon matches the
        // mode kept in GTConfig. The sub-tab category gets its own icon.
        if (categoryId.equals(StringHelper.decode("", ""))) {
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.surveyurge, 0);
        } else if (GTConfig.instance().quoteShowType == 0) {
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.memberstart, 0);
        } else if (GTConfig.instance().quoteShowType == 2) {
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.participatesubstance, 0);
        } else if (GTConfig.instance().quoteShowType == 1) {
            percentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.significanceoffense, 0);
        }
    }
}

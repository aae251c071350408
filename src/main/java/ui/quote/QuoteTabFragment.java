/*
 * Shows one quote type's product list and keeps it in step with login state, a shared tab filter
 * and load progress. onCreate reads the type and an autoload flag from the arguments. initViews
 * binds the views and wires the sub-tabs, which write GTConfig.instance().tabFilter and then
 * redraw. initData builds the adapter and, if the flag is set, calls updateView, which picks the
 * loading, empty or list state and asks the adapter to load. onProgress refreshes only the visible
 * rows, and two bus subscriptions made in onRetry pause and resume that refresh through the
 * suspended field.
 */
package ui.quote;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign2.CampaignTracker;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import device.DeviceInfo;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.order.OrderManager;

import app.product.list3.ProductListAdapter;

import scheduler.UiScheduler;

import scheme.sugar.hello.helpful.AssociateEffort;

import app.text2.StringHelper;

import app.theme.TrendTheme;

public class QuoteTabFragment extends BaseFragment {

    /**
     * Default type "14", which stays in place unless onCreate finds arguments to read from.
     */
    public String quoteType = String.valueOf(14);

    /**
     * The list widget; its loading and refreshing flags are checked before every load or progress
     * refresh.
     */
    public GrantThat listView;

    public TextView selfNameView;

    public TextView guestIcon;

    public LinearLayoutManager layoutManager;

    public AssociateEffort quoteAnimView;

    public LinearLayout emptyLayout;
    public ImageView emptyImage;
    public TextView emptyIcon;

    public ProductListAdapter adapter;

    public View subTabLayout;
    public TextView tabView1, tabView2, tabView0;
    public LinearLayout titleLayout;

    /**
     * Set only by updateView, and only for the sub-tab quote type: true when the login state is 0.
     */
    public boolean isEmptyState = false;

    /**
     * Read from the arguments; when true, initData calls updateView at once instead of waiting for
     * a later trigger.
     */
    public boolean loadOnStart = false;

    /**
     * Toggled by the two subscriptions made in onRetry; while it is true, onProgress skips its row
     * refresh.
     */
    public boolean suspended = false;

    public final String keyString = StringHelper.combine("", "");

    /**
     * Stores the type and flag under keys built with StringHelper.combine; onCreate reads them
     * back with the same calls, so the two key pairs must stay identical.
     */
    public static QuoteTabFragment newInstance(String type, boolean loadOnStart) {
        QuoteTabFragment fragment = new QuoteTabFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), type);
        args.putBoolean(StringHelper.combine("", ""), loadOnStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

        titleLayout = rootView.findViewById(R.id.title_layout);
        quoteAnimView = rootView.findViewById(R.id.quote_anim);
        listView = rootView.findViewById(R.id.lv_product_list);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyIcon = rootView.findViewById(R.id.empty_icon);
        emptyImage = rootView.findViewById(R.id.empty_image);
        selfNameView = rootView.findViewById(R.id.tv_fg_quote_self_name);
        guestIcon = rootView.findViewById(R.id.self_guest_icon);

        subTabLayout = rootView.findViewById(R.id.sub_tab_layout);
        tabView1 = rootView.findViewById(R.id.tab_view1);
        tabView2 = rootView.findViewById(R.id.tab_view2);
        tabView0 = rootView.findViewById(R.id.tab_view0);

        // Kept in a field because onProgress asks it for the first and last visible positions.
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        emptyIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityManager.openMountCompeteForResult(getActivity());
            }
        });

        // The three tabs map to filter values -1 (tabView0), 1 (tabView1) and 0 (tabView2).
        // Tapping the tab that is already selected returns early, so it causes no reload.
        tabView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GTConfig.instance().tabFilter == -1)
                    return;
                GTConfig.instance().tabFilter = -1;
                updateTabColors();
                updateView();
            }
        });

        tabView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GTConfig.instance().tabFilter == 1)
                    return;
                GTConfig.instance().tabFilter = 1;
                updateTabColors();
                updateView();
            }
        });

        tabView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GTConfig.instance().tabFilter == 0) {
                    return;
                }
                GTConfig.instance().tabFilter = 0;
                updateTabColors();
                updateView();
            }
        });
    }


    @Override
    public void initData() {
        // The list starts hidden; it is shown again only through the adapter's load, which
        // receives the list and the empty layout.
        adapter = new ProductListAdapter(quoteType, getActivity());
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);

        // On SDK 33 no extra view is inflated. The view from addHeaderView goes through
        // setFooterView, so the getFooterView check below may find none.
        if (DeviceInfo.getSdkVersion() != 33) {
            addHeaderView(listView);
        }

        // The same type key also enables the login-based empty state in updateView and the link in
        // addClickableLink.
        if (quoteType.equals(StringHelper.combine("", ""))) {
            updateTabColors();
            subTabLayout.setVisibility(View.VISIBLE);
        } else {
            subTabLayout.setVisibility(View.GONE);
        }

        // Gives the footer the same action as the empty-state button.
        View view = adapter.getFooterView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.openMountCompeteForResult(getActivity());
                }
            });
        }

        addClickableLink();

        if (loadOnStart) {
            updateView();
        }
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // Type "16" submits the campaign tracker's selected ids. Every other type submits the
        // order manager's ids filtered by the type string.
        if (quoteType.equals(String.valueOf(16))) {
            NativeBridge.getInstance().submitCampaigns(CampaignTracker.getSelectedIdList());
        } else {
            NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(quoteType));
        }

    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // Hiding the page still runs a full updateView, which includes a product load when the
        // list is idle.
        updateView();
    }

    public void releaseResources() {

    }

    /**
     * The checks run in order: list busy, refresh paused or page not visible, then adapter or
     * layout manager missing. Any of them cancels the refresh.
     */
    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        if (listView == null || listView.loading) {
            return;
        }
        if (listView == null || listView.refreshing) {
            return;
        }
        if (suspended || !getUserVisibleHint()) {
            return;
        }
        if (adapter == null || layoutManager == null) {
            return;
        }

        // With no rows both positions can be RecyclerView.NO_POSITION (-1); they are passed on
        // unchanged. Example: rows 3 to 9 on screen give first=3 and last=9.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        adapter.refreshProductItem(progress, first, last);
    }

    /**
     * Each call adds one pause subscription and one resume subscription. Both deliver on the main
     * thread, so suspended is written there.
     */
    @Override
    public void onRetry() {

        // 收到通知时挂起列表刷新
        addSubscription(RxBus
                .getInstance()
                .toObservable(StringHelper.combine("", ""), Object.class)
                .observeOn(UiScheduler.mainThread())
                .subscribe(new ThrowingConsumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        suspended = true;
                    }
                }));
        // 收到通知时恢复列表刷新
        addSubscription(RxBus
                .getInstance()
                .toObservable(StringHelper.combine("", ""), Object.class)
                .observeOn(UiScheduler.mainThread())
                .subscribe(new ThrowingConsumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        suspended = false;
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.boundaryawful;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the defaults of "14" and no autoload remain.
        if (getArguments() != null) {
            quoteType = getArguments().getString(StringHelper.combine("", ""));
            loadOnStart = getArguments().getBoolean(StringHelper.combine("", ""));
        }
    }

    /**
     * The selected tab gets the accompanymeaning colour and the foundercompose background; the
     * others get theme colorC and fortunewrong. Any filter value other than 1 or 0 selects
     * tabView0. Nothing happens before initViews has bound the tabs.
     */
    public void updateTabColors() {
        if (tabView1 == null || tabView2 == null || tabView0 == null)
            return;
        if (GTConfig.instance().tabFilter == 1) {
            tabView1.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tabView1.setBackgroundResource(R.drawable.foundercompose);

            tabView2.setTextColor(TrendTheme.getInstance().colorC);
            tabView2.setBackgroundResource(R.drawable.fortunewrong);

            tabView0.setTextColor(TrendTheme.getInstance().colorC);
            tabView0.setBackgroundResource(R.drawable.fortunewrong);
        } else if (GTConfig.instance().tabFilter == 0) {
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


    public void updateView() {
        // Does nothing until both initViews and initData have run.
        if (adapter == null || emptyLayout == null || listView == null)
            return;

        // For "16" the animation stays visible until the campaign data has loaded and the keyed
        // flag is set. Other types wait on their own flag, so "14" with its flag unset keeps the
        // animation shown.
        if (quoteType.equals(String.valueOf(16))) {
            if (!CampaignTracker.dataLoaded || !OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
                quoteAnimView.setVisibility(View.VISIBLE);
            } else {
                quoteAnimView.setVisibility(View.GONE);
            }
        } else {
            if (!OrderManager.getInstance().isFlagged("" + quoteType)) {
                quoteAnimView.setVisibility(View.VISIBLE);
            } else {
                quoteAnimView.setVisibility(View.GONE);
            }
        }

        if (quoteType.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getLoginState() == 0) {
                isEmptyState = true;
            } else {
                isEmptyState = false;
            }
            // The empty state returns before the load and before selfNameView is set, so a
            // logged-out user triggers no product request.
            if (isEmptyState) {
                guestIcon.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.mipmap.poplady);
                emptyIcon.setVisibility(View.GONE);

                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                quoteAnimView.setVisibility(View.GONE);
                return;
            } else {
                guestIcon.setVisibility(View.GONE);
                emptyImage.setImageResource(R.mipmap.reportleast);
                emptyIcon.setVisibility(View.VISIBLE);
            }
        }

        // Skipped while a load or refresh is in progress, so repeated triggers do not start
        // overlapping loads.
        if (!listView.loading && !listView.refreshing)
            adapter.loadProducts(GTConfig.instance().loadType, new Handler(), emptyLayout, listView);

        // The second name string appears only when feature three is on and the login state is not
        // 0; in every other case darkon is used.
        if (ConfigUtil.instance().isFeatureThree()) {
            if (GTConfig.instance().getLoginState() == 0)
                selfNameView.setText(QuiteRepresent.getAppString(R.string.darkon));
            else
                selfNameView.setText(QuiteRepresent.getAppString(R.string.chairmanretire));
        } else selfNameView.setText(QuiteRepresent.getAppString(R.string.darkon));
    }


    // 添加headerView
    public void addHeaderView(RecyclerView parent) {
        // Inflated with attachToRoot false so the adapter controls where it goes. Nothing is
        // registered if the adapter does not exist yet, so initData must create the adapter before
        // calling this.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.chineseshadow, parent, false);
        if (adapter != null)
            adapter.setFooterView(header);
    }


    public final void addClickableLink() {
        // Only the sub-tab quote type shows this link.
        if (!quoteType.equals(StringHelper.combine("", ""))) {
            return;
        }

        String text = QuiteRepresent.getAppString(R.string.noseproper);
        // 设置整个字符串
        SpannableString spannableText = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置文本颜色
                ds.setColor(getActivity().getResources().getColor(R.color.accompanymeaning));
                // 去掉文本下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActivityManager.openPrayChristianTimed(getActivity(), 200, 5);
            }
        };
        // The span covers characters 6 and 7, because the end index is exclusive. The noseproper
        // string must be at least 8 characters long or setSpan throws IndexOutOfBoundsException.
        int start = 6;
        int end = 8;
        spannableText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 应用设置到 TextView
        guestIcon.setText(spannableText);
        // 启用超链接样式
        guestIcon.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/*
 * Shows a message-category list whose data comes first from a per-user cache and then from the
 * network, along with a notification-permission banner, a contact entry with a count badge and a
 * title-bar popup menu. Startup runs initViews, which finds views and creates the BankApi
 * presenter, and then initData for the title bar, the list and resetLoadedFlag. reload updates the
 * banner through onHiddenChanged(false) and then calls loadCachedNews, which shows cached items
 * unless a network result already arrived and always continues into requestNews. requestNews
 * filters the server list by GTConfig mode, fills NewsAdapter, stores the unread total and caches
 * the list under getRequestKey.
 */
package ui.news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

import functional.ThrowingConsumer;

import run.feeling.analyst.WonderfulSake;
import run.would.first.RomanticBirth;

import app.ui.base.BaseFragment;
import app.trade.page.TradeUtil;
import app.cache.CacheManager;
import app.log2.LogUtil;
import app.text2.StringHelper;
import app.scheduler2.AndroidSchedulers;
import app.settings2.SettingsDispatcher;
import app.bank.BankApi;
import app.coupon2.RequestManager;
import app.decor.DividerItemDecoration;
import app.callback4.RemoteConfig;
import app.device2.DeviceHelper;
import app.notify.NotificationHelper;
import app.search.BaseActivity;
import app.widgets.DialogClickListener;
import image.assets.AssetBitmaps;
import popup3.TwoItemPopup;
import ui.popup2.OpenTipDialog;
import dialogs.DialogUtil;
import bus.RxBus;
import adapters.BaseAdapter2;
import listeners.ItemClickListener;
import holders.BaseViewHolder;
import drawables.ColorUtil;

public class NewsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cache key that getRequestKey returns when no valid trading config exists, so all such
     * sessions share one cache entry.
     */
    public static final String guestKey = StringHelper.combine("","");

    /**
     * Static, so a dismissal holds for every instance of this fragment for as long as the process
     * lives.
     */
    public static boolean notificationDismissed; // {zh} 用户手动关闭了开启通知的提示 {en} Close the notification
    public NestedScrollView refreshRoot;
    public ChinesePublication titleBar;

    public View notificationBar;
    public RecyclerView recyclerView;

    public View statusBarSpacer;
    public View animView;

    public View contactLayout;

    public TextView contactCount;

    public TextView loginText;

    public WonderfulSake netErrorLayout;
    public View animLayout;
    public TextView contactTitle;

    /**
     * Issues the list and settings requests; it is created in initViews and again lazily in
     * requestNews if it is still null.
     */
    public BankApi presenter;

    public NewsAdapter adapter;
    /**
     * Log tag for the request and cache traces below.
     */
    public String trackingKey=StringHelper.combine("","");
    /**
     * Backing list passed to NewsAdapter at construction; later updates go through
     * adapter.setItems instead.
     */
    public List<RomanticBirth.PushBean.DetailListBean> newsItems = new ArrayList<>();
    /**
     * Becomes true once a network result fills the adapter; loadCachedNews checks it so a late
     * cache read cannot replace newer data, and resetLoadedFlag clears it.
     */
    public boolean dataLoaded = false;
    public  DialogUtil disposable = null;

    /**
     * Sums getCount over the list; counts 2, 0 and 3 store 5, and an empty list stores 0. The
     * total goes to GTConfig under a fixed key, then a true event is posted on RxBus.
     */
    public final void saveUnreadCount(List<RomanticBirth.PushBean.DetailListBean> data) {
        int unreadCount = 0;
        for (int i = 0; i < data.size(); i++) {
            unreadCount = unreadCount + data.get(i).getCount();
        }
        GTConfig.instance().putInt(StringHelper.combine("",""), unreadCount);
        RxBus.getInstance().post(StringHelper.combine("",""), true);
    }

    public final void requestNews() {
        // Covers calls made before initViews has created the presenter.
        if (presenter == null) {
            RequestManager requestManager = new RequestManager(this);
            presenter = new BankApi(requestManager);
        }
        presenter.fetchBanks(new RequestManager.ResultCallback() {
            @Override
            public void onResult(RequestManager.RequestResult result) {

                // Only a parsed response whose data is a RomanticBirth changes the list; parsed
                // data of another type leaves everything as is but still reaches updateEmptyState.
                if (true == result.parseJson) {
                    if (result.data instanceof RomanticBirth) {
                        RomanticBirth loginBean = (RomanticBirth) result.data;
                        RomanticBirth.PushBean pushBean = loginBean.data;
                        List<RomanticBirth.PushBean.DetailListBean> listBeans = new ArrayList();

                        for (int i = 0; i < pushBean.getDetailList().size(); i++) {
                            // In mode 0 only entries whose touristDisplay equals a fixed key are
                            // kept, and equals is called on that value; in any other mode every
                            // entry is kept.
                            if (GTConfig.instance().getMode() == 0) {

                                if (pushBean.getDetailList().get(i).getTouristDisplay().equals(StringHelper.combine("",""))) {
                                    listBeans.add(pushBean.getDetailList().get(i));
                                }
                            } else {

                                listBeans.add(pushBean.getDetailList().get(i));
                            }
                        }
                        // Adapter, stored unread total, dataLoaded and cache all take the same
                        // filtered list, so a later cache read returns what is on screen.
                        adapter.setItems(listBeans);
                        saveUnreadCount(listBeans);
                        dataLoaded = true;
                        CacheManager.getInstance().save(getRequestKey(), listBeans);

                        LogUtil.errorTag(trackingKey,StringHelper.combine("","")+pushBean.getPopTitle());
                        // Popup fields are copied into GTConfig only when the pop title is not the
                        // empty string; otherwise values stored earlier remain.
                        if(!pushBean.getPopTitle().equals("")){
                            GTConfig.instance().pushMessageId=pushBean.getPushMessageId();
                            GTConfig.instance().popTitle=pushBean.getPopTitle();
                            GTConfig.instance().popContent=pushBean.getPopContent();
                            GTConfig.instance().popUrl=pushBean.getPopUrl();
                        }
                    }
                } else {
                    LogUtil.error(result.parseJson+StringHelper.combine("","")+result.errorCode);
                    // A failed parse shows the error layout and passes the error code to
                    // showError.
                    showError(result.errorCode);
                }
                LogUtil.errorTag(trackingKey,result.parseJson+StringHelper.combine("","")+result.errorCode+StringHelper.combine("","")+result.error);
                // Runs after both outcomes, but it only changes views when the adapter holds
                // items.
                updateEmptyState();
            }
        });
    }

    public void onContactClicked() {
        // Clears a stored count and hides the badge before the settings dispatcher opens its
        // screen.
        GTConfig.instance().putInt(StringHelper.combine("",""), 0);

        contactCount.setVisibility(View.GONE);

        SettingsDispatcher dispatcher = new SettingsDispatcher();
        dispatcher.enterApp(getActivity());
    }

    public OpenTipDialog dialog;

    public void showNotificationDialog() {
        // Created on the first tap and reused on later ones.
        if (dialog == null) {
            dialog = new OpenTipDialog(hostActivity);
        }
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.asiandefense;
    }

    public final void updateEmptyState() {
        // With no items this does nothing and leaves the error or loading views as they are; with
        // items it shows the list and hides the animation and error layout.
        if (adapter != null && adapter.getItems().size() > 0) {
            animView.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (loginText != null) {
                // loginText is visible only while TradeUtil reports no valid config.
                loginText.setVisibility(TradeUtil.hasValidConfig() ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final void resetLoadedFlag() {
        dataLoaded = false;
        // Passing true runs only the base implementation, so the banner logic in onHiddenChanged
        // is skipped here.
        onHiddenChanged(true);
    }

    public final void initNewsList() {
        // With nested scrolling off, scrolling is left to the parent container.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new NewsAdapter(newsItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setItemClickListener(new BaseAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adaperer, View view, int position) {

                // The clicked item's type code and name open the next screen; hostActivity must be
                // a BaseActivity or this cast fails.
                RomanticBirth.PushBean.DetailListBean news = (RomanticBirth.PushBean.DetailListBean) adaperer.getItem(position);
                ActivityManager.openHearDuringForResult(news.getTypeCode(), news.getTypeName(),
                        ((BaseActivity) hostActivity));
            }
        });
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(hostActivity, 1);
        divider.setDivider(ColorUtil.getDrawable(hostActivity, R.drawable.careerincident));
        recyclerView.addItemDecoration(divider);
    }

    public final void initTitleBar() {
        titleBar.rightTextView.setTextBold(false);
        titleBar.titleTextView.setTextSize(19);
        titleBar.titleTextView.setTextBold(true);
        titleBar.setLeftResource(R.mipmap.orangecommission, 0);
        titleBar.setLineVisibility(View.GONE);
        titleBar.setAppTitle(R.string.almostdrop);
        titleBar.setRightResource(R.mipmap.fleshmail, 0);
        titleBar.setRightButton(true);
        titleBar.leftTextView.setTextColorValue(getResources().getColor(R.color.forwarddeputy), getResources().getColor(R.color.forwarddeputy));

        titleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int viewId) {
                // The left button closes the host activity, and the right button toggles the tip
                // popup.
                if (viewId == R.id.title_left_btn) {
                    getActivity().finish();
                } else if (viewId == R.id.title_right_btn) {
                    toggleTipPopup();
                }
            }
        });
    }

    public final void showError(String msg) {
        if (netErrorLayout != null) {
            // The error layout shows RemoteConfig's currentListUrl as its second text.
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentListUrl);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.GONE);
        animView.setVisibility(View.GONE);
        // showLoading2 runs for every msg except the empty string.
        if (!"".equals(msg)) {
            showLoading2(msg);
        }
    }

    @Override
    public void initViews() {
        refreshRoot = (NestedScrollView) rootView.findViewById(R.id.refresh_root);
        titleBar = (ChinesePublication) rootView.findViewById(R.id.common_title_bar);
        notificationBar =  rootView.findViewById(R.id.notificationBarGroup);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.newsRecycleView);
        statusBarSpacer =  rootView.findViewById(R.id.statu_view_height);
        animView =  rootView.findViewById(R.id.anim_view);
        contactLayout =  rootView.findViewById(R.id.contact_layout);
        contactCount = (TextView) rootView.findViewById(R.id.contact_CountTxt);
        netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        animLayout =  rootView.findViewById(R.id.anim_layout);
        contactTitle = (TextView) rootView.findViewById(R.id.contact_title);
        // The contact icon is 70 dp scaled by screen density; density 3 gives a 210-pixel
        // drawable.
        float density = DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp());
        float size = 70;
        Drawable anim = AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.theme_level_custom, (int) (size * density));
        contactTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, anim, null);

        // These buttons and loginText are all routed to this fragment's onClick.
        rootView.findViewById(R.id.contact_layout).setOnClickListener(this);
        rootView.findViewById(R.id.gotoNotificationSetBtn).setOnClickListener(this);
        rootView.findViewById(R.id.closeNotificationSetBtn).setOnClickListener(this);

        loginText = (TextView) rootView.findViewById(R.id.tv_message_login_text);
        loginText.setOnClickListener(this);

        // Tapping the error layout reruns the cache-then-network load.
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        RequestManager requestManager = new RequestManager(this);
        presenter = new BankApi(requestManager);
        // Must run after statusBarSpacer has been found above.
        adjustStatusHeight();
    }

    @Override
    public void initData() {
        initTitleBar();
        initNewsList();
        resetLoadedFlag();
    }

    @Override
    public void onRetry() {
        // Uses toObservable rather than the sticky stream of ExtraNewsFragment; each event
        // triggers a reload only while the error layout is visible.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), Bundle.class).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle data) {
                try {
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        reload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gotoNotificationSetBtn) {
            showNotificationDialog();
        } else if (v.getId() == R.id.contact_layout) {
            onContactClicked();

        } else if (v.getId() == R.id.closeNotificationSetBtn) {
            // The static flag keeps the banner hidden on later onHiddenChanged calls as well.
            notificationDismissed = true;
            notificationBar.setVisibility(View.GONE);
        } else if(v.getId() == R.id.tv_message_login_text){
            // Same target the second popup item opens when no valid config exists.
            ActivityManager.openPrayChristianTimed(getActivity(),204,2);
        }
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static class NewsAdapter extends BaseAdapter2<RomanticBirth.PushBean.DetailListBean, BaseViewHolder> {

        public NewsAdapter(List<RomanticBirth.PushBean.DetailListBean> items) {
            super(R.layout.flightgenerate, items);
        }

        @Override
        public void convert(BaseViewHolder helper, RomanticBirth.PushBean.DetailListBean item) {
            helper.setText(R.id.itemNewsTitleTxt, item.getTypeName());
            // Missing or empty content falls back to a fixed string resource.
            if (item.getLatestContent() != null && !TextUtils.isEmpty(item.getLatestContent())) {
                helper.setText(R.id.itemNewsInfoTxt, item.getLatestContent());
            } else {
                helper.setText(R.id.itemNewsInfoTxt, QuiteRepresent.getAppString(R.string.personallysalt));
            }

            helper.setText(R.id.itemNewsTimeTxt, item.getLatestTime());

            ImageView icon = (ImageView) helper.getView(R.id.itemNewsIconImg);

            TextView countTxt = (TextView) helper.getView(R.id.itemNewsCountTxt);
            countTxt.setText(String.valueOf(item.getCount()));
            // The count badge shows only for a positive count.
            if (item.getCount() > 0) {
                countTxt.setVisibility(View.VISIBLE);
            } else {
                countTxt.setVisibility(View.GONE);
            }
            // Glide shows the placeholder until the icon at the URL has loaded.
            Glide.with(context).load(item.getIconUrl()).placeholder(R.mipmap.ladyaccompany).into(icon);
        }

    }

    public final String getRequestKey() {
        // With a valid config the key is a fixed prefix followed by userId, so each user's cached
        // list is kept apart from the others.
        if (TradeUtil.hasValidConfig()) {
            return StringHelper.combine("","") + GTConfig.instance().userId;
        }
        return guestKey;
    }

    public void loadCachedNews() {
        CacheManager.getInstance().load(getRequestKey(), RomanticBirth.PushBean.DetailListBean.class, new CacheManager.ResultCallback() {
            @Override
            public void onResult(Object data) {
                try {
                    // Cached items are shown only if no network result has arrived yet; either way
                    // requestNews follows, and an exception while applying the cache still falls
                    // through to requestNews.
                    if (!dataLoaded) {
                        // Unchecked cast: the cache callback hands back its object as a list of
                        // DetailListBean.
                        List<RomanticBirth.PushBean.DetailListBean> items = (List<RomanticBirth.PushBean.DetailListBean>) data;
                        if (adapter != null) {
                            adapter.setItems(items);
                        }
                        updateEmptyState();
                    }
                    LogUtil.errorTag(trackingKey,StringHelper.combine("","")+ dataLoaded);
                    requestNews();
                } catch (Exception e) {
                    requestNews();
                }

            }
        });
    }

    public void reload() {
        // Passing false makes onHiddenChanged refresh the notification banner before loading
        // starts.
        onHiddenChanged(false);
        loadCachedNews();
    }

    public final void refreshNewsData() {

        presenter.fetchSettings(new RequestManager.ResultCallback() {
            @Override
            public void onResult(RequestManager.RequestResult result) {
                // On a successful settings call the list is reloaded, two stored counts are set to
                // 0, and a true event is posted on RxBus.
                if (true == result.parseJson) {

                    loadCachedNews();
                    GTConfig.instance().putInt(StringHelper.combine("",""), 0);
                    GTConfig.instance().putInt(StringHelper.combine("",""), 0);
                    RxBus.getInstance().post(StringHelper.combine("",""), true);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banner logic runs only on becoming visible with a host activity; the banner is hidden if
        // the user dismissed it or notifications are enabled, and shown otherwise.
        if (!hidden) {
            if (hostActivity != null) {

                if (notificationBar != null) {
                    if (!notificationDismissed) {
                        if (NotificationHelper.areNotificationsEnabled(hostActivity)) {
                            notificationBar.setVisibility(View.GONE);
                        } else {
                            notificationBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        notificationBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public final void adjustStatusHeight() {
        ViewGroup.LayoutParams statusParams = statusBarSpacer.getLayoutParams();
        // The spacer takes the status bar's height so the content below starts under it.
        statusParams.height = DeviceHelper.getInstance().getStatusBarHeight(statusBarSpacer);
        statusBarSpacer.setLayoutParams(statusParams);
    }

    public TwoItemPopup tipPopup;

    public final void toggleTipPopup() {
        // Built on the first tap; its listener handles both menu items.
        if (tipPopup == null) {
            tipPopup = new TwoItemPopup(getActivity(),
                    titleBar.rightTextView,
                    R.drawable.initiativeinner, new ItemClickListener() {
                @Override
                public void onItemClick(int position, CampaignDistribute item) {
                    // Item 0 refreshes the data and hides the contact badge; item 1 opens one
                    // screen with a valid config and the loginText target without one.
                    if (position == 0) {
                        refreshNewsData();
                        contactCount.setVisibility(View.GONE);
                    } else if (position == 1) {
                        if (TradeUtil.hasValidConfig()) {
                            ActivityManager.openCommunicateMotor(getActivity());
                        } else {
                            ActivityManager.openPrayChristianTimed(getActivity(), 204, 2);
                        }
                    }
                    // Every item tap closes the popup afterwards.
                    if (tipPopup != null) {
                        tipPopup.dismissPopup();
                    }
                }
            });
        }
        // Repeated taps alternate between showing and dismissing the popup.
        if (!tipPopup.isPopupShowing()) {
            tipPopup.showAtAnchor(titleBar.rightTextView);
        } else {
            tipPopup.dismissPopup();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipPopup != null) {
            // Once the reference is null, a later toggle would build a new popup.
            tipPopup.dismissPopup();
            tipPopup = null;
        }
    }
}

/*
 * Shows a screen for one product and seller pair, taken from the launching intent together with a
 * mode value: a result list fragment, a header bound to the matching distribute record, and a
 * one-key submit button. initLayoutView reads the extras and wires the title bar, then
 * initViewData loads the fragment and the distribute record that the header, title bar handlers
 * and submit path all read. Submitting first checks network, the distribute record and the list
 * size, then either shows a wallet selection dialog or opens another screen for a result,
 * depending on mode and a config flag. RxBus events recompute stats and rebind the header, and
 * result code 120 from a child screen is passed back up before this screen closes.
 */
package accomplish.brain.mood.operator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.search.BaseActivity;
import app.resultlist.ResultListFragment;
import app.widgets.DialogClickListener;
import app.text2.StringHelper;
import app.campaign4.CampaignCalculator;
import app.order.OrderManager;
import guard.ClickGuard;
import app.ui.prompt.PromptDialog;
import app.ui.messagedialog.MessageDialog;
import app.device2.DeviceHelper;
import network.NetworkUtil;
import scheduler.UiSchedulers;
import rx.RxBus;
import functional.ThrowingConsumer;
import session.LogBuffer;
import image.assets.AssetBitmaps;
import campaign.CampaignManager;
import dialog.LoadingDialog;
import product.list.WalletSelectDialog;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.PerhapsPeak;

import scandal.negotiation.thanks.effective.SupposedShore;

public class ClothingPureActivity extends BaseActivity {
    /**
     * Stays null until loadDistribute runs from initViewData; submitOrder does nothing while it is
     * null.
     */
    public CampaignDistribute distribute;
    public String tag = StringHelper.combine("", "");
    public int productId;
    public int sellerId;
    /**
     * Stays 0 until loadDistribute reads it from the distribute record, so the right title button
     * sends 0 if tapped before then.
     */
    public int distributeId;

    public SupposedShore headView;
    public TextView submitButton;
    /**
     * Zero and non-zero pick different button text, tip text and submit target.
     */
    public int mode = 0;
    public ResultListFragment resultFragment;

    public View tipsLayout;
    public LoadingDialog tipsDialog;
    /**
     * Held in a field so the callback can unregister itself by reference after its first run.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public PromptDialog promptDialog;

    @Override
    public int getLayoutView() {
        return R.layout.usedwar;
    }

    /**
     * Created lazily on the first mode 0 submit and reused afterwards.
     */
    public WalletSelectDialog walletDialog;

    @Override
    public void initLayoutView() {
        hasOrderDialog = true;
        Intent intent = getIntent();
        // Each extra falls back to 0 when the intent does not carry it.
        productId = intent.getIntExtra(StringHelper.combine("", ""), 0);
        sellerId = intent.getIntExtra(StringHelper.combine("", ""), 0);
        mode = intent.getIntExtra(StringHelper.combine("", ""), 0);
        headView = findViewById(R.id.headViewLayout);
        submitButton = findViewById(R.id.oneKeySubmit);
        submitButton.setOnClickListener(this);
        tipsLayout = findViewById(R.id.tips_layout);
        // Four label cases: the global config mode picks the format string (mode 1 uses one, any
        // other value the other), and this screen's mode picks the argument placed into it.
        if (GTConfig.instance().getMode() == 1) {
            if (mode == 0) {
                submitButton.setText(QuiteRepresent.getAppString(R.string.greatcopy, QuiteRepresent.getAppString(R.string.portproduction)));
            } else {
                submitButton.setText(QuiteRepresent.getAppString(R.string.greatcopy, QuiteRepresent.getAppString(R.string.conducthang)));
            }
        } else {
            if (mode == 0) {
                submitButton.setText(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.portproduction)));
            } else {
                submitButton.setText(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.conducthang)));
            }
        }
        mTitleBar.setRightBitmap(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline), 0);
        mTitleBar.setRightResource2(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_chart_cal), 0);
        // Right button opens a new-task screen with productId and distributeId; the second right
        // button passes the whole distribute record.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    ClothingPureActivity.this.finish();
                } else if (id == R.id.title_right_btn) {
                    ActivityManager.openComedyUnderstandingNewTask(ClothingPureActivity.this, productId, distributeId, 2, new FrustrationScholarship());
                } else if (id == R.id.title_right_btn2) {
                    ActivityManager.openDemonstrateBelieve(ClothingPureActivity.this, distribute);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing 120 on with setResult before finishing lets a chain of screens close one after
        // another.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.oneKeySubmit) {
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
            submitOrder();
        }
    }

    @Override
    public void initViewData() {
        loadDistribute();
    }

    public final void loadDistribute() {
        // The fragment gets the same three intent values, so its list matches the header's record.
        resultFragment = ResultListFragment.newInstance(productId, sellerId, mode);
        mCurrentTag = StringHelper.combine("", "");
        showFragment(resultFragment);
        // Registers the tip popup before the distribute lookup; the popup only appears after the
        // next layout pass.
        setupTips();
        distribute = CampaignDistribute.of(CampaignManager.getInstance().findDistribute(productId, sellerId));
        distributeId = distribute.getInt(StringHelper.combine("", ""));
        // Stats are computed before binding so the header shows current numbers; every event
        // handler below repeats this same pair of calls.
        CampaignManager.getInstance().computeStats(productId, sellerId, distribute);
        if (headView != null) {
            headView.bindDistributeWithType(distribute, null);
        }
        if (mTitleBar != null) {
            mTitleBar.setAppTitle(OrderManager.getInstance().getName(distribute));
        }
    }

    //一键下单
    public void submitOrder() {
        // Repeated fast taps are dropped before any check runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (distribute != null) {
            if (!checkDistribute(distribute)) {
                return;
            }
            if (resultFragment != null) {
                // An empty result list blocks submission and shows a prompt whose button closes
                // this screen.
                if (resultFragment.getListSize() == 0) {
                    showPromptDialog();
                    return;
                }
            }
            if (mode == 0) {
                // When the config flag is false, the wallet dialog is used in place; when it is
                // true, another screen opens for a result instead.
                if (!GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                    if (walletDialog == null) {
                        walletDialog = new WalletSelectDialog(this, productId, sellerId);
                        if (!walletDialog.isShowing()) {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                            walletDialog.show();
                        }
                    } else {
                        // On later taps the reused dialog is shown again if hidden, and its
                        // adapter is refreshed so the list reflects current data.
                        if (!walletDialog.isShowing()) {
                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                            walletDialog.show();
                        }
                        walletDialog.refreshAdapter();
                    }
                } else {
                    ActivityManager.openAdministratorVaryForResult(this, productId, sellerId);
                }
            } else {
                // Any non-zero mode always goes to a separate screen for a result, whatever the
                // config flag says.
                ActivityManager.openSpeakerDisagreeForResult(this, productId, sellerId);
            }
        }
    }

    //检测方案是否可以做单
    public final boolean checkDistribute(CampaignDistribute distribute) {
        // With no connection this returns false without showing anything itself.
        if (!NetworkUtil.isConnected()) {
            return false;
        }
        if (distribute == null) {
            showErrorDialog(StringHelper.combine("", ""));
            return false;
        }
        // The final decision is left to CampaignCalculator, fed two ints read from the record and
        // false.
        return CampaignCalculator.canProceed(this, distribute.getInt(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", "")), false);
    }

    public final void showErrorDialog(String contentCode) {
        // contentCode is a key into the cached config, and the dialog text is the value stored
        // under it.
        MessageDialog.create(this, "", ConfigUtil.instance().getCacheConfig().optString(contentCode)).show();
    }

    // Shows the tips popup once, after the first layout pass of the tips view
    public void setupTips() {
        // A persisted flag makes the popup show at most once across launches, not once per screen.
        boolean tipsShowed = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false);
        if (tipsShowed) {
            return;
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The null check stops a second popup if layout fires again before the listener is
                // removed.
                if (tipsDialog == null) {
                    tipsDialog = new LoadingDialog(ClothingPureActivity.this);
                    String content = "";
                    if (mode == 0) {
                        content = QuiteRepresent.getAppString(R.string.absolutelyallow);
                    } else {
                        content = QuiteRepresent.getAppString(R.string.oncemortgage);
                    }
                    // The 120 dp margin is converted to pixels for this device before positioning
                    // beside tipsLayout.
                    tipsDialog.showWithMargin(tipsLayout, content, LoadingDialog.POSITION_TOP_RIGHT_ALT, DeviceHelper.getInstance().dpToPx(120, ClothingPureActivity.this));
                    tipsDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(int id) {
                            tipsDialog.dismiss();
                            // Clearing the field lets the dialog be collected; the persisted flag,
                            // not this field, prevents reshowing.
                            tipsDialog = null;
                        }
                    });
                    tipsDialog.show();
                    // The flag is stored when the popup is shown, so closing the app without
                    // dismissing it still counts as shown.
                    GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                }
                // Removal runs on every call, so the listener fires once whether or not a dialog
                // was created.
                tipsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        tipsLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // limitedIds lives on the shared OrderManager singleton, so it is cleared here when this
        // screen is destroyed.
        OrderManager.getInstance().limitedIds.clear();
    }

    @Override
    public void registerRxBus() {
        // Sticky subscription: the latest posted event is also delivered at subscribe time; it
        // acts only while resumed and also refreshes an open wallet dialog.
        bindSubscription(RxBus.getDefault().toObservableSticky(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (isResumed) {
                                if (headView != null) {
                                    CampaignManager.getInstance().computeStats(productId, sellerId, distribute);
                                    headView.bindDistributeWithType(distribute, null);
                                }
                                if (walletDialog != null && walletDialog.isShowing()) {
                                    walletDialog.refreshAdapter();
                                }
                            }
                        } catch (Exception e) {
                            // Catching here keeps the exception from reaching the stream, so later
                            // events are still handled.
                            e.printStackTrace();
                        }
                    }
                }));

        // Rebinds only when the event's id matches this screen's productId and the screen is
        // resumed.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (isResumed && bundle != null) {
                                int campaign_id = bundle.getInt(StringHelper.combine("", ""));
                                if (headView != null) {
                                    if (campaign_id == productId) {
                                        CampaignManager.getInstance().computeStats(productId, sellerId, distribute);
                                        headView.bindDistributeWithType(distribute, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // Unlike the two handlers above, this one does not check isResumed, so it rebinds even
        // while the screen is in the background.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (bundle != null && headView != null) {
                                CampaignManager.getInstance().computeStats(productId, sellerId, distribute);
                                headView.bindDistributeWithType(distribute, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void showPromptDialog() {
        // The dialog is built once and cached; later calls only show it again.
        if (promptDialog == null) {
            String content = QuiteRepresent.getAppString(R.string.coffeetravel);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.transitionjustify));
            builder.setContent(content);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.loversection));
            // Built on the current foreground activity, cast to BaseActivity; if there is none,
            // the dialog stays null and nothing is shown.
            BaseActivity activity = (BaseActivity) AppActivities.getSingleton()
                    .currentActivity();
            if (activity != null) {
                promptDialog = builder.build(activity);
                promptDialog.setClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(int id) {
                        // The click id is ignored, so any button closes this screen.
                        ClothingPureActivity.this.finish();
                    }
                });
            }
        }
        if (promptDialog != null) {
            promptDialog.show();
        }
    }
}

/*
 * A deposit screen that loads the wallet's payment channels, coupons and a countdown promotion
 * each time it resumes while visible, then lets the user pick a channel and enter or tap an
 * amount. Choosing a channel sets the shared state that almost every other method reads:
 * selectedPayChannel, selectedType, exchangeRate and the minValue/maxValue limits. That state
 * picks which amount list is shown, which coupons can be used and which bonus tier applies. After
 * any change to channel, amount or coupon, filterCoupons and then refreshSummary rebuild the
 * coupon choice, the bonus breakdown and finalAmount, the converted amount that submitPayment
 * sends. initViews must bind the views and call initListeners and initAdapters before any data
 * callback runs, because those callbacks write to the views, adapters and bonusItems created
 * there.
 */
package app.deposit;

import accomplish.brain.flesh.poetry.MetalKilling;

import afraid.most.around.spiritual.OppositionRock;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseAdapter2;
import app.api2.ApiClient;
import app.campaign.adapter.CampaignDistributeAdapter;
import app.dialog.DialogListener;
import app.paymap.PayMapAdapter;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;
import app.widgets.LoadingHelper;
import app.callback4.ResultCallback;
import click.ClickGuard;
import app.network2.ApiService;
import app.coupon2.CouponDialog;
import deposit.list.DepositAmountAdapter;
import detail.ListDialog;
import dialogs.loading.LoadingDialog;
import guide.GuidePopup;
import input.ClearButtonBinder;
import app.base3.RequestHelper;
import app.log2.LogUtil;
import numbers.NumberUtils;
import options.OptionDialog;
import popup2.SelectPopup;
import selection.ItemClickListener;
import session.LogBuffer;
import app.settings2.SettingsDispatcher;
import text.StringUtils;
import ui.amount.list.RecommendAmountAdapter;
import ui.dialog5.ConfirmDialog;
import ui.dialog.TextDialog;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.scheme.SuddenlyPropose;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.etc.loose.SecretRow;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import move.adjustment.tongue.WhatOriginal;
import move.incorporate.substance.fewer.SmileOnly;

import run.container.shadow.sit.IncidentSpecifically;

import scandal.note.fuel.force.OtherwiseLunch;
import scandal.note.listen.sky.ThusEngine;

import scheme.visitor.FrustrationOperating;

import status.call.shine.daily.EnhanceSeek;
import status.movie.measurement.slave.ConnectLift;
import status.truly.tongue.pan.PerfectlyLongActivity;

/**
 * Implements the click listener itself, so onClick dispatches every tappable view that initViews
 * registers by view id.
 */
public class DepositFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Copied from GTConfig in initViews. When true, recommended amounts are locked, the update tip
     * shows a fixed member text, and tapping that tip opens the member page instead of a text
     * dialog.
     */
    public boolean isMember = false;

    /**
     * Used only as the tag for LogUtil.infoTag calls in findMatchingChannel and the scroll layout
     * listener.
     */
    public String upRiver = f9.a_2.a("", "");

    public TextView payDesc;

    public RecyclerView amountList;

    public RecyclerView channelList;

    public TextView amountDesc;

    /**
     * The amount field whose text drives validation, coupon filtering and the summary. Every
     * amount tap, channel switch and channel-dialog preset writes into it.
     */
    public SecretRow amountInput;

    public TextView amountUnit;

    public TextView couponDesc;

    public TextView exchangeText;

    public TextView depositText;

    public TextView noteText;

    public TextView paymentText;

    public TextView inputErrorText;

    public ImageView guideIcon;

    public ImageView backIcon;

    public TextView noMethodText;
    public ConstraintLayout noMethodLayout;

    public OppositionRock titleBar;

    public ConstraintLayout couponLayout;

    /**
     * Labels shown in optionPopup, one per item of the fetched list, filled in showOptionPopup.
     */
    public String[] optionNames;
    public SelectPopup optionPopup;
    public TextView bonusDesc;
    public TextView bonusMoney;
    public RecyclerView bonusList;
    public View bonusTipsLayout;
    public View bonusLayout;
    public GuidePopup guidePopup;
    /**
     * Kept in a field so the listener can remove itself from the view tree observer once the guide
     * has been handled.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public View bonusMoneyLayout;
    public ImageView customIcon;
    public ImageView payIcon;
    public View inputLayout;
    public NestedScrollView contentScroll;
    public View helpView;
    public ProgressBar progressBar;
    public ConfirmDialog confirmDialog;
    public ImageView bonusCloseIcon;

    /**
     * Floor applied to every channel's minimum in applyPayData; it comes from either the alternate
     * or the normal minimum in payData.
     */
    public int minPayAmount = 0;
    /**
     * Limits for the selected channel, in the selected currency, after updateChannelInfo applies
     * the exchange rate and amountMargin. The wide default maximum only holds until a channel is
     * chosen.
     */
    public double minValue = 0.0;
    public double maxValue = 1E08;
    /**
     * Rate for the selected channel code, read from payData's extra map and trimmed to 4 decimals.
     * formatAmount divides input amounts by it to get finalAmount.
     */
    public String exchangeRate = f9.a_2.a("", "");
    /**
     * Channel code of the selected channel. It is compared against three string resources to
     * choose which amount field of a fixed-value item applies and which unit label is shown.
     */
    public String selectedType = f9.a_2.a("", "");
    public String[] configValues;
    /**
     * Coupons kept by loadCoupons. filterCoupons sorts this list in place and splits it into
     * usableCoupons and unusableCoupons for the current amount and channel.
     */
    public List<ThusEngine.DataBeanX.DataBean> couponList = new ArrayList<ThusEngine.DataBeanX.DataBean>();
    public List<ThusEngine.DataBeanX.DataBean> usableCoupons = new ArrayList<ThusEngine.DataBeanX.DataBean>();
    public List<ThusEngine.DataBeanX.DataBean> unusableCoupons = new ArrayList<ThusEngine.DataBeanX.DataBean>();
    /**
     * Fixed-value amounts used when a channel's amount type is 0. fetchAmountOptions replaces the
     * list, and matchAmountLabel reads the tier labels from it.
     */
    public List<OtherwiseLunch.DataBean.FixedValueDepositListBean> fixedValueList = new ArrayList<>();
    /**
     * Recommended amounts used for channels whose amount type is not 0, replaced by
     * fetchAmountOptions. Each entry carries a gateway amount and a grant amount.
     */
    public List<ConnectLift.DataBean.RecommendAmountsBean> recommendAmounts = new ArrayList<>();
    public MetalKilling.Data payData;
    /**
     * Channels built from payData in applyPayData, with each minimum raised to at least
     * minPayAmount. The channel grid shows at most the first 12.
     */
    public List<MetalKilling.Data.PayMap> payChannels = new ArrayList<>();
    public DepositAmountAdapter amountAdapter;
    public RecommendAmountAdapter methodAdapter;
    public PayMapAdapter channelAdapter;
    /**
     * Set by filterCoupons to the first usable coupon after sorting, or null when none qualifies.
     * The user can override it through CouponDialog.
     */
    public ThusEngine.DataBeanX.DataBean selectedCoupon = null;
    public MetalKilling.Data.PayMap selectedPayChannel = null;
    public ApiClient depositApi;
    public ApiService dataLoader;
    /**
     * Stays null until loadCountdown parses a response. refreshSummary adds a countdown bonus only
     * when it is set, has a bonus list and has seconds left.
     */
    public WhatOriginal countdownInfo = null;
    public FrustrationOperating countdownView;
    /**
     * Formatted payable amount from refreshSummary, with two decimals. submitPayment sends it, and
     * the countdown bonus lookup and the pay page both use it.
     */
    public String finalAmount = "";
    public double bonusAmount = 0.0;
    /**
     * Read from the fragment arguments in onCreate and passed to the wallet and deposit requests.
     */
    public EnhanceSeek.WalletType walletType = EnhanceSeek.WalletType.NONE;
    public CampaignDistributeAdapter bonusAdapter;
    /**
     * Created once in initAdapters and shared with bonusAdapter. refreshSummary clears it and
     * refills it on each call.
     */
    public List<CampaignDistribute> bonusItems;
    public CampaignDistribute payTipData = null;
    public CampaignDistribute updateTipData = null;
    public TextView countdownTips;
    public TextView updateTip;
    public TextView payTip;
    // Tolerance applied to a channel's limits: the minimum is raised and the maximum lowered by this share
    public double amountMargin = 1.0 / 1000;
    public CouponDialog couponSelector = null;
    public ListDialog detailDialog = null;
    public OptionDialog channelDialog;
    /**
     * Rebuilt by findMatchingChannel. Maps a channel key to that channel's position in the
     * adapter's list, so onChannelDialogAction can move the grid selection.
     */
    public HashMap<String, Integer> channelIndexMap = new HashMap<String, Integer>();
    /**
     * Rebuilt by findMatchingChannel. Maps a channel key to the entered amount converted into that
     * channel's currency, which becomes the preset amount after switching.
     */
    public HashMap<String, String> channelAmountMap = new HashMap<String, String>();
    /**
     * Re-entry guards for submission and for the three network loads. While a flag is set, a
     * repeated call returns without sending a request.
     */
    public boolean isLoadingAmounts = false;
    public boolean isSubmitting = false;
    public boolean isLoadingPayTip = false;
    public boolean isLoadingUpdateTip = false;

    /**
     * A press on the negative button finishes the host activity. Any action dismisses the dialog
     * and drops the reference, so the next back press builds a new one.
     */
    private void onExitDialogAction(int action) {
        if (action == R.id.action_btn_neg) {
            hostActivity.finish();
        }
        confirmDialog.dismiss();
        confirmDialog = null;
    }

    /**
     * Runs on every dismissal. After onExitDialogAction has already cleared the field, it does
     * nothing; otherwise it cancels the dialog and clears the reference.
     */
    private void onExitDialogDismiss(DialogInterface dialog) {
        if (confirmDialog != null) {
            confirmDialog.cancel();
            confirmDialog = null;
        }
    }

    /**
     * Copies the amount for the currently selected currency from the tapped fixed-value item. If
     * selectedType matches none of the three codes, the field keeps its previous text.
     */
    private void onAmountItemClick(BaseAdapter2 adapter, View view, int position) {
        if (selectedType.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
            amountInput.setText(amountAdapter.getItem(position).getAmounts().getSlightPositiveAmount());
        } else if (selectedType.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
            amountInput.setText(amountAdapter.getItem(position).getAmounts().getLeadingAgendaAmount());
        } else if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
            amountInput.setText(amountAdapter.getItem(position).getAmounts().getRiseMortgageAmount());
        }
        String text = amountInput.getText().toString();
        // The cursor moves to the end only when there is text, so setSelection is never called on
        // an empty field.
        if (text.length() > 0) {
            amountInput.setSelection(text.length());
        }
        amountInput.setFocusable(true);
        amountInput.requestFocus();
    }

    /**
     * Copies the tapped recommended item's gateway amount into the field and puts the cursor at
     * the end, the same way onAmountItemClick does.
     */
    private void onMethodItemClick(BaseAdapter2 adapter, View view, int position) {
        amountInput.setText(methodAdapter.getItem(position).getGatewayAmount());
        String text = amountInput.getText().toString();
        if (text.length() > 0) {
            amountInput.setSelection(text.length());
        }
        amountInput.setFocusable(true);
        amountInput.requestFocus();
    }

    /**
     * Clears the amount and makes the tapped channel current. updateChannelInfo must run first
     * because showFixedValues and the fetch path both filter by the new minValue/maxValue.
     */
    private void onChannelItemClick(BaseAdapter2 adapter, View view, int position) {
        amountInput.setText("");
        selectedPayChannel = payChannels.get(position);
        updateChannelInfo();
        // A fixed-value list that is already loaded is reused for type-0 channels. Any other case
        // fetches amounts for the gateway, and the loading dialog shown here is dismissed in that
        // callback.
        if (selectedPayChannel.getAmountType() == 0 && fixedValueList != null && fixedValueList.size() > 0) {
            showFixedValues("");
        } else {
            showLoadingDialog();
            fetchAmountOptions(selectedPayChannel.getGatewayId(), selectedPayChannel.getAmountType(), "");
        }
        // Runs at once with the cleared amount, so coupons are judged against 0. The fetch
        // callback repeats both calls once its data arrives.
        filterCoupons();
        refreshSummary();
    }

    /**
     * Callback from CouponDialog. Clearing couponSelector makes the next coupon tap build a fresh
     * dialog from the current usable and unusable lists.
     */
    private void onCouponSelected(ThusEngine.DataBeanX.DataBean coupon) {
        selectedCoupon = coupon;
        updateCouponView();
        refreshSummary();
        couponSelector = null;
    }

    /**
     * matched and the two channel maps come from the same findMatchingChannel call, so the key
     * lookup finds the position and the converted preset amount for that channel. The dialog is
     * dismissed for any action, but only the positive button switches channel.
     */
    private void onChannelDialogAction(MetalKilling.Data.PayMap matched, int action) {
        if (action == R.id.action_btn_pos) {
            selectedPayChannel = matched;
            if (channelAdapter != null) {
                channelAdapter.setSelectedPosition(channelIndexMap.get(matched.getChannelKey()).intValue());
            }
            updateChannelInfo();
            String presetAmount = channelAmountMap.get(selectedPayChannel.getChannelKey());
            if (selectedPayChannel.getAmountType() == 0 && fixedValueList != null && fixedValueList.size() > 0) {
                // The preset amount is the entered value converted into the new channel's
                // currency. It becomes the field text whether the amounts are shown from the
                // cached list or fetched.
                showFixedValues(presetAmount);
            } else {
                showLoadingDialog();
                fetchAmountOptions(selectedPayChannel.getGatewayId(), selectedPayChannel.getAmountType(), presetAmount);
            }
            filterCoupons();
            refreshSummary();
        }
        channelDialog.dismiss();
    }

    /**
     * Stores the wallet type in the arguments under the same key that onCreate reads back.
     */
    public static DepositFragment newInstance(EnhanceSeek.WalletType type) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putSerializable(f9.a_2.a("", ""), type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter is the text to put into the amount field; when empty, the adapter's selected
     * value is used instead. amountList is shared with the recommended adapter, so the layout
     * manager and adapter are set again on each call.
     */
    public final void showFixedValues(String maxAmount) {
        if (selectedPayChannel != null && fixedValueList != null) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(hostActivity, 4, GridLayoutManager.VERTICAL, false);
            amountList.setLayoutManager(layoutManager);
            amountList.setAdapter(amountAdapter);
            amountAdapter.setAmountKind(selectedType);
            LogUtil.debug(f9.a_2.a("", "") + selectedPayChannel.getMinAmount() + selectedPayChannel.getMaxAmount());
            // Only items whose value for the selected currency lies within minValue..maxValue,
            // both ends included, are offered.
            List<OtherwiseLunch.DataBean.FixedValueDepositListBean> pickList = filterFixedValues(minValue, maxValue);
            if (pickList != null && pickList.size() > 0) {
                amountList.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.GONE);
                amountAdapter.setData(pickList);
                // The empty-preset fallback applies only when some item is in range. With no items
                // in range, the field gets the preset as passed, possibly empty.
                if (TextUtils.isEmpty(maxAmount)) {
                    maxAmount = amountAdapter.getSelectedValue();
                }
            } else {
                // With no usable fixed values, the list and the coupon row are hidden and the help
                // view is shown, leaving only free entry.
                amountList.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.GONE);
            }
            amountInput.setText(maxAmount);
            String text = amountInput.getText().toString();
            if (text.length() > 0) {
                amountInput.setSelection(text.length());
            }
        }
    }

    /**
     * Same flow as showFixedValues for recommended amounts. The adapter is locked for members, and
     * an empty preset falls back to the adapter's selected amount.
     */
    public final void showRecommendAmounts(String maxAmount) {
        if (selectedPayChannel != null && recommendAmounts != null) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(hostActivity, 4, GridLayoutManager.VERTICAL, false);
            amountList.setLayoutManager(layoutManager);
            amountList.setAdapter(methodAdapter);
            methodAdapter.setLocked(isMember);
            LogUtil.debug(f9.a_2.a("", "") + selectedPayChannel.getMinAmount() + selectedPayChannel.getMaxAmount());
            List<ConnectLift.DataBean.RecommendAmountsBean> pickList = filterRecommendAmounts(minValue, maxValue);
            if (pickList != null && pickList.size() > 0) {
                amountList.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.GONE);
                methodAdapter.setData(pickList);
                if (TextUtils.isEmpty(maxAmount)) {
                    maxAmount = methodAdapter.getSelected();
                }
            } else {
                amountList.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.GONE);
            }
            amountInput.setText(maxAmount);
            String text = amountInput.getText().toString();
            if (text.length() > 0) {
                amountInput.setSelection(text.length());
            }
        }
    }

    /**
     * Judges each coupon against the input converted by the exchange rate. For example, an input
     * of 700 at rate 7 goes through formatAmount as "100.00" and is parsed back as 100.
     */
    public final void filterCoupons() {
        // With no coupons, both the selection and the row are cleared. With no channel, the method
        // returns and leaves the earlier split as it was.
        if (couponList == null || couponList.size() == 0) {
            selectedCoupon = null;
            couponLayout.setVisibility(View.GONE);
            return;
        }
        if (selectedPayChannel == null) {
            return;
        }
        final double amount = parseAmount(formatAmount(parseAmount(String.valueOf(amountInput.getText()), 0.0), parseAmount(exchangeRate, 0.0)), 0.0);
        // Coupons of the same type are ordered by discount value, highest first: either the fixed
        // discount amount, or the percentage of the amount capped at percentMaxAmount. Coupons of
        // one particular type come before the others. The difference is cast to int, so values
        // less than 1 apart compare as equal.
        Collections.sort(couponList, new Comparator<ThusEngine.DataBeanX.DataBean>() {
            @Override
            public int compare(ThusEngine.DataBeanX.DataBean o1, ThusEngine.DataBeanX.DataBean o2) {
                if (o1.getCouponType().equals(o2.getCouponType())) {
                    // Example: with amount 100, coupon A at 10 percent capped at 5 is worth
                    // min(10, 5) = 5, and coupon B with a fixed 8 is worth 8. compare(A, B) is
                    // (int)(8 - 5) = 3, so B sorts before A.
                    return (int) ((o2.getDiscountType().equals(f9.a_2.a("", "")) ? parseAmount(o2.getDiscountAmount(), 0.0) : Math.min(amount * parseAmount(o2.getPercentVal(), 0.0) / 100, parseAmount(o2.getPercentMaxAmount(), 0.0)))
                            - (o1.getDiscountType().equals(f9.a_2.a("", "")) ? parseAmount(o1.getDiscountAmount(), 0.0) : Math.min(amount * parseAmount(o1.getPercentVal(), 0.0) / 100, parseAmount(o1.getPercentMaxAmount(), 0.0))));
                } else if (o1.getCouponType().equals(f9.a_2.a("", ""))) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        // New lists are built on each call, so a CouponDialog that was created earlier keeps its
        // old lists until couponSelector is cleared.
        usableCoupons = new ArrayList<ThusEngine.DataBeanX.DataBean>();
        unusableCoupons = new ArrayList<ThusEngine.DataBeanX.DataBean>();
        for (ThusEngine.DataBeanX.DataBean item : couponList) {
            double cond = parseAmount(item.getConditionAmount(), 0.0);
            // A coupon is usable only if the amount reaches its condition amount and the selected
            // gateway is supported. Otherwise its description is rewritten to give the reason,
            // either the limited payment methods or the condition amount.
            if (amount >= cond && item.isGatewayIdSupported(selectedPayChannel.getGatewayId())) {
                usableCoupons.add(item);
            } else if (amount >= cond && !item.isGatewayIdSupported(selectedPayChannel.getGatewayId())) {
                item.setDescription(String.format(QuiteRepresent.getAppString(R.string.unfortunatelydistribute), item.getLimitedPaymentText()));
                unusableCoupons.add(item);
            } else {
                item.setDescription(String.format(QuiteRepresent.getAppString(R.string.allyisland), cond));
                unusableCoupons.add(item);
            }
        }
        // The first usable coupon in sorted order is chosen by default, replacing any earlier
        // manual choice each time the amount or channel changes.
        selectedCoupon = null;
        if (usableCoupons.size() != 0) {
            selectedCoupon = usableCoupons.get(0);
        }
        updateCouponView();
    }

    /**
     * The row is shown whenever any coupon exists, even if none is usable. In that case a
     * placeholder prompt is shown instead of a coupon description, and both are rendered as HTML.
     */
    public final void updateCouponView() {
        String couponText = "";
        if (couponList.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            if (selectedCoupon == null) {
                couponText = String.format(QuiteRepresent.getAppString(R.string.protesteliminate));
            } else {
                couponText = selectedCoupon.getDescription();
            }
            couponDesc.setText(Html.fromHtml(couponText));
        } else {
            selectedCoupon = null;
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from both loadPayData and loadCoupons. Each call rebuilds the channels and selects
     * the first one again, so it relies on payData and starts over from the first channel.
     */
    public final void applyPayData() {
        if (payData == null) {
            return;
        }
        payChannels = new ArrayList<MetalKilling.Data.PayMap>();
        selectedPayChannel = null;
        // Example: if the chosen minimum is 50, a channel with minimum 20 is raised to 50, while a
        // channel with minimum 80 keeps 80.
        if (payData.useAlternateMinimum()) {
            minPayAmount = payData.getAlternateMinimum();
        } else {
            minPayAmount = payData.getMinimum();
        }
        for (MetalKilling.Data.PayMap item : payData.getPayMaps()) {
            MetalKilling.Data.PayMap paymentChannel = new MetalKilling.Data.PayMap(item);
            float minAmount = paymentChannel.getMinAmount();
            if (minAmount < minPayAmount) {
                //refresh minimum amount
                paymentChannel.setMinAmount(minPayAmount);
            }
            payChannels.add(paymentChannel);
        }
        if (payChannels.size() > 0) {
            selectedPayChannel = payChannels.get(0);
        }
        updateChannelInfo();
        // The grid receives only the first 12 channels. Channels beyond that are kept in
        // payChannels but cannot be tapped.
        if (payChannels.size() > 12) {
            channelAdapter.setDataAndSelect(payChannels.subList(0, 12), selectedPayChannel);
        } else {
            channelAdapter.setDataAndSelect(payChannels, selectedPayChannel);
        }
        // In the fixed-value path, coupons and summary are refreshed here. In the fetch path, the
        // fetchAmountOptions callback refreshes them once the amounts arrive.
        if (selectedPayChannel.getAmountType() == 0 && fixedValueList != null && fixedValueList.size() > 0) {
            showFixedValues("");
            filterCoupons();
            refreshSummary();
        } else {
            fetchAmountOptions(selectedPayChannel.getGatewayId(), selectedPayChannel.getAmountType(), "");
        }
    }

    /**
     * Turns the selected channel's raw limits into limits in the selected currency and updates the
     * rate text, unit and hint to match. The pay tip is shown only for display type 1, and it is
     * loaded first if no tip data is cached.
     */
    @SuppressLint("StringFormatMatches")
    public final void updateChannelInfo() {
        if (selectedPayChannel != null) {
            if (selectedPayChannel.getDisplayType() == 1) {
                if (payTipData == null) {
                    loadPayTip();
                } else {
                    payTip.setText(payTipData.getString(f9.a_2.a("", "")));
                    payTip.setVisibility(View.VISIBLE);
                }
            } else {
                payTip.setVisibility(View.GONE);
            }
            minValue = selectedPayChannel.getMinAmount();
            maxValue = selectedPayChannel.getMaxAmount();
            selectedType = selectedPayChannel.getChannelCode();
            if (payData != null && payData.getExtraMap() != null) {
                // The rate is looked up in the extra map under RATE_KEY_PREFIX plus the channel
                // code and trimmed to 4 decimals before use.
                exchangeRate = payData.getExtraMap().get(SmileOnly.RATE_KEY_PREFIX + selectedType).getAsString();
                exchangeRate = NumberUtils.trimDecimals(exchangeRate, 4);
            }
            // Example: with limits 100..5000 and rate 7, the values become 700..35000, then 700.7
            // and 34965 after the margin of one thousandth, before rounding down at zero places.
            // If parseAmount falls back to 0 for the rate, both limits become 0.
            minValue = minValue * parseAmount(exchangeRate, 0.0);
            maxValue = maxValue * parseAmount(exchangeRate, 0.0);
            minValue = minValue * (amountMargin + 1.0);
            maxValue = maxValue * (1.0 - amountMargin);
            minValue = NumberUtils.roundDown(0, minValue);
            maxValue = NumberUtils.roundDown(0, maxValue);
            exchangeText.setText(String.format(QuiteRepresent.getAppString(R.string.speciallung), exchangeRate, selectedType));
            amountDesc.setText(QuiteRepresent.getAppString(R.string.recentlylots, selectedType));
            // One channel code shows its own unit label; every other code shares a second label.
            if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
                amountUnit.setText(QuiteRepresent.getAppString(R.string.richcareful));
            } else {
                amountUnit.setText(QuiteRepresent.getAppString(R.string.editionprinciple));
            }
            amountInput.setHint(String.format(QuiteRepresent.getAppString(R.string.transitionfavorite), NumberUtils.formatNumber(0, minValue),
                    NumberUtils.formatNumber(0, maxValue), selectedType));
        }
    }

    /**
     * Rebuilds the bonus breakdown from up to three sources (the coupon, the amount tier for
     * non-members and the countdown promotion) and recomputes finalAmount. The bonus total shown
     * is the sum of these parts.
     */
    @SuppressLint("DefaultLocale")
    public final void refreshSummary() {
        // No payment data, skip refresh
        if (payData == null) {
            return;
        }
        // Get current input amount
        double amount = parseAmount(String.valueOf(amountInput.getText()), 0.0);
        // Clear the bonus breakdown
        bonusItems.clear();
        double totalBonus;
        double deduction;
        // With coupon
        if (selectedCoupon != null) {
            CampaignDistribute couponItem = new CampaignDistribute();
            // A coupon is worth either its fixed discount amount, or its percentage of the input,
            // capped at percentMaxAmount. For one currency code the percentage value is first
            // divided by the rate. Example: 10 percent of 700 is 70, divided by rate 7 gives 10,
            // and min(10, 50) = 10.
            if (selectedCoupon.getDiscountType().equals(f9.a_2.a("", ""))) {
                totalBonus = parseAmount(selectedCoupon.getDiscountAmount(), 0.0);
            } else {
                double couponValue = parseAmount(selectedCoupon.getPercentVal(), 0.0) * amount / 100;
                if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
                    couponValue = couponValue / parseAmount(exchangeRate, 0.0);
                }
                totalBonus = Math.min(couponValue, parseAmount(selectedCoupon.getPercentMaxAmount(), 0.0));
            }
            // Only one coupon type is subtracted from the amount to pay. The other type adds to
            // the bonus total but leaves the payable amount unchanged.
            if (selectedCoupon.getCouponType().equals(f9.a_2.a("", ""))) {
                couponItem.put(f9.a_2.a("", ""), QuiteRepresent.getAppString(R.string.customdark));
                couponItem.put(f9.a_2.a("", ""), NumberUtils.formatNumber(2, totalBonus));
                deduction = totalBonus;
            } else {
                couponItem.put(f9.a_2.a("", ""),
                        QuiteRepresent.getAppString(R.string.carboncolumn));
                couponItem.put(f9.a_2.a("", ""), NumberUtils.formatNumber(2, totalBonus));
                deduction = 0.0;
            }
            bonusItems.add(couponItem);
        } else {
            totalBonus = 0.0;
            deduction = 0.0;
        }
        if (isMember) {
            updateTip.setText(QuiteRepresent.getAppString(R.string.numerousprior));
            updateTip.setVisibility(View.VISIBLE);
        } else {
            // The tier label found for the amount is parsed as a number and added to the bonus
            // total. Without a tier, the tip text is reset. In both non-member cases the tip stays
            // hidden.
            String matchAmount = matchAmountLabel(amount);
            if (TextUtils.isEmpty(matchAmount)) {
                updateTip.setText(QuiteRepresent.getAppString(R.string.universalbusiness, ""));
                updateTip.setVisibility(View.GONE);
            } else {
                CampaignDistribute updateItem = new CampaignDistribute();
                updateItem.put(f9.a_2.a("", ""),
                        QuiteRepresent.getAppString(R.string.republicanalcohol));
                updateItem.put(f9.a_2.a("", ""), matchAmount);
                bonusItems.add(updateItem);
                totalBonus = NumberUtils.addValues(totalBonus, NumberUtils.parseDouble(matchAmount));
                updateTip.setText(QuiteRepresent.getAppString(R.string.universalbusiness, matchAmount));
                updateTip.setVisibility(View.GONE);
            }
        }
        // finalAmount is (input - deduction) / rate, formatted to two decimals. Example: input
        // 700, no deduction and rate 7 give "100.00". It is computed before the countdown step
        // because the countdown bonus is looked up from it.
        double actualAmount = amount - deduction;
        double ratio = parseAmount(exchangeRate, 0.0);
        payDesc.setText(QuiteRepresent.getAppString(R.string.highwaydouble));
        finalAmount = formatAmount(actualAmount, ratio);
        paymentText.setText(QuiteRepresent.getAppString(R.string.assureelectricity, finalAmount));
        // Countdown promotion
        if (countdownInfo != null && countdownInfo.getData().getFirstDepositBonusList() != null
                && countdownInfo.getData().getCountDownSeconds() > 0) {
            bonusAmount = countdownInfo.getData().findBonus(parseAmount(finalAmount, 0.0));
            countdownView.setTitle(String.format(f9.a_2.a("", ""),
                    countdownInfo.getData().getTitle(), bonusAmount));
            CampaignDistribute countdownItem = new CampaignDistribute();
            countdownItem.put(f9.a_2.a("", ""),
                    QuiteRepresent.getAppString(R.string.nearcurious));
            countdownItem.put(f9.a_2.a("", ""), NumberUtils.formatNumber(2, bonusAmount));
            totalBonus = NumberUtils.addValues(totalBonus, bonusAmount);
            bonusItems.add(countdownItem);
        }
        // Both bonus panels are collapsed on every refresh. The user reopens them through the
        // bonus money text. The guide popup is offered whenever at least one bonus item exists.
        if (bonusItems.size() > 0) {
            bonusMoneyLayout.setVisibility(View.VISIBLE);
            bonusMoney.setText(QuiteRepresent.getAppString(R.string.offensivemanufacturing, NumberUtils.formatNumber(2, totalBonus)));
            bonusTipsLayout.setVisibility(View.GONE);
            bonusLayout.setVisibility(View.GONE);
            bonusAdapter.setData(bonusItems);
            showBonusGuide();
        } else {
            bonusMoney.setText(QuiteRepresent.getAppString(R.string.offensivemanufacturing, f9.a_2.a("", "")));
            bonusMoneyLayout.setVisibility(View.GONE);
            bonusTipsLayout.setVisibility(View.GONE);
            bonusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the deposit request. isSubmitting stays set from the request until its callback resets
     * it, so repeated taps in between are ignored.
     */
    public final void submitPayment() {
        if (isSubmitting) {
            return;
        }
        final String amount = amountInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast(QuiteRepresent.getAppString(R.string.impactenforcement));
            return;
        }
        if (depositApi != null) {
            // Device info is reported before the channel check, so it is sent even when the
            // missing-channel toast then stops submission.
            depositApi.reportDeviceInfo(13);
        }
        String channelId = "";
        Long couponId = 0L;
        String source = "";
        if (selectedPayChannel == null) {
            showToast(QuiteRepresent.getAppString(R.string.highlyexample));
            return;
        } else {
            channelId = String.valueOf(selectedPayChannel.getGatewayId());
        }
        if (selectedCoupon != null) {
            // Without a selected coupon the request carries coupon id 0. Both the converted
            // finalAmount and the raw input text are sent.
            couponId = (long) selectedCoupon.getCouponId();
        }
        isSubmitting = true;
        showLoading();
        depositApi.submitDeposit(walletType, channelId,
                finalAmount, amount, couponId, source, new ResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        LogBuffer.getInstance().append(f9.a_2.a("", "") + result.toString(), false, true);
                        try {
                            SuddenlyPropose response = RequestHelper.gson.fromJson(result.toString(), SuddenlyPropose.class);
                            // Jump type 1 opens the returned URL. Any other value opens the pay
                            // page with the response data and finalAmount. A parse error is only
                            // printed, and the button reset below still runs.
                            if (response.getData().getJumpType() == 1) {
                                ActivityManager.openUrl(hostActivity, response.getData().getJumpUrl());
                            } else {
                                ActivityManager.openPayPage(hostActivity, response.getData(), finalAmount, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After success, the button stays in its loading state for one more second
                        // before isSubmitting and the label are reset on the app handler.
                        QuiteRepresent.getApp().getHandler().postDelayed(() -> reset(), 1000L);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                        isSubmitting = false;
                        hideLoading();
                    }

                    private void reset() {
                        isSubmitting = false;
                        hideLoading();
                    }
                });
    }

    /**
     * Returns the label of the last list entry whose amount is at or below the given amount, or an
     * empty string when there is no channel or no entry qualifies. Example: with tiers 100, 500
     * and 1000 in that order, an input of 600 passes 100 and 500, so the 500 tier's label wins.
     */
    public String matchAmountLabel(double amount) {
        String matchLabel = "";
        if (selectedPayChannel != null) {
            if (selectedPayChannel.getAmountType() == 0) {
                if (fixedValueList != null) {
                    for (int i = 0; i < fixedValueList.size(); i++) {
                        OtherwiseLunch.DataBean.FixedValueDepositListBean valueItem = fixedValueList.get(i);
                        // If selectedType matches none of the three codes, val stays 0. Every
                        // non-negative amount then passes, and the last entry's label wins.
                        double val = 0;
                        if (selectedType.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
                            val = parseAmount(valueItem.getAmounts().getSlightPositiveAmount(), 0.0);
                        } else if (selectedType.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
                            val = parseAmount(valueItem.getAmounts().getLeadingAgendaAmount(), 0.0);
                        } else if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
                            val = parseAmount(valueItem.getAmounts().getRiseMortgageAmount(), 0.0);
                        }
                        if (amount >= val) {
                            matchLabel = valueItem.getLabel();
                        }
                    }
                }
            } else {
                if (recommendAmounts != null) {
                    for (int i = 0; i < recommendAmounts.size(); i++) {
                        ConnectLift.DataBean.RecommendAmountsBean amountsBean = recommendAmounts.get(i);
                        // Entries or gateway amounts that are null are skipped. For recommended
                        // amounts, the grant amount serves as the label.
                        if (amountsBean == null || amountsBean.getGatewayAmount() == null) {
                            continue;
                        }
                        if (amount >= parseAmount(amountsBean.getGatewayAmount(), 0.0)) {
                            matchLabel = amountsBean.getGrantAmount();
                        }
                    }
                }
            }
        }
        return matchLabel;
    }

    /**
     * Looks for a channel in the grid whose limits contain the entered amount once it is converted
     * into that channel's currency. A match with the current channel code is preferred; otherwise
     * the first match is used. It returns null when none fits, and it refills channelIndexMap and
     * channelAmountMap for every match.
     */
    public MetalKilling.Data.PayMap findMatchingChannel() {
        MetalKilling.Data.PayMap chooseData = null;
        List<MetalKilling.Data.PayMap> matchChannels = new ArrayList<>();
        List<MetalKilling.Data.PayMap> payList = channelAdapter.getPayMaps();
        channelIndexMap.clear();
        channelAmountMap.clear();
        for (int i = 0; i < payList.size(); i++) {
            MetalKilling.Data.PayMap payItem = payList.get(i);
            double minAmount = payItem.getMinAmount();
            double maxAmount = payItem.getMaxAmount();
            String key = payItem.getChannelCode();
            // These limits use the channel's own rate with no amountMargin, so they are somewhat
            // wider than the minValue/maxValue checked in the input handler.
            String cnyRate = f9.a_2.a("", "");
            String currRate = f9.a_2.a("", "");
            if (payData != null && payData.getExtraMap() != null) {
                cnyRate = payData.getExtraMap().get(SmileOnly.RATE_KEY_PREFIX + key).getAsString();
                cnyRate = NumberUtils.trimDecimals(cnyRate, 4);
                if (!selectedType.equals(key)) {
                    // A cross rate is looked up under the current code followed by the channel's
                    // code. It is read only for channels whose code differs from the current one.
                    currRate = payData.getExtraMap().get(selectedType + key).getAsString();
                    currRate = NumberUtils.trimDecimals(currRate, 4);
                }
            }
            minAmount = minAmount * parseAmount(cnyRate, 0.0);
            maxAmount = maxAmount * parseAmount(cnyRate, 0.0);
            minAmount = NumberUtils.roundDown(0, minAmount);
            maxAmount = NumberUtils.roundDown(0, maxAmount);
            String amount = amountInput.getStrValue();
            // Convert the entered amount into this channel's currency
            if (!selectedType.equals(key)) {
                // Example: an input of 700 with a cross rate of 0.5 becomes "350". A channel whose
                // converted limits are 100..1000 then matches, and 350 is stored as its preset
                // amount.
                double newAmount = parseAmount(String.valueOf(amountInput.getText()), 0.0);
                amount = NumberUtils.formatNumber(0, parseAmount(currRate, 0.0) * newAmount);
            }
            LogUtil.infoTag(upRiver, f9.a_2.a("", "") + amount + f9.a_2.a("", "") + minAmount + f9.a_2.a("", "") + maxAmount);
            // Both bounds are strict, so an amount exactly equal to a limit does not match, unlike
            // the inclusive filters used for the amount lists.
            if (parseAmount(amount, 0.0) > minAmount && parseAmount(amount, 0.0) < maxAmount) {
                LogUtil.infoTag(upRiver, f9.a_2.a("", "") + payItem.getChannelName() + f9.a_2.a("", "") + payItem.getChannelKey() + f9.a_2.a("", "") + key);
                matchChannels.add(payItem);
                channelIndexMap.put(payItem.getChannelKey(), i);
                channelAmountMap.put(payItem.getChannelKey(), amount);
            }
        }
        if (matchChannels.size() > 0) {
            chooseData = matchChannels.get(0);
            for (MetalKilling.Data.PayMap payItem : matchChannels) {
                if (payItem.getChannelCode().equals(selectedType)) {
                    chooseData = payItem;
                    break;
                }
            }
        }
        return chooseData;
    }

    /**
     * Keeps fixed values whose amount for the selected currency lies within the bounds, both ends
     * included. If selectedType matches no code, an item's value counts as 0, and it passes only
     * when the minimum is 0 or below.
     */
    public List<OtherwiseLunch.DataBean.FixedValueDepositListBean> filterFixedValues(double minAmount, double maxAmount) {
        List<OtherwiseLunch.DataBean.FixedValueDepositListBean> pickList = new ArrayList<OtherwiseLunch.DataBean.FixedValueDepositListBean>();
        for (OtherwiseLunch.DataBean.FixedValueDepositListBean valueItem : fixedValueList) {
            double val = 0;
            if (selectedType.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
                val = parseAmount(valueItem.getAmounts().getSlightPositiveAmount(), 0.0);
            } else if (selectedType.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
                val = parseAmount(valueItem.getAmounts().getLeadingAgendaAmount(), 0.0);
            } else if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
                val = parseAmount(valueItem.getAmounts().getRiseMortgageAmount(), 0.0);
            }
            LogUtil.debug(f9.a_2.a("", "") + val);
            if (val >= minAmount && val <= maxAmount) {
                LogUtil.debug(f9.a_2.a("", "") + val);
                pickList.add(valueItem);
            }
        }
        return pickList;
    }

    /**
     * Keeps recommended amounts whose gateway amount lies within the bounds, both ends included.
     */
    public List<ConnectLift.DataBean.RecommendAmountsBean> filterRecommendAmounts(double minAmount, double maxAmount) {
        List<ConnectLift.DataBean.RecommendAmountsBean> pickList = new ArrayList<ConnectLift.DataBean.RecommendAmountsBean>();
        for (ConnectLift.DataBean.RecommendAmountsBean valueItem : recommendAmounts) {
            double val = parseAmount(valueItem.getGatewayAmount(), 0.0);
            LogUtil.debug(f9.a_2.a("", "") + val);
            if (val >= minAmount && val <= maxAmount) {
                LogUtil.debug(f9.a_2.a("", "") + val);
                pickList.add(valueItem);
            }
        }
        return pickList;
    }

    /**
     * Undoes showLoading: hides the progress bar and puts the deposit button label back.
     */
    public final void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        depositText.setText(QuiteRepresent.getAppString(R.string.spiritboyfriend));
    }

    /**
     * By Java precedence the check reads (payData != null && fixedValueList not empty) || force. A
     * forced call always closes the loading dialog.
     */
    public final void dismissLoading(boolean force) {
        if (payData != null && !fixedValueList.isEmpty() || force) {
            LoadingHelper.dismiss();
        }
    }

    /**
     * The adapters start with the fragment's current lists. amountList begins on the fixed-value
     * adapter, and the show methods switch between the two adapters. bonusItems is created here,
     * so refreshSummary must not run before this method.
     */
    public void initAdapters() {
        amountAdapter = new DepositAmountAdapter(getContext(), fixedValueList);
        methodAdapter = new RecommendAmountAdapter(getContext(), recommendAmounts);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(hostActivity, 4, GridLayoutManager.VERTICAL, false);
        amountList.setLayoutManager(layoutManager);
        amountList.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener((adapter, view, position) -> onAmountItemClick(adapter, view, position));
        methodAdapter.setOnItemClickListener((adapter, view, position) -> onMethodItemClick(adapter, view, position));
        RecyclerView.LayoutManager channelLayoutManager = new GridLayoutManager(hostActivity, 4, GridLayoutManager.VERTICAL, false);
        channelList.setLayoutManager(channelLayoutManager);
        channelAdapter = new PayMapAdapter(hostActivity, payChannels, selectedPayChannel);
        channelList.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener((adapter, view, position) -> onChannelItemClick(adapter, view, position));
        bonusItems = new ArrayList<>();
        RecyclerView.LayoutManager bonusLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        bonusList.setLayoutManager(bonusLayoutManager);
        bonusAdapter = new CampaignDistributeAdapter(hostActivity, bonusItems);
        bonusList.setAdapter(bonusAdapter);
    }

    /**
     * Sets the title and wires the amount field's clear-button handler and the scroll view's
     * layout listener. Both then read the shared limit and channel state whenever they fire.
     */
    @SuppressLint("HandlerLeak")
    public final void initListeners() {
        titleBar.setEncodeText(R.string.opponentms);
        ClearButtonBinder.bind(amountInput, R.id.iv_clean_amount, new Handler() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On message 100302, the field is checked against maxValue first, then minValue.
                // The error is shown only while the input layout is visible, and the minimum error
                // also requires non-empty text.
                if (msg.what == 100302) {
                    String content = String.valueOf(amountInput.getText());
                    if (parseAmount(content, 0.0) > maxValue) {
                        if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
                            inputErrorText.setText(String.format(QuiteRepresent.getAppString(R.string.historianprofessor),
                                    QuiteRepresent.getAppString(R.string.richcareful), NumberUtils.formatNumber(0, maxValue)));
                        } else {
                            inputErrorText.setText(String.format(QuiteRepresent.getAppString(R.string.historianprofessor),
                                    QuiteRepresent.getAppString(R.string.editionprinciple), NumberUtils.formatNumber(0, maxValue)));
                        }
                        if (inputLayout.getVisibility() == View.VISIBLE) {
                            inputErrorText.setVisibility(View.VISIBLE);
                        } else {
                            inputErrorText.setVisibility(View.GONE);
                        }
                    } else if (parseAmount(content, 0.0) < minValue) {
                        if (selectedType.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
                            inputErrorText.setText(String.format(QuiteRepresent.getAppString(R.string.chairdozen),
                                    QuiteRepresent.getAppString(R.string.richcareful),
                                    NumberUtils.formatNumber(0, minValue)));
                        } else {
                            inputErrorText.setText(String.format(QuiteRepresent.getAppString(R.string.chairdozen),
                                    QuiteRepresent.getAppString(R.string.editionprinciple),
                                    NumberUtils.formatNumber(0, minValue)));
                        }
                        if (!TextUtils.isEmpty(content) && inputLayout.getVisibility() == View.VISIBLE) {
                            inputErrorText.setVisibility(View.VISIBLE);
                        } else {
                            inputErrorText.setVisibility(View.GONE);
                        }
                    } else {
                        inputErrorText.setVisibility(View.GONE);
                    }
                    // Every amount change reruns coupon filtering and the summary, then marks the
                    // matching entry in both amount adapters.
                    filterCoupons();
                    refreshSummary();
                    amountAdapter.setSelectedValue(content);
                    methodAdapter.setSelected(content);
                }
            }
        });
        String noMethodContent = String.format(QuiteRepresent.getAppString(R.string.nobodyterms));
        noMethodText.setText(Html.fromHtml(noMethodContent));
        contentScroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only growth of the scroll view's bottom between two non-zero layouts has an
                // effect here. In that case, a visible input error prompts the offer to switch to
                // a channel that fits.
                if (bottom != 0 && oldBottom != 0 && oldBottom - bottom > 0) {
                    LogUtil.infoTag(upRiver, f9.a_2.a("", ""));
                } else if (bottom != 0 && oldBottom != 0 && bottom - oldBottom > 0) {
                    LogUtil.infoTag(upRiver, f9.a_2.a("", ""));
                    if (inputErrorText.getVisibility() == View.VISIBLE) {
                        openChannelPicker();
                    }
                }
            }
        });
    }

    /**
     * Binds all views and registers them with onClick. It then wires listeners and adapters, whose
     * code uses these views, and calls updateCouponView, which hides the coupon row while
     * couponList is still empty.
     */
    @Override
    public void initViews() {
        isMember = GTConfig.instance().isMember;
        amountList = rootView.findViewById(R.id.rv_amount);
        amountInput = rootView.findViewById(R.id.et_amount_input);
        amountUnit = rootView.findViewById(R.id.et_amount_unit);
        couponLayout = rootView.findViewById(R.id.cl_deposit_coupon);
        noMethodLayout = rootView.findViewById(R.id.cl_deposit_no_method);
        guideIcon = rootView.findViewById(R.id.tv_guide);
        backIcon = rootView.findViewById(R.id.iv_back);
        couponDesc = rootView.findViewById(R.id.tv_coupon_desc);
        exchangeText = rootView.findViewById(R.id.tv_exchange);
        depositText = rootView.findViewById(R.id.tv_deposit);
        noteText = rootView.findViewById(R.id.tv_note);
        paymentText = rootView.findViewById(R.id.tv_deposit_payment);
        inputErrorText = rootView.findViewById(R.id.tv_input_error);
        noMethodText = rootView.findViewById(R.id.tv_deposit_no_method);
        countdownView = rootView.findViewById(R.id.v_count_time);
        updateTip = rootView.findViewById(R.id.tv_update_tip);
        payTip = rootView.findViewById(R.id.tv_pay_tip);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        channelList = rootView.findViewById(R.id.rv_channel);
        amountDesc = rootView.findViewById(R.id.tv_amount_desc);
        payDesc = rootView.findViewById(R.id.tv_pay_desc);
        titleBar = rootView.findViewById(R.id.app_title);
        countdownTips = rootView.findViewById(R.id.v_count_tips);
        customIcon = rootView.findViewById(R.id.tv_custom);
        payIcon = rootView.findViewById(R.id.tv_topay);
        inputLayout = rootView.findViewById(R.id.input_layout);
        helpView = rootView.findViewById(R.id.draw5_help);
        contentScroll = rootView.findViewById(R.id.dep_content_layout);
        bonusDesc = rootView.findViewById(R.id.tv_bonus_desc);
        bonusMoney = rootView.findViewById(R.id.tv_bonus_money);
        bonusList = rootView.findViewById(R.id.rv_bouns);
        bonusTipsLayout = rootView.findViewById(R.id.bouns_tips_layout);
        bonusLayout = rootView.findViewById(R.id.bouns_layout);
        bonusCloseIcon = rootView.findViewById(R.id.bouns_close_view);
        bonusMoneyLayout = rootView.findViewById(R.id.tv_bonus_money_layout);
        couponLayout.setOnClickListener(this);
        noMethodLayout.setOnClickListener(this);
        guideIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        depositText.setOnClickListener(this);
        noteText.setOnClickListener(this);
        customIcon.setOnClickListener(this);
        payIcon.setOnClickListener(this);
        payTip.setOnClickListener(this);
        updateTip.setOnClickListener(this);
        bonusMoney.setOnClickListener(this);
        bonusCloseIcon.setOnClickListener(this);
        bonusTipsLayout.setOnClickListener(this);
        updateTip.setPaintFlags(updateTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        initListeners();
        initAdapters();
        updateCouponView();
        configValues = ConfigUtil.instance().getPrimaryConfigString().split(f9.a_2.a("", ""));
    }

    /**
     * Restricts the amount field with setDigits and blocks long-press. It creates the two API
     * objects used by later requests, and shows the loading dialog that dismissLoading closes
     * later. The update tip is requested only for non-members.
     */
    @Override
    public void initData() {
        amountInput.setDigits(15, 12, 2);
        amountInput.setLongClickable(false);
        depositApi = new ApiClient(getActivity());
        dataLoader = new ApiService();
        showLoadingDialog();
        loadPayTip();
        if (!isMember) {
            loadUpdateTip();
        }
    }

    /**
     * A call made while a fetch is in flight is dropped along with its preset amount. The response
     * is parsed as the fixed-value or the recommended format depending on amountType.
     */
    public final void fetchAmountOptions(int gatewayId, int amountType, String presetAmount) {
        if (isLoadingAmounts) {
            return;
        }
        isLoadingAmounts = true;
        depositApi.fetchDepositAmounts(hostActivity, gatewayId,
                amountType, new ResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            if (amountType == 0) {
                                OtherwiseLunch response = RequestHelper.gson.fromJson(result.toString(), OtherwiseLunch.class);
                                // The list is replaced, shown with the preset, and then coupons
                                // and summary are refreshed. The busy flag is cleared and the
                                // loading dialog force-closed on success and on parse errors.
                                fixedValueList = response.getData().getFixedValueDepositList();
                                showFixedValues(presetAmount);
                            } else {
                                ConnectLift response = RequestHelper.gson.fromJson(result.toString(), ConnectLift.class);
                                recommendAmounts = response.getData().getRecommendAmounts();
                                showRecommendAmounts(presetAmount);
                            }
                            filterCoupons();
                            refreshSummary();
                            isLoadingAmounts = false;
                            dismissLoading(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoadingAmounts = false;
                            dismissLoading(true);
                            ((PerfectlyLongActivity) getActivity()).showToast(f9.a_2.a("", ""));
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        isLoadingAmounts = false;
                        dismissLoading(true);
                        amountList.setVisibility(View.GONE);
                        inputLayout.setVisibility(View.VISIBLE);
                        helpView.setVisibility(View.VISIBLE);
                        inputErrorText.setVisibility(View.GONE);
                        couponLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Caches the first config item for the update tip. The busy flag is cleared only on failure,
     * so once a tip has loaded, later calls return immediately. A successful response also
     * restores the deposit button label.
     */
    public final void loadUpdateTip() {
        if (isLoadingUpdateTip) {
            return;
        }
        try {
            isLoadingUpdateTip = true;
            new ApiService().fetchConfigItem(
                    hostActivity,
                    SmileOnly.UPDATE_TIP_KEY, new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hideLoading();
                            try {
                                FrustrationScholarship response = (FrustrationScholarship) result;
                                if (response != null && response.getItem(0) != null) {
                                    updateTipData = response.getItem(0);
                                }
                            } catch (Exception ignored) { }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            isLoadingUpdateTip = false;
                        }
                    });
        } catch (Exception ignored) { }
    }

    /**
     * Caches the first pay-tip item and shows its text only if the current channel has display
     * type 1. Later channel switches use the cached data through updateChannelInfo. As with
     * loadUpdateTip, the flag is cleared only on failure.
     */
    public final void loadPayTip() {
        if (isLoadingPayTip) {
            return;
        }
        try {
            isLoadingPayTip = true;
            new ApiService().fetchConfigItem(
                    hostActivity,
                    SmileOnly.PAY_TIP_KEY, new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hideLoading();
                            try {
                                FrustrationScholarship response = (FrustrationScholarship) result;
                                if (response != null && response.getItem(0) != null) {
                                    payTipData = response.getItem(0);
                                    String payTips = payTipData.getString(f9.a_2.a("", ""));
                                    payTip.setText(payTips);
                                    if (selectedPayChannel != null && selectedPayChannel.getDisplayType() == 1) {
                                        payTip.setVisibility(View.VISIBLE);
                                    } else {
                                        payTip.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            isLoadingPayTip = false;
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Rapid repeated clicks are ignored, and the rest is dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.cl_deposit_no_method || id == R.id.tv_custom) {
            new SettingsDispatcher().enterApp(getActivity());
        } else if (id == R.id.tv_guide) {
            loadOptionList(0L);
        } else if (id == R.id.tv_topay) {
            ActivityManager.openTransfer(hostActivity, "");
        } else if (id == R.id.tv_update_tip) {
            if (isMember) {
                ActivityManager.openMemberPage(hostActivity);
            } else if (updateTipData != null) {
                new TextDialog(hostActivity, "", updateTipData.getString(f9.a_2.a("", ""))).show();
            }
        } else if (id == R.id.tv_pay_tip) {
            if (payTipData != null) {
                new TextDialog(hostActivity, "", payTipData.getString(f9.a_2.a("", ""))).show();
            }
        } else if (id == R.id.tv_note) {
            showDetailDialog(f9.a_2.a("", ""));
        } else if (id == R.id.cl_deposit_coupon) {
            // The coupon dialog is built once from the lists current at that moment. It is reused
            // until onCouponSelected clears it.
            if (couponSelector == null) {
                couponSelector = new CouponDialog(hostActivity, usableCoupons, unusableCoupons, selectedCoupon,
                        coupon -> onCouponSelected(coupon));
            }
            couponSelector.show();
        } else if (id == R.id.tv_deposit) {
            // With an input error showing, submission is blocked only when some other channel
            // would fit the amount. If none fits, the request is still sent.
            if (inputErrorText.getVisibility() == View.VISIBLE && findMatchingChannel() != null) {
                return;
            }
            // If the channel has a pay tip, submitPayment runs when the tip dialog is closed;
            // otherwise it runs directly.
            if (selectedPayChannel != null && !TextUtils.isEmpty(selectedPayChannel.getPayTip())) {
                LoadingDialog dialog = new TextDialog(hostActivity, "", selectedPayChannel.getPayTip());
                dialog.setCloseListener(new DialogListener() {
                    @Override
                    public void onDialogAction(LoadingDialog dialog) {
                        submitPayment();
                    }
                });
                dialog.show();
            } else {
                submitPayment();
            }
        } else if (id == R.id.tv_bonus_money) {
            // The bonus money text toggles the breakdown: its selected state, its arrow icon and
            // both bonus panels change together. The close view and the tips layout only collapse
            // it.
            if (bonusMoney.isSelected()) {
                bonusMoney.setSelected(false);
                bonusMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.himselfingredient, 0);
                bonusTipsLayout.setVisibility(View.GONE);
                bonusLayout.setVisibility(View.GONE);
            } else {
                bonusMoney.setSelected(true);
                bonusMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.commandermap, 0);
                bonusTipsLayout.setVisibility(View.VISIBLE);
                bonusLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.bouns_close_view || id == R.id.bouns_tips_layout) {
            bonusMoney.setSelected(false);
            bonusMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.himselfingredient, 0);
            bonusTipsLayout.setVisibility(View.GONE);
            bonusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the wallet type that newInstance stored under the same argument key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            walletType = (EnhanceSeek.WalletType) getArguments().getSerializable(f9.a_2.a("", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer started in loadCountdown.
        countdownView.cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads pay data, coupons and countdown on each visible resume. The pay-data and coupon
        // callbacks both call applyPayData, so whichever finishes last sets the channel and amount
        // state.
        if (!isHidden()) {
            loadPayData();
            loadCoupons();
            loadCountdown();
        }
    }

    /**
     * The value comes from StringUtils.toFloat and is widened to double, so "0.1" becomes about
     * 0.10000000149. Only a NumberFormatException yields the default.
     */
    public final double parseAmount(String textValue, Double defaultValue) {
        try {
            return StringUtils.toFloat(textValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Parses the promotion and sets up the countdown view for one of three phase statuses, or
     * shows the tips text for any other status. refreshSummary runs afterwards so the countdown
     * bonus can enter the breakdown.
     */
    public final void loadCountdown() {
        countdownTips.setVisibility(View.GONE);
        depositApi.fetchConfig(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    countdownInfo = RequestHelper.gson.fromJson(result.toString(), WhatOriginal.class);
                    if (countdownInfo.getData().getActivePhaseStatus().equals(f9.a_2.a("", ""))) {
                        // A missing or empty bonus list, or negative seconds, stops the timer and
                        // hides the view. Otherwise the seconds are multiplied by 1000 and counted
                        // down in milliseconds.
                        if (countdownInfo.getData().getFirstDepositBonusList() == null || countdownInfo.getData().getFirstDepositBonusList().isEmpty() || countdownInfo.getData().getCountDownSeconds() < 0) {
                            countdownView.startHourCountdown(0L);
                            countdownView.setVisibility(View.GONE);
                        } else {
                            countdownView.startHourCountdown(countdownInfo.getData().getCountDownSeconds() * 1000L);
                            bonusAmount = countdownInfo.getData().findBonus(parseAmount(finalAmount, 0.0));
                            countdownView.setTitle(String.format(f9.a_2.a("", ""),
                                    countdownInfo.getData().getTitle(), bonusAmount));
                        }
                    } else if (countdownInfo.getData().getActivePhaseStatus().equals(f9.a_2.a("", ""))) {
                        countdownView.startHourCountdown(0L);
                        countdownView.setTitle(QuiteRepresent.getAppString(R.string.banktomato));
                        countdownView.setVisibility(View.VISIBLE);
                    } else if (countdownInfo.getData().getActivePhaseStatus().equals(f9.a_2.a("", ""))) {
                        countdownView.setTitle(QuiteRepresent.getAppString(R.string.scandalremaining));
                        countdownView.setTitleFont(12.0F);
                        long nowTime = System.currentTimeMillis();
                        // This phase counts down to the final upgrade time. Since that time minus
                        // the current time is in milliseconds, a time already past gives a
                        // negative duration.
                        long diffTime = countdownInfo.getData().getFinalUpgradeTime() - nowTime;
                        countdownView.startHourCountdown(diffTime);
                    } else {
                        countdownTips.setVisibility(View.VISIBLE);
                        countdownView.startHourCountdown(0L);
                        countdownView.setVisibility(View.GONE);
                    }
                    refreshSummary();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * Offers a switch only when findMatchingChannel finds a channel that fits. That same call
     * fills the maps used once the user confirms.
     */
    public final void openChannelPicker() {
        final MetalKilling.Data.PayMap matched = findMatchingChannel();
        if (matched == null) {
            return;
        }
        channelDialog = OptionDialog.showOptions(
                hostActivity,
                "",
                QuiteRepresent.getAppString(R.string.airportteach),
                QuiteRepresent.getAppString(R.string.boyskill),
                QuiteRepresent.getAppString(R.string.chestcheek),
                (action) -> {
                    onChannelDialogAction(matched, action);
                });
        channelDialog.show();
    }

    /**
     * Shows the bonus guide at most once, using a flag stored in GTConfig. The popup is created in
     * a global layout callback so its anchor has been laid out, and the listener removes itself
     * after its first run.
     */
    public void showBonusGuide() {
        if (GTConfig.instance().getBooleanRaw(f9.a_2.a("", ""), false)) {
            return;
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (guidePopup == null) {
                    boolean isShown = GTConfig.instance().getBooleanRaw(f9.a_2.a("", ""), false);
                    if (isShown) {
                        bonusMoneyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                        return;
                    }
                    guidePopup = new GuidePopup(hostActivity);
                    guidePopup.showAtPosition(bonusMoneyLayout, QuiteRepresent.getAppString(R.string.seriouslyobvious), GuidePopup.POSITION_TOP_RIGHT);
                    guidePopup.setListener(new DialogClickListener() {
                        @Override
                        public void onButtonClick(int type) {
                            guidePopup.dismiss();
                            guidePopup = null;
                        }
                    });
                    guidePopup.show();
                    // The flag is set right after the popup is shown, so later summary refreshes
                    // skip the guide even if it was never tapped.
                    GTConfig.instance().setBooleanValue(f9.a_2.a("", ""), true);
                }
                bonusMoneyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        };
        bonusMoneyLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Shows the progress bar and blanks the deposit button label while a submission is pending.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        depositText.setText("");
    }

    public final void showOptionPopup(FrustrationScholarship accountData) {
        // Builds one label per returned item. Tapping a label copies two fields of that item into
        // a new item and opens it as a link.
        optionNames = new String[accountData.getItemCount()];
        for (int i = 0; i < accountData.getItemCount(); i++) {
            optionNames[i] = accountData.getItem(i).getString(f9.a_2.a("", ""));
        }
        optionPopup = new SelectPopup(hostActivity, customIcon, "", -1, optionNames, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute itemData) {
                CampaignDistribute copyItem = accountData.getItem(position);
                CampaignDistribute dataItem = new CampaignDistribute();
                dataItem.put(f9.a_2.a("", ""), copyItem.getString(f9.a_2.a("", "")));
                dataItem.put(f9.a_2.a("", ""), copyItem.getString(f9.a_2.a("", "")));
                ActivityManager.openLink(hostActivity, dataItem);
            }
        });
        // A drawable built from a null bitmap is set as the popup background before it is shown
        // under the custom icon.
        optionPopup.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
        optionPopup.show(customIcon);
    }

    /**
     * Members leave at once. Others get a dialog that cannot be cancelled or closed by touching
     * outside, built once and reused until one of its buttons clears it.
     */
    public void onBackPressed() {
        if (GTConfig.instance().isMember) {
            hostActivity.finish();
        } else {
            if (confirmDialog == null) {
                String title = QuiteRepresent.getAppString(R.string.windowdesperate);
                String message = QuiteRepresent.getAppString(R.string.iraqilow);
                String positive = QuiteRepresent.getAppString(R.string.ringprofit);
                confirmDialog = new ConfirmDialog(hostActivity, title, message, positive);
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCallback((action) -> onExitDialogAction(action));
            }
            if (confirmDialog != null) {
                confirmDialog.show();
            }
            // The dismiss listener is set again on every back press, after the dialog has been
            // shown.
            confirmDialog.setOnDismissListener((dialog) -> onExitDialogDismiss(dialog));
        }
    }

    /**
     * Divides and formats to two decimals, for example 700 / 7 gives "100.00". A rate of 0 divides
     * to infinity or NaN before formatting.
     */
    public final String formatAmount(double otherCurrencyAmount, double exchangeRate) {
        return NumberUtils.formatNumber(2, otherCurrencyAmount / exchangeRate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.revenuemyself;
    }

    /**
     * Keeps only coupons whose receive status equals one given value and hands them to the channel
     * adapter. It then calls applyPayData, which returns early if pay data has not arrived yet.
     */
    public final void loadCoupons() {
        depositApi.fetchByType(1, f9.a_2.a("", ""),
                f9.a_2.a("", ""), 1000, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            ThusEngine response = RequestHelper.gson.fromJson(result.toString(), ThusEngine.class);
                            couponList = new ArrayList<ThusEngine.DataBeanX.DataBean>();
                            for (ThusEngine.DataBeanX.DataBean item : response.getData().getDataList()) {
                                if (item.getReceiveStatus().equals(f9.a_2.a("", ""))) {
                                    couponList.add(item);
                                }
                            }
                            if (channelAdapter != null) {
                                channelAdapter.setDataBeans(couponList);
                            }
                            applyPayData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
    }

    /**
     * Fetches the option list for the guide icon and shows it as a popup anchored to the custom
     * icon when a response arrives.
     */
    public final void loadOptionList(long accountId) {
        new ApiService().fetchConfigList(getActivity(),
                SmileOnly.GUIDE_OPTIONS_KEY,
                15,
                accountId, "",
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        FrustrationScholarship response = (FrustrationScholarship) result;
                        if (response != null) {
                            showOptionPopup(response);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Parses the wallet's pay data. Channels are built only when the pay map list is non-empty.
     * Otherwise, and on parse errors or failure, the loading dialog is force-closed with a toast.
     */
    public final void loadPayData() {
        depositApi.fetchWalletInfo(
                walletType, new ResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            payData = RequestHelper.gson.fromJson(result.toString(), MetalKilling.class).getData();
                            if (payData.getPayMaps() != null && payData.getPayMaps().size() != 0) {
                                applyPayData();
                                dismissLoading(false);
                            } else {
                                dismissLoading(true);
                                ((PerfectlyLongActivity) getActivity()).showToast(f9.a_2.a("", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading(true);
                            ((PerfectlyLongActivity) getActivity()).showToast(f9.a_2.a("", ""));
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissLoading(true);
                        ((PerfectlyLongActivity) getActivity())
                                .showToast(
                                        f9.a_2.a("", "") + errorMsg);
                    }
                });
    }

    /**
     * The dialog title depends on which of three keys was requested. The dialog is reused until
     * its close listener clears it, so a later request shows the cached content instead of the new
     * response.
     */
    public final void showDetailDialog(String type) {
        dataLoader.fetchByKey(hostActivity, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    IncidentSpecifically contentData = RequestHelper.gson.fromJson(result.toString(), IncidentSpecifically.class);
                    String title = "";
                    if (type.equals(f9.a_2.a("", ""))) {
                        title = QuiteRepresent.getAppString(R.string.arrivewestern);
                    } else if (type.equals(f9.a_2.a("", ""))) {
                        title = QuiteRepresent.getAppString(R.string.lessban);
                    } else if (type.equals(f9.a_2.a("", ""))) {
                        title = QuiteRepresent.getAppString(R.string.containerbox);
                    }
                    if (detailDialog == null) {
                        detailDialog = new ListDialog(hostActivity,
                                title, contentData.getData());
                    }
                    detailDialog.setCloseListener((dialog) -> clearDialog(dialog));
                    detailDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void clearDialog(LoadingDialog dialog) {
                detailDialog = null;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Opens the shared loading dialog. dismissLoading closes it once pay data or amount options
     * have loaded.
     */
    public final void showLoadingDialog() {
        LoadingHelper.show(hostActivity);
    }
}

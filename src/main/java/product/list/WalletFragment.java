/*
 * Shows wallet balance and interest data. initData creates an ApiClient, reports device info and
 * calls refreshData, which shows a loading dialog and requests info from the server. On success
 * the response goes through dispatchResult into onDataLoaded, which copies rates, campaign data
 * and balance strings into fields and then calls renderState to write them into the views bound in
 * initViews. onRetry instead re-requests data whenever a Boolean event arrives on RxBus. Taps on
 * the transfer and withdraw views go through onClick to ActivityManager screens.
 */
package product.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api2.ApiClient;
import app.ui.base.BaseFragment;
import bean.up.grass.imply.CampaignDistribute;
import bus.RxBus;
import app.callback4.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import no.ClickGuard;

import numbers.NumberUtils;

import org.json.JSONObject;

import scheduler.MainThreadScheduler;

import status.call.shine.daily.EnhanceSeek;

import app.text2.StringHelper;

import app.widgets.LoadingDialog;

/**
 * 钱包子页面
 */
public class WalletFragment extends BaseFragment implements View.OnClickListener {

	public ApiClient presenter;

	public TextView assetTitleView; // 总资产
	public TextView assetValueView; // 总资产
	public TextView interestValueView1; // 收益率
	public TextView interestValueView2;
	public TextView interestValueView3; // 收益率

	public TextView dividerView; // 分割线
	public TextView interestButton;
	public View interestLayout; // 收益区域

	public TextView goTransferView; // 转账
	public TextView goWithdrawView; // 提现
	public ProgressBar withdrawProgress;

	public ImageView interestImage;

	// 从服务器取到的数据
	public CampaignDistribute walletCampaign = null;
	public CampaignDistribute interestCampaign = null;
	/**
	 * Rates from the response, shown in renderState by string concatenation, so the default 0
	 * renders as "0.0".
	 */
	public double interestRate1 = 0;
	public double interestRate2 = 0;
	/**
	 * Only 1 shows the interest area in renderState, and any other value hides it; it is updated
	 * only when the response carries the campaign object, so otherwise it keeps its earlier value.
	 */
	public int displayMode = 0;

	/**
	 * Empty until a response supplies the wallet balance; renderState treats empty as no balance
	 * loaded.
	 */
	public String balanceText = "";
	public String bonusText = "";


	/**
	 * Stores the wallet mode as a serializable argument under a key from StringHelper.combine.
	 */
	public static WalletFragment newInstance(EnhanceSeek.WalletType mode) {
		WalletFragment fragment = new WalletFragment();
		Bundle args = new Bundle();
		args.putSerializable(StringHelper.combine("", ""), mode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initViews() {

		// Every view that renderState and onClick use is bound here, so renderState must not run
		// before initViews.
		assetTitleView = (TextView) rootView.findViewById(R.id.tv_asset_title);
		assetValueView = (TextView) rootView.findViewById(R.id.tv_asset_value);

		interestValueView1 = (TextView) rootView.findViewById(R.id.tv_interest_value1);
		interestValueView2 = (TextView) rootView.findViewById(R.id.tv_interest_value2);
		interestValueView3 = (TextView) rootView.findViewById(R.id.tv_interest_value3);

		dividerView = (TextView) rootView.findViewById(R.id.tv_div1);
		interestButton = (TextView) rootView.findViewById(R.id.inter_btn);
		interestLayout = rootView.findViewById(R.id.inter_layout1);

		goTransferView = (TextView) rootView.findViewById(R.id.tv_go_transfer);
		goTransferView.setOnClickListener(this);

		goWithdrawView = (TextView) rootView.findViewById(R.id.tv_go_withdraw);
		goWithdrawView.setOnClickListener(this);

		withdrawProgress = (ProgressBar) rootView.findViewById(R.id.tv_withdraw_progress);
		interestImage = (ImageView) rootView.findViewById(R.id.inter_image);
	}

	@Override
	public void initData() {

		// The client is created before refreshData because requestData calls presenter.fetchInfo
		// and would throw NullPointerException on a null presenter.
		presenter = new ApiClient(hostActivity);
		presenter.reportDeviceInfo(21);

		refreshData();
	}

	@Override
	public void onRetry() {
		// Registered through addSubscription; each Boolean event re-requests data on the main
		// thread without showing the loading dialog, and any exception from requestData is printed
		// rather than propagated.
		addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
				.observeOn(MainThreadScheduler.get())
				.subscribe(new ThrowingConsumer<Boolean>() {

					@Override
					public void accept(Boolean value) {
						try {
							requestData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
	}

	@Override
	public int getLayoutId() {
		return R.layout.significantlysuspect;
	}

	@Override
	public void onClick(View view) {

		// Drops taps that ClickGuard treats as too quick, so one tap cannot open a screen twice.
		if (ClickGuard.isFastClick()) {
			return;
		}

		final int id = view.getId();
		if (id == R.id.inter_btn) {
			CampaignDistribute obj = new CampaignDistribute();
			// optString yields an empty string when the config has no such key, so the link passed
			// on may be empty.
			String linkUrl = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
			obj.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
			obj.putString(StringHelper.combine("", ""), linkUrl);
			obj.putBoolean(StringHelper.combine("", ""), true);
			ActivityManager.openCognitiveSlideDefault(hostActivity, obj);
		}
		else if (id == R.id.tv_go_transfer) {
			ActivityManager.openCampaignAdaptForResult(hostActivity, EnhanceSeek.WalletType.UT);
		}
		else if (id == R.id.tv_go_withdraw) {

			// Passes the withdraw button and its progress bar along with WalletType.UT, the same
			// type the transfer path uses.
			ActivityManager.verifyAndOpenWallet(hostActivity, goWithdrawView, withdrawProgress, EnhanceSeek.WalletType.UT, StringHelper.combine("", ""));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getArguments();
	}

	public final void renderState(Boolean bHide) {

		// 处理显示
		if (TextUtils.isEmpty(balanceText)) {
			// With no balance loaded yet, a fixed text replaces the value whatever bHide is.
			assetValueView.setText(StringHelper.combine("", ""));
		}
		else {
			// When bHide is true the real balance is shown; when false a substitute string is
			// shown instead.
			assetValueView.setText(bHide ? balanceText : StringHelper.combine("", ""));
		}

		// 处理类型
		if (displayMode == 1) {
			if (walletCampaign != null) {
				String addInfo1 = QuiteRepresent.getAppString(R.string.couragesister);
				String addInfo2 = walletCampaign.getString(StringHelper.combine("", ""));

				// addInfo1 is a format string, and addInfo2 from the campaign fills its
				// placeholder.
				interestValueView3.setText(String.format(addInfo1, addInfo2));
				NumberUtils.record(walletCampaign.getString(StringHelper.combine("", "")));
				NumberUtils.record(balanceText);
			}
			// Rates are written even when walletCampaign is null, e.g. a rate of 0.035 shows as
			// "0.035".
			interestValueView1.setText(interestRate1 + "");
			interestValueView2.setText(interestRate2 + "");

			interestLayout.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		}
		else {
			// Any displayMode other than 1, including the default 0, hides the interest area and
			// the divider.
			interestLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}
	}

	@SuppressLint({"HandlerLeak", "DefaultLocale"})
	public final void refreshData() {
		// Both callbacks in requestData dismiss the dialog shown here.
		LoadingDialog.showForActivity(hostActivity);
		requestData();
	}

	public final void onDataLoaded(Object result) {

		// A result that is not a JSONObject throws ClassCastException here; a null result skips
		// every update and leaves the views as they were.
		final JSONObject data = (JSONObject) result;
		if (data != null) {

			// optDouble gives NaN for a missing or non-numeric value, so a rate then displays as
			// "NaN".
			interestRate1 = data.optDouble(StringHelper.combine("", ""));
			interestRate2 = data.optDouble(StringHelper.combine("", ""));


			// Each block runs only when its key is present and non-null; otherwise the field keeps
			// the value from an earlier response.
			if (!data.isNull(StringHelper.combine("", ""))) {
				walletCampaign = new CampaignDistribute();
				JsonUtils.fillFromJsonFlat(walletCampaign, data.optJSONObject(StringHelper.combine("", "")));

				// The mode comes from the parsed campaign, so it changes only together with
				// walletCampaign.
				displayMode = walletCampaign.getInt(StringHelper.combine("", ""));
			}

			if (!data.isNull(StringHelper.combine("", ""))) {
				interestCampaign = new CampaignDistribute();
				JsonUtils.fillFromJsonFlat(interestCampaign, data.optJSONObject(StringHelper.combine("", "")));
			}


			if (!data.isNull(StringHelper.combine("", ""))) {
				JSONObject wallet = data.optJSONObject(StringHelper.combine("", ""));

				if (!wallet.isNull(StringHelper.combine("", ""))) {
					double totalUW = wallet.optDouble(StringHelper.combine("", ""));
					// String.valueOf(double) keeps a trailing ".0" and uses exponent form from
					// 10^7 up, e.g. 12345678.0 becomes "1.2345678E7".
					balanceText = String.valueOf(totalUW);
				}
				else {
					balanceText = StringHelper.combine("", "");
				}

				if (!wallet.isNull(StringHelper.combine("", ""))) {
					double balance = wallet.optDouble(StringHelper.combine("", ""));
					bonusText = String.valueOf(balance);
				}
				else {
					bonusText = StringHelper.combine("", "");
				}
			}


			// Defaults to true when the flag is unset, so renderState shows the balance unless the
			// config says otherwise.
			Boolean bHide = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true);
			this.renderState(bHide);
		}
	}

	/**
	 * Static bridge that the request callback uses to hand the response to the given fragment.
	 */
	public static void dispatchResult(WalletFragment fragment, Object result) {
		fragment.onDataLoaded(result);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void requestData() {

		presenter.fetchInfo(hostActivity, new ResultCallback() {
			@Override
			public void onSuccess(Object requestObject) {
				LoadingDialog.dismissCurrent();
				// Dismissing before dispatching closes the dialog even if onDataLoaded throws.
				WalletFragment.dispatchResult(WalletFragment.this, requestObject);
			}

			@Override
			public void onFailure(String code, String msg) {
				LoadingDialog.dismissCurrent();
				// The server message goes to showLoading2; no fields change, so the data last
				// shown stays on screen.
				WalletFragment.this.showLoading2(msg);
			}
		});
	}
}

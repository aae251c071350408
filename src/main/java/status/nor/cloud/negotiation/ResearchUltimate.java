/*
 * Shows a chart of index data for one product and hides itself when the data is too thin.
 * Construction inflates the layout, binds the views, applies day or night colors, and creates an
 * empty FrustrationScholarship and an ApiClient. setProduct then resolves a campaign, switches to
 * the loading animation and requests data. The success callback refills the shared scholarship and
 * calls refreshVisibility, which either hides the whole view or draws the chart. The context must
 * be an Activity, because initView casts it.
 */
package status.nor.cloud.negotiation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import callback.ResultCallback;
import app.json.JsonUtils;
import app.order.OrderManager;
import app.resources.AppSettings;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;

import scheme.sugar.calculate.democrat.ChiefValuable;
import scheme.sugar.hello.helpful.AssociateEffort;

public class ResearchUltimate extends RelativeLayout {

	public Activity activity;

	public View layout1;
	public TextView titleView1;
	public TextView titleView2;
	public TextView titleTips1;
	public TextView buyTitle;
	public TextView sellTitle;
	public ChiefValuable ratioDrawView;
	public AssociateEffort animView;


	/**
	 * Filled in place by each successful request and handed to the chart; it is only assigned in
	 * initView.
	 */
	public FrustrationScholarship scholarship;
	public View contentLayout;

	public ApiClient requestService;

	public int productId;
	public int productLevel;
	/**
	 * Request name sent by getIndexData; it stays empty when setProduct finds no campaign, but no
	 * request is made in that case.
	 */
	public String title = "";
	public CampaignDistribute campaign;


	public ResearchUltimate(Context context) {
		super(context);
		initView(context, null);
	}

	public ResearchUltimate(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public ResearchUltimate(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	public final void initView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R$layout.heredistinction, this, true);
		activity = (Activity) context;
		contentLayout = view.findViewById(R$id.content_layout);
		layout1 = view.findViewById(R$id.layout1);
		titleView1 = (TextView) view.findViewById(R$id.title_view1);
		titleView2 = (TextView) view.findViewById(R$id.title_view2);
		titleTips1 = (TextView) view.findViewById(R$id.title_tips1);


		buyTitle = (TextView) view.findViewById(R$id.title_buy);
		sellTitle = (TextView) view.findViewById(R$id.title_sell);
		ratioDrawView = (ChiefValuable) view.findViewById(R$id.ratio_draw_view);
		animView = (AssociateEffort) view.findViewById(R$id.anim_view);

		// Must follow the findViewById calls, because updateTextColors writes to these views.
		updateTextColors(AppSettings.nightMode);

		scholarship = new FrustrationScholarship();
		requestService = new ApiClient();
	}

	/**
	 * 根据DarkMode更新TextView颜色
	 *
	 * @param isDarkMode 是否为DarkMode
	 */
	public void updateTextColors(boolean isDarkMode) {
		// titleTips1 gets the same color in both branches; only the other labels and the animation
		// image change with the mode.
		if (isDarkMode) {
			titleView1.setTextColor(getResources().getColor(R$color.framenut));
			titleView2.setTextColor(getResources().getColor(R$color.revealstupid));
			titleTips1.setTextColor(getResources().getColor(R$color.gunevaluation));

			buyTitle.setTextColor(getResources().getColor(R$color.revealstupid));
			sellTitle.setTextColor(getResources().getColor(R$color.revealstupid));
			animView.setImageSrc(R$mipmap.nightcrisis);
		} else {
			titleView1.setTextColor(getResources().getColor(R$color.forwarddeputy));
			titleView2.setTextColor(getResources().getColor(R$color.forwarddeputy));
			titleTips1.setTextColor(getResources().getColor(R$color.gunevaluation));


			buyTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
			sellTitle.setTextColor(getResources().getColor(R$color.forwarddeputy));
			animView.setImageSrc(R$mipmap.cashopinion);
		}
	}


	public final void refreshVisibility() {
		if (scholarship != null) {
			// Threshold of 5: with 4 items the whole view goes GONE, and with 5 or more the chart
			// is shown, fed and redrawn.
			if (scholarship.getItemCount() < 5) {
				ratioDrawView.setVisibility(View.GONE);
				animView.setVisibility(View.GONE);

				layout1.setVisibility(View.GONE);

				this.setVisibility(GONE);
			} else {
				this.setVisibility(VISIBLE);
				ratioDrawView.setVisibility(View.VISIBLE);

				layout1.setVisibility(View.VISIBLE);

				// The loading animation started by setProduct ends once the chart has data.
				animView.setVisibility(View.GONE);

				ratioDrawView.setDataItemResult(scholarship);
				ratioDrawView.refreshChart();
			}

		}

	}

	public void setProduct(int productId, int productLevel) {
		this.productId = productId;
		this.productLevel = productLevel;
		// When this lookup yields null, only the loading state below is set and no request is
		// sent.
		campaign = OrderManager.getInstance().getById(productId);

		// Puts the view into its loading state before any data arrives.
		ratioDrawView.setVisibility(View.GONE);

		layout1.setVisibility(View.GONE);

		animView.setVisibility(View.VISIBLE);

		if (campaign != null) {
			title = campaign.getValue(StringHelper.combine("", ""));

			getIndexData();
		}

	}
	private void getIndexData() {
		requestService.fetchNamedArray(activity, title, new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				// Clears the previous product's items so the count checked in refreshVisibility
				// reflects this response only.
				scholarship.reset();
				JsonUtils.addScholarshipStrings(scholarship, data);
				refreshVisibility();
			}

			@Override
			public void onFailure(String code, String msg) {

			}
		});
	}
}

/*
 * A LinearLayout that inflates a fixed block of title and value text views and fills the value
 * views from a CampaignDistribute record. Every constructor inflates through initViews, so the
 * view fields exist before any bind or title method runs. bindDistribute and
 * bindDistributeWithType read string and int values by key from the record and fall back to an app
 * string or a reset text when data is missing. setTextTitle only changes the title labels, which
 * bindDistributeWithType may overwrite.
 */
package scandal.negotiation.thanks.effective;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text3.StringUtils;
import app.text2.StringHelper;
import app.theme.TrendTheme;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

public class SupposedShore extends LinearLayout {
	public TextView latestPriceView; //最新价
	public TextView totalProfitView; //总收益
	public TextView totalProfitRateView; //总盈亏比
	public TextView totalVolumeView;
	public TextView priceTitleView;
	public TextView volumeTitleView;
	public TextView profitTitleView;
	public View layoutView;

	public SupposedShore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SupposedShore(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SupposedShore(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * The layout must contain every id looked up here, because the value views are used below and
	 * in the bind methods without null checks.
	 */
	public final void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R$layout.opinioncool, this, true);
		priceTitleView = (TextView) root.findViewById(R$id.priceTitle);
		volumeTitleView = (TextView) root.findViewById(R$id.volumeTitle);
		latestPriceView = (TextView) root.findViewById(R$id.latestPriceTxt);
		totalProfitView = (TextView) root.findViewById(R$id.totalProfitTxt);
		profitTitleView = (TextView) root.findViewById(R$id.profit_title);
		totalProfitRateView = (TextView) root.findViewById(R$id.totalProfitRateTxt);
		totalVolumeView = (TextView) root.findViewById(R$id.totalVolumeTxt);
		layoutView = root.findViewById(R$id.layout3);
		// Only the four value views take the shared typeface; the titles keep the layout's font,
		// and with no typeface configured every view keeps its own.
		if(GTConfig.instance().typeface != null) {
			latestPriceView.setTypeface(GTConfig.instance().typeface);
			totalProfitView.setTypeface(GTConfig.instance().typeface);
			totalProfitRateView.setTypeface(GTConfig.instance().typeface);
			totalVolumeView.setTypeface(GTConfig.instance().typeface);
		}
	}

	public void bindDistribute(CampaignDistribute distribute) {
		// The third layout block is hidden on every call, even for a null record, while
		// bindDistributeWithType never touches it.
		layoutView.setVisibility(GONE);
		if(distribute == null) {
			latestPriceView.setText(StringHelper.combine("", ""));
			totalProfitView.setText(StringHelper.combine("", ""));
			totalProfitRateView.setText(StringHelper.combine("", ""));
			totalVolumeView.setText(StringHelper.combine("", ""));
			return;
		}
		// A value is shown only when it is non-null, non-empty and not equal to a specific string;
		// otherwise the speakerpour app string is shown instead.
		if(distribute.getString(StringHelper.combine("", "")) != null && distribute.getString(StringHelper.combine("", "")).length() > 0
				&& !distribute.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")))
			latestPriceView.setText(distribute.getString(StringHelper.combine("", "")));
		else
			latestPriceView.setText(QuiteRepresent.getAppString(R$string.speakerpour));

		if(distribute.getString(StringHelper.combine("", "")) != null && distribute.getString(StringHelper.combine("", "")).length() > 0
				&& !distribute.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")))
			totalProfitView.setText(distribute.getString(StringHelper.combine("", "")));
		else
			totalProfitView.setText(QuiteRepresent.getAppString(R$string.speakerpour));

		// The volume is set with no fallback, and totalProfitRateView keeps whatever text it had
		// on this path.
		totalVolumeView.setText(distribute.getString(StringHelper.combine("", "")));
	}

	/**
	 * A non-empty secondValue replaces the record's price text and picks the workshoppilot profit
	 * title; when it is null or empty, the titles and the price come from the record.
	 */
	public void bindDistributeWithType(CampaignDistribute distribute, final String secondValue) {
		// A null record, or a secondValue equal to a specific string, resets the four value views
		// and returns before any title is changed.
		if(distribute == null || (secondValue != null && secondValue.equals(StringHelper.combine("", "")))) {
			latestPriceView.setText(StringHelper.combine("", ""));
			totalProfitView.setText(StringHelper.combine("", ""));
			totalProfitRateView.setText(StringHelper.combine("", ""));
			totalVolumeView.setText(StringHelper.combine("", ""));
			return;
		}
		if(secondValue != null && !secondValue.isEmpty()) {
			latestPriceView.setText(secondValue);
			profitTitleView.setText(QuiteRepresent.getAppString(R$string.workshoppilot));
		} else {
			profitTitleView.setText(QuiteRepresent.getAppString(R$string.distinctjoin));
			volumeTitleView.setText(QuiteRepresent.getAppString(R$string.productionshock));
			// The int read here chooses the getString branch that fills the price: 1 takes the
			// first branch and any other value, 0 included, takes the second.
			int direction = distribute.getInt(StringHelper.combine("", ""));
			if(direction == 1)
				latestPriceView.setText(distribute.getString(StringHelper.combine("", "")));
			else
				latestPriceView.setText(distribute.getString(StringHelper.combine("", "")));
		}
		// The profit text comes from StringUtils.prefixIf on a string and an int of the record,
		// and TrendTheme then colours the same view from an int, so both the text and the colour
		// follow the record.
		totalProfitView.setText(StringUtils.prefixIf(distribute.getString(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", ""))));
		TrendTheme.getInstance().setTrendTextColor(totalProfitView, distribute.getInt(StringHelper.combine("", "")));
		// String concatenation turns a missing rate into the word "null" followed by the suffix,
		// not into an empty text.
		totalProfitRateView.setText(distribute.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
		totalVolumeView.setText(distribute.getString(StringHelper.combine("", "")));
	}

	/**
	 * Titles set here stay only until bindDistributeWithType runs: it sets the profit title on
	 * every call that does not reset, and the volume title when secondValue is null or empty.
	 */
	public void setTextTitle(String priceTitle, String volumeTitle) {
		priceTitleView.setText(priceTitle);
		volumeTitleView.setText(volumeTitle);
	}

	public void setTextTitle(String priceTitle, String pTitle, String volumeTitle) {
		priceTitleView.setText(priceTitle);
		profitTitleView.setText(pTitle);
		volumeTitleView.setText(volumeTitle);
	}
}

/*
 * A compound view that shows a sell price and a buy price with an optional spread. initView
 * inflates the layout, caches its children, applies a configured price typeface, and makes this
 * view the click listener of both price areas. onClick passes the clicked view id to the
 * DialogClickListener set through setBtnClickListener. setTickData first picks each area's
 * background by comparing the configured server URL. Then, for a non-null tick, it stores the tick
 * and position and fills the price and spread texts from the tick's string fields.
 */
package scheme.sugar.hello.motivation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.actor.many.WriteTherefore;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

/**
 * bid/ask price view
 */
public class IrishBill extends RelativeLayout implements View.OnClickListener{
	

	public View contentLayout;
	/**
	 * bid layout
	 */
	public RelativeLayout buyPriceLayout;
	/**
	 * asking price
	 */
	public RelativeLayout sellPriceLayout;
	/**
	 * asking price title
	 */
	public TextView sellPriceTitle;

	/**
	 * bid title
	 */
	public TextView buyPriceTitle;
	/**
	 * ask
	 */
	public WriteTherefore sellPrice;
	/**
	 * bid
	 */
	public WriteTherefore buyPrice;
	/**
	 * spread
	 */
	public TextView spreadView;
	/**
	 * Spread divider
	 */
	public View dividerView;

	/**
	 * container for bid/ask buttons
	 */
	public LinearLayout chartButtonContainer;
	
	/**
	 * The last non-null tick passed to setTickData; it stays null until the first such call.
	 */
	public CampaignDistribute tick;
	
	public Context context;
	
	/**
	 * The position that came with the last non-null tick.
	 */
	public int position=0;
	public boolean isOverLine=false;

	public IrishBill(Context context) {
		super(context);
		initView(context);
	}

	public IrishBill(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public IrishBill(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public void initView(Context context) {
		this.context = context;
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Attaching to this view means the findViewById calls below search the inflated children
		// through this view.
		View view = mInflater.inflate(R.layout.spiritsupply, this, true);
		contentLayout = view.findViewById(R.id.content_layout);
		chartButtonContainer = (LinearLayout) view.findViewById(R.id.chart_price_btn_container);
		sellPriceLayout = (RelativeLayout) view.findViewById(R.id.sell_price_layout);
		buyPriceLayout = (RelativeLayout) view.findViewById(R.id.buy_price_layout);
		sellPriceTitle = (TextView) view.findViewById(R.id.sell_price_title);
		buyPriceTitle=(TextView)view.findViewById(R.id.buy_price_title);
		sellPrice=(WriteTherefore) view.findViewById(R.id.sell_price);
		buyPrice=(WriteTherefore) view.findViewById(R.id.buy_price);
		spreadView = (TextView) view.findViewById(R.id.spreed_view);
		dividerView = view.findViewById(R.id.divider_view);
	
		sellPriceLayout.setOnClickListener(this);
		buyPriceLayout.setOnClickListener(this);
		
		// The typeface is replaced only when one is configured; otherwise the layout's own
		// typeface stays.
		if(GTConfig.instance().priceTypeface!=null){
			sellPrice.setTypeface(GTConfig.instance().priceTypeface);
			buyPrice.setTypeface(GTConfig.instance().priceTypeface);
		}
	}
	
	/** Button click listener callback */
	public DialogClickListener clickListener = null;

	public void setBtnClickListener(DialogClickListener l) {
		clickListener = l;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks that arrive before a listener is set are ignored. Only the view id is passed on,
		// so the receiver tells sell from buy by R.id.
		if (clickListener != null) {
			clickListener.onBtnClick(v.getId());
		}
	}
	
	// set tick data
	public void setTickData(CampaignDistribute dataTick, int positions) {
		// The backgrounds are set before the null check, so even a null tick updates both price
		// areas.
		if(GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))){
			sellPriceLayout.setBackgroundResource(R.drawable.bothsupply);
		}else{
			sellPriceLayout.setBackgroundResource(R.drawable.earthnot);
		}
		
		if(GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))){
			buyPriceLayout.setBackgroundResource(R.drawable.troublecomponent);
		}else{
			buyPriceLayout.setBackgroundResource(R.drawable.beforechapter);
		}
			// A null tick leaves the earlier tick, position and texts as they were.
			if (dataTick == null) {return;}
			position = positions;
			tick=dataTick;
			sellPrice.setText(tick.getString(StringHelper.combine("", "")));
			buyPrice.setText(tick.getString(StringHelper.combine("", "")));
			// In mode 0 the spread is hidden and its text is not updated; in any other mode it is
			// shown and refilled from the tick.
			if(GTConfig.instance().getMode()==0){
				spreadView.setVisibility(View.GONE);
			}else{
				spreadView.setVisibility(View.VISIBLE);
				spreadView.setText(tick.getString(StringHelper.combine("", "")));
			}
		return;
	}
}

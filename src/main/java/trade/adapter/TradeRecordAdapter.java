/*
 * Lists trade records in a RecyclerView and opens a detail screen for some of them. initData
 * refills the records container from OrderManager's local list, sorted with argument 2, and
 * notifies the view; getItemCount and getItem read from that container. bindItem stores the row's
 * record in currentItem, which bindViews reads to fill the TradeViewHolder, and attaches a click
 * listener that builds a detail bean from the record at the same position. The same number codes,
 * 64 and 160, decide both whether a row shows the forced label and arrow and whether a click opens
 * details.
 */
package trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;
import bean.up.grass.imply.CampaignDistribute;
import com.base.common.ActivityManager;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import java.util.List;
import app.order.OrderManager;
import status.truly.supposed.russian.BoyfriendEra;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;

public class TradeRecordAdapter extends BaseRecyclerAdapter {



	/**
	 * Created in the constructor and refilled by initData; getItemCount still guards against null.
	 */
	public FrustrationScholarship records ;

	public Context context;
	/**
	 * Shared between bindItem and bindViews: set at the start of each bind and meaningful only
	 * during that call, so the click handler looks the record up again by position instead.
	 */
	public CampaignDistribute currentItem ;


	public TradeRecordAdapter(Context context,RecyclerView recyclerView)
	{
		super(context,recyclerView);
		this.context = context;

		records = new FrustrationScholarship();
	}


	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {

		// The container is reset before merging, so each call starts over from the current local
		// list.
		this.records.reset();
		this.records.mergeFrom( OrderManager.getInstance().sortByField(OrderManager.getInstance().localList, 2));
		notifyIfNotPartial();
	}

	@Override
	public int getItemCount() {
		return this.records != null ? this.records.getItemCount() : 0;
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int position) {

		// getItem returns null for an out-of-range position or an empty slot; the row is then left
		// with whatever views and listener it had before.
		currentItem = getItem(position);
		TradeViewHolder tradeViewHolder = (TradeViewHolder)holder;
		if(currentItem!=null)
		{
			bindViews(tradeViewHolder);
			// The listener keeps the bound position and reads the record again at click time; any
			// exception inside, including from a null record, is caught and the click does
			// nothing.
			tradeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						CampaignDistribute order  = TradeRecordAdapter.this.getItem(position);
						// For code 64 the click is ignored when either of two string fields is
						// empty or a single space, the same case in which bindViews hides the
						// forced label and arrow.
						if(order.getNumber(StringHelper.combine("", "")) == 64 && (TextUtils.isEmpty(order.getString(StringHelper.combine("", ""))) || TextUtils.isEmpty(order.getString(StringHelper.combine("", ""))) || order.getString(StringHelper.combine("", "")).equals(" ") ||  order.getString(StringHelper.combine("", "")).equals(" ")))
						{
							return ;
						}
						// 只有 64 和 160 类型可以打开详情
						if(order.getNumber(StringHelper.combine("", "")) != 64 && order.getNumber(StringHelper.combine("", "")) != 160)
						{
							return;
						}
						BoyfriendEra.DataBeanX.DataBean dataBean =new BoyfriendEra.DataBeanX.DataBean();
						// Scaled by 1000 as a long, so a value such as 1,700,000,000 becomes
						// 1,700,000,000,000 without overflowing int.
						dataBean.setTime(order.getNumber(StringHelper.combine("", "")) *1000L);
						dataBean.setOrderId(order.getString(StringHelper.combine("", "")));
						dataBean.setProductName(OrderManager.getInstance().getName(order));
						// Direction text depends only on whether this code equals 1; any other
						// value takes the second text.
						if(order.getNumber(StringHelper.combine("", "")) == 1)
						{
							dataBean.setDirection(StringHelper.combine("", ""));
						}else
						{
							dataBean.setDirection(StringHelper.combine("", ""));
						}
						dataBean.setDealPrice(order.getString(StringHelper.combine("", "")));
						dataBean.setLot(order.getString(StringHelper.combine("", "")));
						dataBean.setOpenPrice(order.getString(StringHelper.combine("", "")));
						dataBean.setClosePrice(order.getString(StringHelper.combine("", "")));
						// Codes 1, 2 and 4 take the first open/close text and every other code the
						// second; the raw code is also passed on through setOpenClose.
						if(order.getNumber(StringHelper.combine("", "")) == 1 ||
								order.getNumber(StringHelper.combine("", "")) == 2 ||
								order.getNumber(StringHelper.combine("", "")) == 4)
						{
							dataBean.setOpenCloseText(StringHelper.combine("", ""));

						}else
						{
							dataBean.setOpenCloseText(StringHelper.combine("", ""));
						}
						dataBean.setOpenClose(order.getNumber(StringHelper.combine("", "")));
						dataBean.setLimitPrice(order.getString(StringHelper.combine("", "")));
						dataBean.setStopPrice(order.getString(StringHelper.combine("", "")));
						ActivityManager.openFiveAcknowledge(context,dataBean);
					}catch (Exception e){
					}

				}
			});
		}

	}

	/**
	 * Returns null for a negative position, one at or past the item count, or a null slot; callers
	 * check for null before using the result.
	 */
	public CampaignDistribute getItem(int position) {

		if(position>=0 && position< records.getItemCount() && this.records!=null && this.records.getItem(position)!=null)
		{
			return this.records.getItem(position);
		}else
			return null;
	}



	public final void bindViews(TradeViewHolder holder)
	{
		// Needs currentItem to be set and non-null, which bindItem checks before calling.
		holder.productName.setText(OrderManager.getInstance().getName(currentItem));

		//时间
		holder.time.setText( DateFormatHelper.getInstance().formatYearMonth(currentItem.getNumber(StringHelper.combine("", ""))));

		//成交编号
		holder.orderId.setText(StringHelper.combine("", "")+currentItem.getString(StringHelper.combine("", "")));

		LotFormatter.reset();

		// The outer test on codes 1, 2 and 4 picks the text prefix; the inner test on code 1 picks
		// the suffix and passes 1 or -1 to setTrendTextColor. For example, code 2 with an inner
		// code other than 1 shows the first prefix with the second suffix and the -1 trend colour.
		if(currentItem.getNumber(StringHelper.combine("", "")) == 1 ||
				currentItem.getNumber(StringHelper.combine("", "")) == 2 ||
				currentItem.getNumber(StringHelper.combine("", "")) == 4)
		{
			if(currentItem.getNumber(StringHelper.combine("", "")) == 1)
			{
				holder.direction.setText(QuiteRepresent.getAppString(R.string.inviteappend)+QuiteRepresent.getAppString(R.string.couldintroduce));
				holder.direction.setTextColor(context.getResources().getColor(R.color.investigateprofessor));
				TrendTheme.getInstance().setTrendTextColor(holder.direction,1);
			}else {
				holder.direction.setText(QuiteRepresent.getAppString(R.string.inviteappend)+QuiteRepresent.getAppString(R.string.scoregrowth));
				TrendTheme.getInstance().setTrendTextColor(holder.direction,-1);
			}

		}else
		{
			// The same inner split as above, combined with the other prefix.
			if(currentItem.getNumber(StringHelper.combine("", "")) == 1)
			{
				holder.direction.setText(QuiteRepresent.getAppString(R.string.peoplemouth)+QuiteRepresent.getAppString(R.string.couldintroduce));
				TrendTheme.getInstance().setTrendTextColor(holder.direction,1);
			}else {
				holder.direction.setText(QuiteRepresent.getAppString(R.string.peoplemouth)+QuiteRepresent.getAppString(R.string.scoregrowth));
				TrendTheme.getInstance().setTrendTextColor(holder.direction,-1);
			}

		}



		//手数
		LotFormatter.reset();
		// LotFormatter is static and shared by all rows, so it is reset before setValue and read
		// with getText right after, within the same bind.
		LotFormatter.setValue(currentItem.getString(StringHelper.combine("", "")));
		holder.lot.setText(LotFormatter.getText());

		//成交价格	Deal Price
		holder.dealPrice.setText("" + currentItem.getString(StringHelper.combine("", "")));
		// Both branches set visibility explicitly because rows are recycled; otherwise a label
		// shown for an earlier record could stay visible on this one. Code 64 shows the label only
		// when both fields are non-blank, code 160 always shows it, and other codes hide it.
		if(currentItem.getNumber(StringHelper.combine("", "")) == 64)
		{
			if(!TextUtils.isEmpty( currentItem.getString(StringHelper.combine("", ""))) && !TextUtils.isEmpty(currentItem.getString(StringHelper.combine("", "")))
					&& !currentItem.getString(StringHelper.combine("", "")).equals(" ") && !currentItem.getString(StringHelper.combine("", "")).equals(" "))
			{
				holder.forcedLabel.setVisibility(View.VISIBLE);
				holder.arrowIcon.setVisibility(View.VISIBLE);
			}else
			{
				holder.forcedLabel.setVisibility(View.GONE);
				holder.arrowIcon.setVisibility(View.GONE);
			}
		}
		else if(currentItem.getNumber(StringHelper.combine("", "")) == 160)
		{
			holder.forcedLabel.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
		}else
		{
			holder.forcedLabel.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.GONE);
		}

	}

	@Override
	public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

	}

	@Override
	public int getItemLayoutId() {
		// Inflated for each row; it must contain every id that TradeViewHolder looks up.
		return R.layout.artgenetic;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
		return new TradeViewHolder(view);
	}


	/**
	 * Looks up the row's views once per inflated layout, so binding a recycled row does not repeat
	 * findViewById.
	 */
	public class TradeViewHolder extends RecyclerView.ViewHolder
	{

		public TextView productName ;
		public TextView direction ;
		public TextView orderId ;
		public TextView lot ;
		public TextView time ;
		public TextView dealPrice ;
		public TextView forcedLabel ;
		public ImageView arrowIcon ;

		public TradeViewHolder(View itemView) {
			super(itemView);

			productName = (TextView) itemView.findViewById(R.id.trade_prd_name);
			direction = (TextView) itemView.findViewById(R.id.trade_dir);
			orderId = (TextView) itemView.findViewById(R.id.trade_order_id);
			lot = (TextView) itemView.findViewById(R.id.trade_lot);
			time = (TextView) itemView.findViewById(R.id.trade_time);
			dealPrice = (TextView)itemView.findViewById(R.id.DealPrice);
			forcedLabel = (TextView)itemView.findViewById(R.id.trade_forced);
			arrowIcon = itemView.findViewById(R.id.item_value_arrow);
		}
	}


}

/*
 * Shows a scrolling list of price records for one selected item, with alternating row colours that
 * switch between theme colours and highlight colours. initViews must run before initData, which
 * seeds two record lists from OrderManager. Live updates for the same item are appended to
 * historyItems, which is capped at 50 records and kept in arrival order so that computeTrends can
 * compare each record with the one before it. listItems is rebuilt from that history in reverse
 * for the adapter, and priceScale governs the rounding and formatting of every price.
 */
package ui.chart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.resources.AppSettings;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.base.BaseFragment;
import app.widgets.DecimalFormatter;

import bean.up.grass.imply.DataRecord;

import com.base.common.GTConfig;

import famous.coverage.secretary.instance.RecordList;

import hyh.ph.bn.R;

import number.NumberUtils;

import util.time.DateFormatHelper;

import java.util.Collections;

public class ChartDetailFragment extends BaseFragment {

	public LinearLayout rootLayout;
	public RecyclerView recyclerView;
	public ChartAdapter adapter;

	/**
	 * Null until a record supplies it, and computeTrends needs it as soon as it reaches a second
	 * record.
	 */
	public DecimalFormatter priceScale;
	/**
	 * listItems feeds the adapter, and historyItems holds the same records in arrival order.
	 */
	public RecordList listItems;
	public RecordList historyItems;
	public int selectedId;
	public int rangeDays;

	public class ChartAdapter extends RecyclerView.Adapter {
		public LayoutInflater inflater;
		public boolean highlighted = false;

		public class PriceViewHolder extends RecyclerView.ViewHolder {
			public TextView timeText;
			public TextView priceText;

			public PriceViewHolder(View itemView) {
				super(itemView);

				timeText = (TextView) itemView.findViewById(R.id.chart_time);
				priceText = (TextView) itemView.findViewById(R.id.chart_price);

				if (GTConfig.instance().numberTypeface != null) {
					priceText.setTypeface(GTConfig.instance().numberTypeface);
				}
			}
		}

		public ChartAdapter(Activity context) {
			inflater = LayoutInflater.from(context);
		}

		public DataRecord getItem(int pos) {
			// Out-of-range positions give null instead of throwing, and onBindViewHolder then
			// skips the text.
			if (pos < 0 || pos >= listItems.getItemCount()) {
				return null;
			}
			return listItems.getItem(pos);
		}

		public void setHighlighted(boolean enable) {
			highlighted = enable;
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return listItems != null ? listItems.getItemCount() : 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			PriceViewHolder holder = (PriceViewHolder) viewHolder;
			// Even and odd rows get different colours: from colour resources when highlighted, and
			// from TrendTheme otherwise.
			if (position % 2 == 0) {
				if (highlighted) {
					holder.itemView.setBackgroundColor(getResources().getColor(R.color.dressinflation));
				} else {
					holder.itemView.setBackgroundColor(TrendTheme.getInstance().colorA);
				}
			} else {
				if (highlighted) {
					holder.itemView.setBackgroundColor(getResources().getColor(R.color.ontoclothing));
				} else {
					holder.itemView.setBackgroundColor(TrendTheme.getInstance().colorD);
				}
			}

			DataRecord item = getItem(position);
			if (item != null && priceScale != null) {
				// The price string is parsed and rounded to priceScale.decimalDigits before
				// formatting, the same rounding computeTrends uses to compare prices.
				float lastRawValue = NumberUtils.round(priceScale.decimalDigits, NumberUtils.parse(item.getString(StringHelper.combine("", ""))));

				holder.timeText.setText(DateFormatHelper.getInstance().formatCompactDate(item.getInt(StringHelper.combine("", ""))));
				holder.priceText.setText(priceScale.format(lastRawValue));
				TrendTheme.getInstance().applyArrowStyle(holder.priceText, item.getInt(StringHelper.combine("", "")), item.getInt(StringHelper.combine("", "")), true, true);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.missionplan, parent, false);
			return new PriceViewHolder(view);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.operatorcorner;
	}

	@Override
	public void initViews() {
		rootLayout = (LinearLayout) rootView.findViewById(R.id.chart_detail_root);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		listItems = new RecordList();
		historyItems = new RecordList();
		adapter = new ChartAdapter(getActivity());
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		DataRecord item = OrderManager.getInstance().getById(selectedId);
		if (item != null) {
			// A DecimalFormatter built from one int field of the record replaces any previous
			// scale.
			priceScale = new DecimalFormatter(item.getInt(StringHelper.combine("", "")));

			DataRecord copy = new DataRecord();
			copyDistribute(copy, item);

			// The same copy object goes into both lists, and neither list is reset first, so each
			// call adds one more entry.
			historyItems.addItem(copy);
			listItems.addItem(copy);
		}

		adapter.notifyDataSetChanged();
		// applyTheme reads rootLayout, so initViews must already have run.
		applyTheme(AppSettings.nightMode);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {
			initData();
		}
	}

	public void updateArgs(int selectedItemId, int days) {
		selectedId = selectedItemId;
		rangeDays = days;
		initData();
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);

		// Missing arguments default to selectedId 0 and rangeDays 14.
		selectedId = getArguments().getInt(StringHelper.combine("", ""), 0);
		rangeDays = getArguments().getInt(StringHelper.combine("", ""), 14);
	}

	public void clearLists() {
		if (historyItems != null) historyItems.reset();
		if (listItems != null) listItems.reset();
	}

	public final void computeTrends(RecordList list) {
		for (int i = 0; i < list.getItemCount(); i++) {
			DataRecord current = list.getItem(i);

			// The first record has no predecessor, so its first put is fixed at 1.
			if (i == 0) {
				current.putInt(StringHelper.combine("", ""), 1);
			} else {
				DataRecord prev = list.getItem(i - 1);

				float currentPrice = NumberUtils.round(priceScale.decimalDigits, NumberUtils.parse(current.getString(StringHelper.combine("", ""))));
				float prevPrice = NumberUtils.round(priceScale.decimalDigits, NumberUtils.parse(prev.getString(StringHelper.combine("", ""))));

				// For example, with prices 10.0, 10.5, 10.5 and 10.2 the first put gives 1, 1, the
				// value copied from the previous record, and -1. The second put gives nothing for
				// the first record, then 0 for the rise, 1 for the tie and 0 for the fall.
				if (currentPrice > prevPrice) {
					current.putInt(StringHelper.combine("", ""), 1);
					current.putInt(StringHelper.combine("", ""), 0);
				} else if (currentPrice < prevPrice) {
					current.putInt(StringHelper.combine("", ""), -1);
					current.putInt(StringHelper.combine("", ""), 0);
				} else {
					current.putInt(StringHelper.combine("", ""), prev.getInt(StringHelper.combine("", "")));
					current.putInt(StringHelper.combine("", ""), 1);
				}
			}
		}
	}

	public void applyTheme(boolean dark) {
		if (dark) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
		} else {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
		}

		if (adapter != null) {
			// The adapter's highlight follows the dark flag, so night mode also switches the row
			// colours.
			adapter.setHighlighted(dark);
		}
	}

	public void updateScale(DataRecord first) {
		if (first != null) {
			priceScale = new DecimalFormatter(first.getInt(StringHelper.combine("", "")));
		}
	}

	public void onRealtimeUpdate(DataRecord live) {
		if (historyItems == null) return;

		// Live records are ignored until initData has added a record and until the live record's
		// int field equals selectedId.
		if (historyItems.getItemCount() > 0 && live != null) {
			if (adapter != null && live.getInt(StringHelper.combine("", "")) == selectedId) {
				DataRecord copy = new DataRecord();
				copyDistribute(copy, live);

				historyItems.addItem(copy);
				// At most 50 records are kept: the 51st append drops index 0, which is the oldest.
				if (historyItems.getItemCount() > 50) {
					historyItems.removeItemAt(0);
				}

				// The whole history is recomputed, because dropping the oldest record leaves a new
				// first record with no predecessor.
				computeTrends(historyItems);

				listItems.reset();
				listItems.mergeFrom(historyItems);
				// History stays in arrival order for the next trend pass, and only the display
				// list is reversed.
				Collections.reverse(listItems.getItems());

				adapter.notifyDataSetChanged();
			}
		}
	}

	public void onFullUpdate(DataRecord first) {
		if (first != null) {
			priceScale = new DecimalFormatter(first.getInt(StringHelper.combine("", "")));
			computeTrends(historyItems);

			listItems.reset();
			listItems.mergeFrom(historyItems);
			Collections.reverse(listItems.getItems());
			adapter.notifyDataSetChanged();
		}
	}

	public final void copyDistribute(DataRecord dest, DataRecord src) {
		// A history record carries only these four values (one string, two copied ints and a
		// constant 1), not the whole source record.
		dest.putString(StringHelper.combine("", ""), src.getString(StringHelper.combine("", "")));
		dest.putInt(StringHelper.combine("", ""), src.getInt(StringHelper.combine("", "")));
		dest.putInt(StringHelper.combine("", ""), 1);
		dest.putInt(StringHelper.combine("", ""), src.getInt(StringHelper.combine("", "")));
	}
}

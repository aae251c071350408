/*
 * Shows a list of distribute entries in a RecyclerView and lets the user open, edit or delete each
 * one. All entries live in one FrustrationScholarship: appendData grows it, replaceData resets and
 * refills it, and removeItemByKey shrinks it, while getItem guards reads against bad positions.
 * bindItem4 stores each row's position as the item view's tag, and the holder's click handlers
 * read that tag back to find the entry. Deleting goes through a server request, and only on
 * success is the row removed and, when none are left, the list swapped for emptyView.
 */
package app.distribute.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.event.RxBus;
import app.listener.ItemClickListener;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;
import ui.adapter.BaseRecyclerAdapter;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import popup2.SelectPopup;

public class DistributeListAdapter extends BaseRecyclerAdapter {
	/**
	 * Single backing store created in the constructor; the null checks elsewhere only matter if a
	 * caller replaces this public field.
	 */
	public FrustrationScholarship dataSet;
	public ItemClickListener itemClickListener;
	public ApiClient requestClient;
	public SelectPopup popupMenu;
	public String[] menuItems;
	/**
	 * Shown in place of the RecyclerView once removeItemByKey leaves no items; nothing in this
	 * class hides it again.
	 */
	public View emptyView;

	public DistributeListAdapter(Activity context, RecyclerView recyclerView, View emptyView, ItemClickListener listener) {
		super(context, recyclerView);
		dataSet = new FrustrationScholarship();
		this.requestClient = new ApiClient(context);
		this.emptyView = emptyView;
		this.itemClickListener = listener;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id, so ids shift when a row above is removed.
		return position;
	}

	@Override
	public int getItemCount() {
		return dataSet != null ? dataSet.getItemCount() : 0;
	}

	public void appendData(FrustrationScholarship result) {
		dataSet.mergeFrom(result);
		notifyDataSetChanged();
	}

	public CampaignDistribute getItem(int position) {
		if (dataSet != null) {
			// Positions outside 0..count-1 give null, e.g. position 3 in a three-item list, so
			// callers skip the row instead of failing.
			if(position < 0 || position >= dataSet.getItemCount()) return null;
			return dataSet.getItem(position);
		}
		return null;
	}

	public void removeItemByKey(String key) {
		// Linear search on a key field; it stops at the first match, so with duplicate keys one
		// call removes only one entry.
		for(int i = 0; i < dataSet.getItemCount(); i ++){
			CampaignDistribute order = dataSet.getItem(i);
			if(order != null && order.getString(StringHelper.combine("", "")).equals(key)){
				dataSet.removeItemAt(i);
				// Notifies only this row rather than refreshing the whole list.
				notifyItemRemoved(i);
				break;
			}
		}
		// Runs even when no key matched, so calling this on an already empty list still shows
		// emptyView.
		if (dataSet.getItemCount() < 1) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void replaceData(FrustrationScholarship result) {
		// The reset before the merge makes this a full replacement, whereas appendData keeps the
		// existing entries.
		dataSet.reset();
		dataSet.mergeFrom(result);
		notifyDataSetChanged();
	}

	@Override
	public void initData() {
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.trainingjet;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
		return new DistributeViewHolder(itemView);
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int position) {
		bindItem4(holder, position);
	}

	@Override
	public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

	}

	public final void bindItem4(RecyclerView.ViewHolder holder, int position) {
		final DistributeViewHolder vh = (DistributeViewHolder) holder;
		final CampaignDistribute order = getItem(position);
		if (order != null) {
			// onItemClick reads this tag back to look the entry up again.
			vh.itemView.setTag(position);
			vh.idText.setText(order.getString(StringHelper.combine("", "")));
			vh.typeText.setText(order.getString(StringHelper.combine("", "")));
			vh.addressText.setText(order.getString(StringHelper.combine("", "")));
			// One boolean field picks between two styles: when true the forwarddeputy colour is
			// used and moreButton shows; when false the gunevaluation colour is used, defaultText
			// always shows and moreButton is hidden.
			if (order.getBoolean(StringHelper.combine("", ""))) {
				vh.idText.setBackgroundResource(R.drawable.celebrationwithout);
				vh.addressText.setTextColor(host.getResources().getColor(R.color.forwarddeputy));
				vh.defaultText.setTextColor(host.getResources().getColor(R.color.forwarddeputy));
				vh.defaultText.setText(QuiteRepresent.getAppString(R.string.palestiniandue));
				vh.moreButton.setVisibility(View.VISIBLE);
				// Inside the true branch a second boolean read decides whether defaultText is
				// shown.
				if (order.getBoolean(StringHelper.combine("", ""))) {
					vh.defaultText.setVisibility(View.VISIBLE);
				} else {
					vh.defaultText.setVisibility(View.GONE);
				}
			} else {
				vh.idText.setBackgroundResource(R.drawable.feelillness);
				vh.addressText.setTextColor(host.getResources().getColor(R.color.gunevaluation));
				vh.defaultText.setTextColor(host.getResources().getColor(R.color.gunevaluation));
				vh.defaultText.setText(QuiteRepresent.getAppString(R.string.avoiddo));
				vh.defaultText.setVisibility(View.VISIBLE);
				vh.moreButton.setVisibility(View.GONE);
			}
		}
	}

	public class DistributeViewHolder extends RecyclerView.ViewHolder {

		public TextView typeText;
		public TextView idText;
		public TextView addressText;
		public TextView defaultText;
		public ImageView moreButton;
		public View contentView;

		public DistributeViewHolder(View view) {
			super(view);
			contentView = view.findViewById(R.id.rl_content);
			typeText = (TextView) view.findViewById(R.id.tvItemType);
			idText = (TextView) view.findViewById(R.id.tvItemId);
			defaultText = (TextView) view.findViewById(R.id.tvItemDefault);
			moreButton = (ImageView) view.findViewById(R.id.tvItemMore);
			addressText = (TextView) view.findViewById(R.id.tvItemAddress);
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(v);
				}
			});
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(v);
				}
			});
		}

		public void onItemClick(View v) {
			// Taps for which TradeUtil.isRapidClick reports true are dropped before any lookup.
			if (TradeUtil.isRapidClick()) return;
			// The tag is set only in bindItem4 and only for a non-null entry; this cast expects it
			// to be there.
			final int position = (int) itemView.getTag();
			final CampaignDistribute order = getItem(position);
			if (order == null) return;

			// Both clickable views share this handler, so the view id decides between the popup
			// menu and the listener callback.
			if (v.getId() == R.id.tvItemMore) {
				showMoreMenu(order);
			} else if (v.getId() == R.id.rl_content) {
				if(itemClickListener != null) itemClickListener.onItemClick(position, order);
			}
		}

		public final void showMoreMenu(final CampaignDistribute distribute) {
			menuItems = QuiteRepresent.getAppArrayString(R.array.practicalmad);
			// Menu index 0 opens a screen for a result with this entry; any other index deletes
			// it.
			popupMenu = new SelectPopup(host, moreButton, "", -1, menuItems, new listener.ItemClickListener() {
				@Override
				public void onItemClick(int position, CampaignDistribute item) {
					if (position == 0) {
						ActivityManager.openHuntingEasilyForResult(host, distribute.getString(StringHelper.combine("", "")), distribute, StringHelper.combine("", ""));
					} else {
						deleteItem(distribute);
					}
				}
			});
			// The popup window gets a background drawable with no bitmap before it is shown.
			popupMenu.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
			popupMenu.show(moreButton);
		}

		public final void deleteItem(final CampaignDistribute distribute) {
			// The loading indicator is hidden in both callbacks, so each request path ends with
			// hideLoading.
			host.showLoading();
			requestClient.postWithActivityCode(host, distribute.getString(StringHelper.combine("", "")), new ResultCallback() {
				@Override
				public void onSuccess(Object result) {
					// On success an event with an empty Bundle is posted on RxBus before the row
					// is removed locally.
					RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
					host.showToastPopWindow(QuiteRepresent.getAppString(R.string.herselfshut));
					removeItemByKey(distribute.getString(StringHelper.combine("", "")));
					host.hideLoading();
				}

				@Override
				public void onError(String code, String message) {
					host.showToastPopWindow(message);
					host.hideLoading();
				}
			});
		}
	}

}

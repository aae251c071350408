/*
 * Lists one title string per entry of a FrustrationScholarship that the caller passes in; the
 * adapter reads it in place and changes nothing in it. onBindViewHolder stores each row's position
 * as its tag, and a tap on the row's item_layout reads that tag and hands the position and its
 * entry to the listener.
 */
package app.distribute.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

public class TitleListAdapter extends RecyclerView.Adapter {
	public LayoutInflater inflater = null;
	public FrustrationScholarship dataSet;
	public ItemClickListener itemClickListener = null;

	public TitleListAdapter(Activity host, FrustrationScholarship dataSet, ItemClickListener listener) {
		inflater = host.getLayoutInflater();
		this.dataSet = dataSet;
		this.itemClickListener = listener;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return dataSet != null ? dataSet.getItemCount() : 0;
	}

	public String getTitle(int position){
		// A null dataSet or an out-of-range position gives an empty string, so the null check in
		// onBindViewHolder only skips rows whose stored title is itself null.
		if(dataSet != null && (position >= 0 && position < dataSet.getItemCount())){
			return dataSet.getItem(position).getString(StringHelper.combine("", ""));
		}
		return "";
	}

	public String findTitle(int id){
		CampaignDistribute result = null;
		// Same range check as getTitle, but it returns null instead of an empty string.
		if(dataSet != null && (id >= 0 && id < dataSet.getItemCount())){
			result = dataSet.getItem(id);
			return result.getString(StringHelper.combine("", ""));
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		final TitleViewHolder holder = (TitleViewHolder) viewHolder;
		final String title = getTitle(i);
		if(title != null) {
			holder.itemView.setTag(i);
			holder.titleText.setText(title);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.neighborhoodsalad, viewGroup, false);
		return new TitleViewHolder(view);
	}

	public class TitleViewHolder extends RecyclerView.ViewHolder {
		public TextView titleText;

		public TitleViewHolder(View view) {
			super(view);
			titleText = (TextView) view.findViewById(R.id.item_title);
			view.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(v);
				}
			});
		}

		public void onItemClick(View v){
			// With no listener taps do nothing; with one, the tag set during binding gives the
			// position.
			if(itemClickListener != null) {
				final int position = (int) itemView.getTag();
				itemClickListener.onItemClick(position, dataSet.getItem(position));
			}
		}
	}

}

/*
 * Shows a bottom-sheet dialog that lists chart types in a three-column grid, each cell with a
 * label and an icon, and reports the chosen index to an ItemClickListener. The highlighted index
 * starts from the chart type stored in SettingsStore, and refresh reads it again. The inner
 * adapter and holder read and write the dialog's labels and selectedIndex directly. Tapping a cell
 * records its index, dismisses the dialog and notifies the listener; the confirm button notifies
 * with the current index, and cancel only dismisses.
 */
package app.chart.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsStore;
import app.ui.bottomsheet.BottomAnimDialog;
import app.device2.DeviceHelper;
import image.assets.AssetBitmaps;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.testing.speaker.CalculateRegime;
import famous.how.personality.QuarterTip;

import move.incorporate.ceiling.lab.PerhapsPeak;

import guard.ClickGuard;
import listener.ItemClickListener;

public class ChartTypeDialog extends BottomAnimDialog
{
	public RecyclerView listView;
	public RecyclerView.Adapter adapter;
	public String[] labels;
	/**
	 * Position in labels that is drawn as selected; it is compared with adapter positions, so it
	 * only lines up when the stored chart type follows the order of the string array.
	 */
	public int selectedIndex = 0;
	public ItemClickListener listener;

	public ChartTypeDialog(Context context, ItemClickListener listener)
	{
		super(context);
		this.listener = listener;
		// Loaded here so the first bind already highlights the stored chart type.
		selectedIndex = SettingsStore.getInstance().loadMode().getChartType();
	}

	@Override
	public void setupContent()
	{
		// Only records the inherited layoutRes; bindViews expects pop_list, btn_cancel and
		// btn_confirm in this layout.
		layoutRes = hyh.ph.bn.R.layout.intensitywaste;
	}

	@Override
	public void bindViews(View view)
	{
		// Labels are set before the adapter exists; getItemCount reports 0 while they are still
		// null.
		labels = QuiteRepresent.getAppArrayString(hyh.ph.bn.R.array.seatbomb);
		listView = view.findViewById(hyh.ph.bn.R.id.pop_list);
		adapter = new ChartTypeAdapter(host);
		listView.setAdapter(adapter);
		// 设置为3列的网格布局
		GridLayoutManager adsLayoutManager = new GridLayoutManager(host, 3);
		listView.setLayoutManager(adsLayoutManager);

		view.findViewById(hyh.ph.bn.R.id.btn_cancel)
			.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		view.findViewById(hyh.ph.bn.R.id.btn_confirm)
			.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap that ClickGuard reports as too fast is dropped entirely, so neither
				// dismiss nor the listener runs.
				if(ClickGuard.isFastClick())
				{
					return;
				}

				dismiss();

				if(listener != null)
				{
					// The listener gets the current selectedIndex, which may still be the stored
					// value if no cell was tapped, and null as its second argument.
					listener.onItemAction(selectedIndex, null);
				}
			}
		});
	}

	/**
	 * Every cell is redrawn because both the highlight and the icon depend on selectedIndex;
	 * before bindViews runs, only the index is updated.
	 */
	public void refresh()
	{
		selectedIndex = SettingsStore.getInstance().loadMode().getChartType();
		if(adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	public class ChartTypeAdapter
			extends RecyclerView.Adapter
	{
		public LayoutInflater inflater;

		public ChartTypeAdapter(Activity context)
		{
			this.inflater = LayoutInflater.from(context);
		}

		public String getItem(int position)
		{
			if(position < 0 || position >= labels.length)
			{
				return null;
			}
			return labels[position];
		}

		@Override
		public int getItemCount()
		{
			return labels != null ? labels.length : 0;
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			ChartTypeHolder viewHolder = (ChartTypeHolder) holder;
			String title = getItem(position);
	
			if(viewHolder.titleView != null)
			{
				// All three views get the same selected state so their selector drawables stay in
				// step.
				if(selectedIndex == position)
				{
					viewHolder.titleView.setSelected(true);
					viewHolder.titleLayout.setSelected(true);
					viewHolder.imageView.setSelected(true);
				}
				else
				{
					viewHolder.titleView.setSelected(false);
					viewHolder.titleLayout.setSelected(false);
					viewHolder.imageView.setSelected(false);
				}
				// 设置文本
				viewHolder.titleView.setText(title);
				Bitmap bmp = createBitmap(title, position);
				viewHolder.imageView.setImageBitmap(bmp);
				// The position is kept as a tag so onItemClick can read back which cell was
				// tapped.
				viewHolder.titleView.setTag(position);
			}
		}
	
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = inflater.inflate(hyh.ph.bn.R.layout.notenormal, parent, false);
			return new ChartTypeHolder(itemView);
		}
	
		/**
		 * Size is 44 dp converted to pixels, truncated by the cast; at density 1.5 this gives 66
		 * px. The icon is picked by comparing the label text with three string resources, each
		 * with a selected "_p" asset and a plain one. Because the match is on text, the array
		 * labels must equal these strings. Any other label falls back to the selected k asset,
		 * whether or not it is selected.
		 */
		public final Bitmap createBitmap(String text, int position)
		{
			int size = (int) (44 * DeviceHelper.getInstance()
				.getDensity(QuiteRepresent.getApp()));
			if(text.equals(QuiteRepresent.getAppString(hyh.ph.bn.R.string.totallybrown)))
			{
				if(selectedIndex == position)
				{
					return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_k_p, size);
				}
				else
				{
					return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_k, size);
				}
			}
	
			else if(text.equals(QuiteRepresent.getAppString(hyh.ph.bn.R.string.closeflesh)))
			{
				if(selectedIndex == position)
				{
					return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_line2_p, size);
				}
				else
				{
					return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_line2, size);
				}
			}
	
			else if(text.equals(QuiteRepresent.getAppString(hyh.ph.bn.R.string.employmenthall)))
			{
				if(selectedIndex == position)
				{
					return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_line_p, size);
				}
				else
				{
					return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_line, size);
				}
			}
	
			else
			{
				return AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_chart_type_k_p, size);
			}
		}
		
		public class ChartTypeHolder extends RecyclerView.ViewHolder
		{
			public View titleLayout;
			public QuarterTip imageView;
			public CalculateRegime titleView;
			
			/**
			 * Holds the cell's views and sends taps on item_layout to onItemClick.
			 */
			public ChartTypeHolder(View itemView){
			super(itemView);
			titleLayout = itemView.findViewById(hyh.ph.bn.R.id.item_title_layout);
			imageView = (QuarterTip) itemView.findViewById(hyh.ph.bn.R.id.item_image);
			titleView = (CalculateRegime) itemView.findViewById(hyh.ph.bn.R.id.item_title);
			itemView.findViewById(hyh.ph.bn.R.id.item_layout).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onItemClick(v);
					
					}
				});
			}
			/**
			 * The index comes from the tag set in onBindViewHolder. With no listener, a tap
			 * changes nothing, not even the selection. Otherwise the index is stored, the dialog
			 * is dismissed, and then the listener is called.
			 */
			public void onItemClick(View v) {
				if (ClickGuard.isFastClick()) {
					return ;
				} 
				
				if (listener != null)
					{
					int tag = ((Integer) titleView.getTag()).intValue();
					selectedIndex = tag;
					dismiss();
					listener.onItemAction(selectedIndex, null);
					}
					
				}
		}
	}
}

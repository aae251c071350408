/*
 * Offers a bottom-sheet grid of product names taken from OrderManager's cached result and lets the
 * user check at most one and report it. The constructor inflates the layout, bindViews sets up the
 * four-column grid, and loading is posted to run after binding; loadProducts then turns each
 * cached item into a label for the adapter. selectedIndex is shared by the dialog and its inner
 * adapter: the adapter sets it on taps, reset clears it, and confirm looks up that position in
 * products and passes its fields to the listener before dismissing.
 */
package app.ui.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mask.StringBuckets;
import app.order.OrderManager;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.device2.DeviceHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import click.ClickGuard;
import decoration.SpacingDecoration;
import network.NetworkUtil;

public class ProductSelectDialog extends BottomAnimDialog implements View.OnClickListener {

	public android.content.Context context;

	public ProductAdapter adapter;
	public StringBuckets filterData;
	public FrustrationScholarship products;

	public int pendingIndex = -1;
	public int selectedIndex = -1;

	public OnProductSelectListener listener;

	@Override
	public void setupContent() {
		layoutRes = R.layout.wantexercise;
	}

	public ProductSelectDialog(android.content.Context context) {
		super(context, R.style.BottomAnimDialogStyle);
		host = (FragmentActivity) context;
		this.context = context;
		// layoutRes must be set before initContentView runs.
		setupContent();
		configureWindow();
		initContentView();
	}

	public void onInitViews() {
	}

	@Override
	public void bindViews(View v) {
		RecyclerView rvList = (RecyclerView) v.findViewById(R.id.rcv_product);
		int space = DeviceHelper.getInstance().dpToPx(10.0F, context);
		rvList.addItemDecoration(new SpacingDecoration(space));
		rvList.setLayoutManager(new GridLayoutManager(context, 4));


		// filterData is only assigned in loadProducts, so before loading the adapter gets null
		// items and shows zero rows.
		adapter = new ProductAdapter(context, filterData == null ? null : filterData.labels);
		rvList.setAdapter(adapter);

		v.findViewById(R.id.tv_reset).setOnClickListener(this);
		v.findViewById(R.id.tv_confirm).setOnClickListener(this);

		onInitViews();

		// Posted to the view's message queue, so loading runs after this method and the
		// constructor have returned.
		v.post(new Runnable() {
			@Override
			public void run() {
				loadProductsDeferred(ProductSelectDialog.this);
			}
		});
	}


	public static void loadProductsDeferred(ProductSelectDialog dialog) {
		dialog.loadProducts();
	}

	public final void loadProducts() {
		filterData = new StringBuckets();
		// The cached result must be non-null; a count of 0 leaves the adapter as it was.
		products = OrderManager.getInstance().getCachedResult();

		if (products.count > 0) {
			for (int i = 0; i < products.count; i++) {
				// Each name is read with a key from StringHelper.combine and stripped of two
				// combined substrings before it becomes a label. Label position i is later used as
				// product index i.
				String goodsName = products.getItem(i).getString(StringHelper.combine("", ""));
				goodsName = goodsName.replace(StringHelper.combine(""	, ""), "");
				goodsName = goodsName.replace(StringHelper.combine(""	, ""), "");
				filterData.addLabel(goodsName);
			}
		// The adapter is updated only when at least one label was collected.
		if (filterData.getLabels().size() > 0 )
			adapter.setItems(filterData.getLabels());
		}
	}


	public void setListener(OnProductSelectListener listener) {
		this.listener = listener;
	}

	public final void clearSelection() {
		pendingIndex = -1;
		selectedIndex = -1;
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {

		// Offline taps show a toast and are ignored, including reset; the fast-click guard is
		// checked only after this.
		if (!NetworkUtil.isConnected()) {
			((BaseActivity) context).showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
			return;
		}
		if (ClickGuard.isFastClick())
			return;
		int productId = v.getId();
		if (productId == R.id.tv_reset) {
			clearSelection();
		} else if (productId == R.id.tv_confirm) {
			String product = ""	;
			int productCode = 0;
			int gameCode = 0;
			// With nothing selected, the listener still receives code 0, an empty name and game
			// code 0.
			if (selectedIndex != -1) {
				product = products.getItem(selectedIndex).getString(StringHelper.combine("", ""));
				productCode = products.getItem(selectedIndex).getInt(StringHelper.combine("", ""));
				gameCode = products.getItem(selectedIndex).getInt(StringHelper.combine("", ""));
			}
			// listener must be set through setListener before confirm is tapped.
			listener.onProductSelected(productCode, product, gameCode);
			dismiss();
		}
	}


	public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public List<String> items;
		public Context context;

		public class ProductViewHolder extends RecyclerView.ViewHolder {
			public CheckBox checkBox;
			public ProductViewHolder(View itemView) {
				super(itemView);
				checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
			}
		}

		public ProductAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		public void setItems(List<String> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		/**
		 * Returns null for any position outside the list, including when items is null.
		 */
		public final String getItem(int position) {
			if (items != null && position >= 0 && position < items.size()) {
				return items.get(position);
			}
			return null;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View inflate = inflater.inflate(R.layout.votemoral, viewGroup, false);
			return new ProductAdapter.ProductViewHolder(inflate);
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
			String strItem = getItem(position);

			final ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) viewHolder;
			holder.checkBox.setText(strItem);
			if (selectedIndex == position) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}


			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the checked box clears the selection and unchecks only itself.
					// Tapping another box sets selectedIndex and rebinds all rows, so moving from
					// 2 to 5 unchecks row 2 on rebind.
					if (selectedIndex == position) {
						selectedIndex = -1;
						holder.checkBox.setChecked(false);
					} else {
						selectedIndex = position;
						holder.checkBox.setChecked(true);
						notifyDataSetChanged();
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}
	}

	public interface OnProductSelectListener {
		void onProductSelected(int productCode, String productName, int gameCode);
	}
}

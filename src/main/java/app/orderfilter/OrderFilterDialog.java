/*
 * A bottom-sheet dialog that lets the user narrow an order list by order id, by one of six type
 * tags, by status, by direction and by product, and hands the result to a FilterListener. The
 * constructor sets the layout and window, then builds the content, and bindViews fills the type
 * tags, wires the checkboxes and two four-column grids, and posts loadOrders to fill the product
 * grid afterwards. The checkbox handler and both adapters write the shared selection fields, and
 * onClick reads them on confirm. Reset clears those fields and redraws the grids.
 */
package app.orderfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.DeviceHelper;
import app.mask.StringBuckets;
import app.order.OrderManager;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import click.ClickGuard;

import decoration.SpacingDecoration;

import expand.market.abuse.owner.AppResources;

import famous.coverage.secretary.instance.RecordArray;

import hyh.ph.bn.R;

import java.util.List;

import network.NetworkUtil;

import poor.cable.power.announce.ClearableEditText;

import widget.ClearButtonBinder;

public class OrderFilterDialog extends BottomAnimDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public Context context;
    public CheckBox cbStatusAll, cbStatusOpen, cbStatusClose, cbDirectionAll, cbDirectionBuy, cbDirectionAsk;
    public ClearableEditText searchInput;
    public String defaultStatus = "";
    public String defaultDirection = "";
    /**
     * Null means no status box is checked, the empty string marks the "all" box, and the open or
     * close box stores its own decoded value; syncCheckedState and onClick read it back.
     */
    public String selectedStatus = null;
    public String selectedDirection = null;
    /**
     * Filled by loadOrders; onClick reads order position - 1 for a chosen product, because
     * loadOrders adds one leading label before the per-order labels.
     */
    public RecordArray orders;
    public TypeAdapter typeAdapter;
    public ProductAdapter productAdapter;
    /**
     * Position in the type grid, or -1 for none; written by TypeAdapter clicks and cleared by
     * resetFilters.
     */
    public int selectedTypeIndex = -1;
    public int selectedProductIndex = -1;


    /**
     * onClick calls this without a null check, so setFilterListener must be called before the user
     * can press confirm.
     */
    public FilterListener filterListener;
    /**
     * Mode 1 shows the status row in bindViews; any other value hides it.
     */
    public int mode = 1;
    /**
     * Holds the type tags and the product labels; populateTypes replaces it with a fresh instance
     * on every bind.
     */
    public StringBuckets filterModel;

    /**
     * The context is cast to FragmentActivity here, and onClick later casts it to BaseActivity for
     * the offline toast. setupContent, the override below, sets layoutRes before the window and
     * content view are set up.
     */
    public OrderFilterDialog(Context context, int mode) {
        super(context, R.style.BottomAnimDialogStyle);
        this.host = (FragmentActivity) context;
        this.context = context;
        this.mode = mode;
        setupContent();
        configureWindow();
        initContentView();
    }

    @Override
    public void bindViews(View contentView) {
        TextView tvTypeStatus = contentView.findViewById(R.id.tv_type_status);
        LinearLayout llTypeStatus = contentView.findViewById(R.id.ll_type_status);
        // Only mode 1 shows the status title and row; the direction and product sections stay
        // visible in every mode.
        if (mode == 1) {
            tvTypeStatus.setVisibility(View.VISIBLE);
            llTypeStatus.setVisibility(View.VISIBLE);
        } else {
            tvTypeStatus.setVisibility(View.GONE);
            llTypeStatus.setVisibility(View.GONE);
        }
        // Must run before the type adapter is built on the next lines, because that adapter takes
        // filterModel.tags as its item list.
        populateTypes();
        searchInput = contentView.findViewById(R.id.et_search_orderid);
        // Links the search box to its clear button by id.
        ClearButtonBinder.bind(searchInput, R.id.et_search_orderid_clean);
        RecyclerView rcvType = contentView.findViewById(R.id.rcv_type);
        // Adds 10 dp of spacing between grid cells, converted to pixels for this context.
        rcvType.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F, context)));
        GridLayoutManager typelay = new GridLayoutManager(context, 4);
        rcvType.setLayoutManager(typelay);
        rcvType.setAdapter(typeAdapter = new TypeAdapter(context, filterModel == null ? null : filterModel.tags));
        cbStatusAll = contentView.findViewById(R.id.cb_status_all);
        cbStatusOpen = contentView.findViewById(R.id.cb_status_open);
        cbStatusClose = contentView.findViewById(R.id.cb_status_close);
        // All six status and direction boxes share onCheckedChanged, which tells them apart by
        // view id.
        cbStatusAll.setOnCheckedChangeListener(this);
        cbStatusOpen.setOnCheckedChangeListener(this);
        cbStatusClose.setOnCheckedChangeListener(this);
        cbDirectionAll = contentView.findViewById(R.id.cb_direction_all);
        cbDirectionBuy = contentView.findViewById(R.id.cb_direction_buy);
        cbDirectionAsk = contentView.findViewById(R.id.cb_direction_ask);
        cbDirectionAll.setOnCheckedChangeListener(this);
        cbDirectionBuy.setOnCheckedChangeListener(this);
        cbDirectionAsk.setOnCheckedChangeListener(this);
        RecyclerView rcvProduct = contentView.findViewById(R.id.rcv_product);
        rcvProduct.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F, context)));
        GridLayoutManager productlay = new GridLayoutManager(context, 4);
        rcvProduct.setLayoutManager(productlay);
        // Starts with the current label list, which loadOrders later replaces through setProducts.
        rcvProduct.setAdapter(productAdapter = new ProductAdapter(context, filterModel == null ? null : filterModel.labels));
        contentView.findViewById(R.id.tv_reset).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // On a first bind both selected values are null, so this leaves every box unchecked.
        syncCheckedState();
        // Posting defers the order query until the queued runnable runs, after bindViews has
        // returned and both adapters exist.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                loadOrders();
            }
        });

    }

    /**
     * Queries OrderManager for a filtered record set; when it holds at least one order, adds one
     * leading label and then one label per order and gives the label list to the product grid. An
     * empty result leaves the product grid as it was.
     */
    public final void loadOrders() {
        orders = OrderManager.getInstance().loadFiltered(StringHelper.decode("", ""));
        if (orders.count > 0) {
            filterModel.addLabel(AppResources.getAppString(R.string.shitcommander));
            for (int i = 0; i < orders.count; i++) {
                // Each label is a field of the order with two substrings removed before it is
                // shown.
                String desc = orders.getItem(i).getString(StringHelper.decode("", ""));
                desc = desc.replace(StringHelper.decode("", ""), "");
                desc = desc.replace(StringHelper.decode("", ""), "");
                filterModel.addLabel(desc);
            }
            if (filterModel.getLabels().size() > 0)
                productAdapter.setProducts(filterModel.getLabels());
        }
    }

    /**
     * Creates a new StringBuckets, dropping any product labels, and adds six tags in a fixed
     * order. Their positions 0 to 5 are the selectedTypeIndex values that onClick maps to a type;
     * position 0 maps to no type.
     */
    public final void populateTypes() {
        filterModel = new StringBuckets();
        filterModel.addTag(AppResources.getAppString(R.string.shitcommander));
        filterModel.addTag(AppResources.getAppString(R.string.meancause));
        filterModel.addTag(AppResources.getAppString(R.string.weddingsheet));
        filterModel.addTag(AppResources.getAppString(R.string.sportwaste));
        filterModel.addTag(AppResources.getAppString(R.string.considerear));
        filterModel.addTag(AppResources.getAppString(R.string.grantanywhere));
    }

    @Override
    public void setupContent() {
        // The layout resource the base dialog inflates for its content.
        this.layoutRes = R.layout.naturallydiscrimination;
    }

    /**
     * Maps the stored strings back onto the two box groups: the first comparison checks open or
     * buy, the second checks close or ask, and any other non-null value checks "all". A null value
     * leaves its group untouched, and each setChecked call re-enters onCheckedChanged.
     */
    public void syncCheckedState() {
        if (filterModel == null)
            return;
        if (this.selectedStatus != null) {
            if (this.selectedStatus.equals(StringHelper.decode("", ""))) {
                cbStatusOpen.setChecked(true);
                cbStatusAll.setChecked(false);
                cbStatusClose.setChecked(false);
            } else if (this.selectedStatus.equals(StringHelper.decode("", ""))) {
                cbStatusOpen.setChecked(false);
                cbStatusAll.setChecked(false);
                cbStatusClose.setChecked(true);
            } else {
                cbStatusOpen.setChecked(false);
                cbStatusAll.setChecked(true);
                cbStatusClose.setChecked(false);
            }
        }
        if (this.selectedDirection != null) {
            if (this.selectedDirection.equals(StringHelper.decode("", ""))) {
                cbDirectionBuy.setChecked(true);
                cbDirectionAll.setChecked(false);
                cbDirectionAsk.setChecked(false);
            } else if (this.selectedDirection.equals(StringHelper.decode("", ""))) {
                cbDirectionBuy.setChecked(false);
                cbDirectionAll.setChecked(false);
                cbDirectionAsk.setChecked(true);
            } else {
                cbDirectionBuy.setChecked(false);
                cbDirectionAll.setChecked(true);
                cbDirectionAsk.setChecked(false);
            }
        }
    }


    /**
     * Unchecking the boxes already fires onCheckedChanged with false, which nulls both values. The
     * explicit resets also clear the two grid indexes, and the notify calls redraw both grids with
     * nothing checked.
     */
    public final void resetFilters() {
        cbDirectionAll.setChecked(false);
        cbDirectionBuy.setChecked(false);
        cbDirectionAsk.setChecked(false);
        cbStatusAll.setChecked(false);
        cbStatusOpen.setChecked(false);
        cbStatusClose.setChecked(false);
        selectedDirection = null;
        selectedStatus = null;
        selectedProductIndex = -1;
        selectedTypeIndex = -1;
        typeAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == R.id.cb_status_all) {
            if (b) {
                cbStatusAll.setChecked(true);
                cbStatusOpen.setChecked(false);
                cbStatusClose.setChecked(false);
                // The empty string marks "all"; onClick passes it on unchanged.
                selectedStatus = "";
            } else
                selectedStatus = null;
        } else if (id == R.id.cb_status_open) {
            if (b) {
                cbStatusOpen.setChecked(true);
                cbStatusAll.setChecked(false);
                cbStatusClose.setChecked(false);
                selectedStatus = StringHelper.decode("", "");
            } else
                selectedStatus = null;
        } else if (id == R.id.cb_status_close) {
            if (b) {
                cbStatusClose.setChecked(true);
                cbStatusOpen.setChecked(false);
                cbStatusAll.setChecked(false);
                selectedStatus = StringHelper.decode("", "");
            } else
                selectedStatus = null;
        } else if (id == R.id.cb_direction_all) {
            if (b) {
                cbDirectionAll.setChecked(true);
                cbDirectionBuy.setChecked(false);
                cbDirectionAsk.setChecked(false);
                selectedDirection = "";
            } else
                selectedDirection = null;
        } else if (id == R.id.cb_direction_buy) {
            if (b) {
                cbDirectionBuy.setChecked(true);
                cbDirectionAll.setChecked(false);
                cbDirectionAsk.setChecked(false);
                selectedDirection = StringHelper.decode("", "");
            } else
                selectedDirection = null;
        } else if (id == R.id.cb_direction_ask) {
            if (b) {
                cbDirectionAsk.setChecked(true);
                cbDirectionBuy.setChecked(false);
                cbDirectionAll.setChecked(false);
                selectedDirection = StringHelper.decode("", "");
            } else
                selectedDirection = null;
        }
    }

    /**
     * Checks the network first and shows a toast without acting, then drops rapid repeat clicks.
     * Reset clears the search text and all selections. Confirm sends either the search text alone
     * or the grid and checkbox choices.
     */
    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isConnected()) {
            ((BaseActivity) context).showToastPopWindow(AppResources.getAppString(R.string.avoidalter));
            return;
        }
        if (ClickGuard.isFastClick())
            return;
        int i = view.getId();
        if (i == R.id.tv_reset) {
            searchInput.setText("");
            resetFilters();
        } else if (i == R.id.tv_confirm) {
            // A non-empty trimmed order id takes priority: every other filter is sent empty, and
            // the selections are reset before dismissing.
            if (!searchInput.getText().toString().trim().equals("")) {
                filterListener.onFilterConfirmed(searchInput.getText().toString().trim(), "", "", "", "");
                resetFilters();
                dismiss();
                return;
            }
            String auctionname = "";
            // Index -1 (nothing chosen) and index 0 (the leading label) both leave the product
            // empty. For example, index 3 reads order 2.
            if (selectedProductIndex != -1 && selectedProductIndex != 0) {
                // the first product entry is the "all" option, so shift by one
                auctionname = orders.getItem(selectedProductIndex - 1).getString(StringHelper.decode("", ""));
            }
            String type = "";
            // Indexes -1 and 0 match no case and leave the type empty.
            switch (selectedTypeIndex) {
                case 5: {
                    type = StringHelper.decode("", "");
                    break;
                }
                case 4: {
                    type = StringHelper.decode("", "");
                    break;
                }
                case 3: {
                    type = StringHelper.decode("", "");
                    break;
                }
                case 2: {
                    type = StringHelper.decode("", "");
                    break;
                }
                case 1: {
                    type = StringHelper.decode("", "");
                    break;
                }
            }
            String status = this.selectedStatus != null ? this.selectedStatus : "";
            String direction = this.selectedDirection != null ? selectedDirection : "";

            // Unlike the search path, this path keeps the selection fields for the next time the
            // dialog is shown.
            filterListener.onFilterConfirmed("", type, status, direction, auctionname);
            dismiss();
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Single-choice grid over the type tags; the choice is kept in the outer selectedTypeIndex
     * rather than in the adapter.
     */
    public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> items;

        public Context context;

        public class TypeHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public TypeHolder(View itemView) {
                super(itemView);
                this.checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
            }
        }

        public TypeAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public final String getType(int position) {
            List<String> list = this.items;
            // A null list or an out-of-range position gives null text instead of throwing.
            return (list != null && position >= 0 && position < list.size()) ? this.items.get(position) : null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            String str = getType(position);
            final TypeHolder holder = (TypeHolder) viewHolder;
            holder.checkBox.setText(str);
            if (OrderFilterDialog.this.selectedTypeIndex == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // Clicking the selected tag clears the choice and unchecks only this cell. Clicking
            // another tag stores its position and redraws the whole grid, so the previous cell
            // unchecks.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (OrderFilterDialog.this.selectedTypeIndex == position) {
                        OrderFilterDialog.this.selectedTypeIndex = -1;
                        holder.checkBox.setChecked(false);
                        return;
                    }
                    OrderFilterDialog.this.selectedTypeIndex = position;
                    holder.checkBox.setChecked(true);
                    OrderFilterDialog.TypeAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate the same item layout and find the same checkbox id.
            return new TypeHolder(LayoutInflater.from(this.context).inflate(R.layout.votemoral, parent, false));
        }

        @Override
        public int getItemCount() {
            List<String> list = this.items;
            return (list == null) ? 0 : list.size();
        }
    }

    /**
     * The same single-choice logic as TypeAdapter, writing selectedProductIndex; position 0 is the
     * leading label added by loadOrders.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> items;

        public Context context;

        public class ProductHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public ProductHolder(View itemView) {
                super(itemView);
                this.checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
            }
        }
        /**
         * Keeps the given list by reference and redraws the grid.
         */
        public void setProducts(List<String> products) {
            this.items=products;
            notifyDataSetChanged();
        }

        public ProductAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public final String getProduct(int position) {
            List<String> list = this.items;
            return (list != null && position >= 0 && position < list.size()) ? this.items.get(position) : null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            String str = getProduct(position);
            final ProductHolder holder = (ProductHolder) viewHolder;
            holder.checkBox.setText(str);
            if (OrderFilterDialog.this.selectedProductIndex == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (OrderFilterDialog.this.selectedProductIndex == position) {
                        OrderFilterDialog.this.selectedProductIndex = -1;
                        holder.checkBox.setChecked(false);
                        return;
                    }
                    OrderFilterDialog.this.selectedProductIndex = position;
                    holder.checkBox.setChecked(true);
                    OrderFilterDialog.ProductAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductHolder(LayoutInflater.from(this.context).inflate(R.layout.votemoral, parent, false));
        }

        @Override
        public int getItemCount() {
            List<String> list = this.items;
            return (list == null) ? 0 : list.size();
        }
    }

    /**
     * Called on confirm either with only the search text filled in, or with the search text empty
     * and the other four values possibly empty.
     */
    public static interface FilterListener {
        void onFilterConfirmed(String search, String type, String status, String direction, String product);
    }
}

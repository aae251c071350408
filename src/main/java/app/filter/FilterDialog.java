/*
 * Shows a bottom-sheet filter that lets the user either type a search keyword or pick a type tag,
 * one of three mutually exclusive direction boxes, and a product, then reports the choice through
 * OnConfirmListener. bindViews calls loadOptions to fill the tag and label lists, and two grid
 * adapters display those lists. The adapters write the tapped position back into the dialog's
 * selectedTypeIndex and selectedProductIndex fields. The direction boxes update the direction
 * field through onCheckedChanged. On confirm, onClick turns these three pieces of state into
 * strings for the listener, and resetSelection clears them.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickGuard;
import app.decoration.SpacingDecoration;
import app.device2.DeviceHelper;
import app.input.ClearButtonBinder;
import app.mask.StringBuckets;
import app.network.NetworkUtil;
import app.order.OrderManager;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

/**
 * The dialog is its own click listener for the reset and confirm buttons and its own
 * checked-change listener for the three direction boxes.
 */
public class FilterDialog extends BottomAnimDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by loadOptions; product label i + 1 shows item i, because label 0 is a fixed leading
     * entry.
     */
    public FrustrationScholarship scholarship;
    public Context context;
    public EditText searchEdit;
    public TypeAdapter typeAdapter;
    public ProductAdapter productAdapter;
    public StringBuckets options;
    /**
     * -1 means no type is chosen; otherwise it is a position in options.tags, the list TypeAdapter
     * shows.
     */
    public int selectedTypeIndex = -1;
    /**
     * -1 means no product is chosen; otherwise it is a position in options.labels, where 0 is the
     * leading entry, so confirm treats 0 the same as -1.
     */
    public int selectedProductIndex = -1;
    public CheckBox allCheckBox, buyCheckBox, askCheckBox;
    /**
     * null means no direction is checked, while "" is stored when the all box is checked.
     */
    public String direction = null;
    public TextView typeNameView;

    /**
     * 1 or 2 selects which tag set loadOptions builds; any other value leaves the heading unset
     * and the tag list empty.
     */
    public int dialogType = 1;

    public FilterDialog(Context context, int dialogType) {
        super(context, R.style.BottomAnimDialogStyle);
        this.context = context;
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        host = (FragmentActivity) context;
        this.dialogType = dialogType;
        // setupContent runs first so that layoutRes is assigned before configureWindow and
        // initContentView are called.
        setupContent();
        configureWindow();
        initContentView();
    }


    @Override
    public void bindViews(View rootView) {
        typeNameView = (TextView) rootView.findViewById(R.id.rcv_type_name);
        // Must run after typeNameView is found, because it writes the heading into it, and before
        // the adapters are built, because they take its lists.
        loadOptions();

        searchEdit = (EditText) rootView.findViewById(R.id.et_search_orderid);
        ClearButtonBinder.bind(searchEdit, R.id.et_search_orderid_clean);


        RecyclerView rvType = (RecyclerView) rootView.findViewById(R.id.rcv_type);
        rvType.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F,context)));
        rvType.setLayoutManager(new GridLayoutManager(context,4));
        typeAdapter = new TypeAdapter(context, options == null ? null : options.tags);
        rvType.setAdapter(typeAdapter);

        allCheckBox = (CheckBox) rootView.findViewById(R.id.cb_direction_all);
        buyCheckBox = (CheckBox) rootView.findViewById(R.id.cb_direction_buy);
        askCheckBox = (CheckBox) rootView.findViewById(R.id.cb_direction_ask);
        // All three boxes share one handler, which keeps at most one of them checked.
        allCheckBox.setOnCheckedChangeListener(this);
        buyCheckBox.setOnCheckedChangeListener(this);
        askCheckBox.setOnCheckedChangeListener(this);

        RecyclerView rvProduct = (RecyclerView) rootView.findViewById(R.id.rcv_product);
        rvProduct.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F,context)));
        rvProduct.setLayoutManager(new GridLayoutManager(context,4));
        productAdapter = new ProductAdapter(context, options != null ? options.labels : null);
        rvProduct.setAdapter(productAdapter);

        rootView.findViewById(R.id.tv_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // On a new dialog direction is still null, so this leaves all three boxes unchecked.
        updateDirectionChecks();
    }

    /**
     * Rebuilds options from scratch: 5 tags for dialogType 1, 6 for dialogType 2, then labels made
     * of the same leading string as the first tag plus one entry per scholarship item. For
     * example, 3 items give 4 labels, and label 3 maps back to item 2.
     */
    public final void loadOptions() {
        options = new StringBuckets();
        if (dialogType == 1) {
            typeNameView.setText(QuiteRepresent.getAppString(R.string.eventuallycontroversial));
            options.addTag(QuiteRepresent.getAppString(R.string.shitcommander));
            options.addTag(QuiteRepresent.getAppString(R.string.pretendappend));
            options.addTag(QuiteRepresent.getAppString(R.string.glassorganization));
            options.addTag(QuiteRepresent.getAppString(R.string.fatleaf));
            options.addTag(QuiteRepresent.getAppString(R.string.hillmoon));
        }
        else if (dialogType == 2) {
            typeNameView.setText(QuiteRepresent.getAppString(R.string.aidefunding));
            options.addTag(QuiteRepresent.getAppString(R.string.shitcommander));
            options.addTag(QuiteRepresent.getAppString(R.string.hepark));
            options.addTag(QuiteRepresent.getAppString(R.string.accuratecity));
            options.addTag(QuiteRepresent.getAppString(R.string.reviewmodify));
            options.addTag(QuiteRepresent.getAppString(R.string.eventstrategy));
            options.addTag(QuiteRepresent.getAppString(R.string.finalasset));
        }

        // The loaded scholarship is kept in a field because onClick later reads product values
        // from it by index.
        scholarship = OrderManager.getInstance().loadSorted(StringHelper.combine("",""));
        options.addLabel(QuiteRepresent.getAppString(R.string.shitcommander));
        for (int index = 0; index < scholarship.count; index++) {
            String tokenStr = scholarship.getItem(index).getField(StringHelper.combine("",""));
            // Two substrings are removed for display only; confirm reads the unmodified field from
            // scholarship by index, not this text.
            String tokenCnStr = tokenStr.replace(StringHelper.combine("",""), "").replace(StringHelper.combine("",""), "");
            options.addLabel(tokenCnStr);
        }
    }

    /**
     * A null direction leaves the boxes untouched; the first compared value checks buy, the second
     * checks ask, and anything else, including the "" set by the all box, checks all.
     */
    public void updateDirectionChecks() {
        if (options == null) return;
        if (direction != null) {
            if (direction.equals(StringHelper.combine("",""))) {
                buyCheckBox.setChecked(true);
                allCheckBox.setChecked(false);
                askCheckBox.setChecked(false);
            } else if (direction.equals(StringHelper.combine("",""))) {
                buyCheckBox.setChecked(false);
                allCheckBox.setChecked(false);
                askCheckBox.setChecked(true);
            } else {
                buyCheckBox.setChecked(false);
                allCheckBox.setChecked(true);
                askCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Each setChecked(false) on a checked box also fires onCheckedChanged, which sets direction to
     * null as well. Both adapters are then refreshed so that every row redraws unchecked. The
     * search text is not cleared here; the reset button does that itself.
     */
    public final void resetSelection() {
        allCheckBox.setChecked(false);
        buyCheckBox.setChecked(false);
        askCheckBox.setChecked(false);
        direction = null;
        selectedProductIndex = -1;
        selectedTypeIndex = -1;
        typeAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id == R.id.cb_direction_all) {
            if (isChecked) {
                allCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                askCheckBox.setChecked(false);
                // "" marks all, as distinct from null, which means nothing is chosen;
                // updateDirectionChecks maps it back to the all box.
                direction = "";
            } else {
                direction = null;
            }
        }
        else if (id == R.id.cb_direction_buy) {
            if (isChecked) {
                buyCheckBox.setChecked(true);
                allCheckBox.setChecked(false);
                askCheckBox.setChecked(false);
                direction = StringHelper.combine("","");
            } else {
                direction = null;
            }
        }
        else if (id == R.id.cb_direction_ask) {
            if (isChecked) {
                askCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                allCheckBox.setChecked(false);
                direction = StringHelper.combine("","");
            } else {
                direction = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons do nothing but show a toast while the network is unavailable, so offline
        // reset and confirm are both blocked.
        if (!NetworkUtil.isNetworkAvailable()) {
            ((BaseActivity)context).showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        if (ClickGuard.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.tv_reset) {
            searchEdit.setText("");
            resetSelection();
        }
        else if (id == R.id.tv_confirm) {
            // 输入了搜索关键字时只按关键字查询，忽略其他筛选项
            if (!searchEdit.getText().toString().trim().equals("")) {
                // Keyword path: type, direction and product go out as empty strings, and the
                // selection is cleared before dismissing so the next opening starts clean.
                listener.onConfirm(searchEdit.getText().toString().trim(), "", "", "");
                resetSelection();
                this.dismiss();
                return;
            }
            String productStr = "";
            // Both 0 (the leading label) and -1 give an empty product; for example, index 3 reads
            // item 2 of scholarship.
            if (selectedProductIndex != -1 && (selectedProductIndex != 0)) {
                productStr = scholarship.getItem(selectedProductIndex - 1).getField(StringHelper.combine("",""));
            }
            String typeStr = "";
            // Only tag positions 1 to 4 produce a value. Position 0, the leading tag, position 5
            // (which exists only for dialogType 2) and -1 all send "".
            switch (selectedTypeIndex) {
                case 1:
                    typeStr = StringHelper.combine("","");
                    break;
                case 2:
                    typeStr = StringHelper.combine("","");
                    break;
                case 3:
                    typeStr = StringHelper.combine("","");
                    break;
                case 4:
                    typeStr = StringHelper.combine("","");
                    break;
                default:
                    typeStr = "";
                    break;
            }
            // null and "" both reach the listener as "", so choosing no direction and choosing all
            // look the same to it.
            String directionStr = this.direction == null ? "" : this.direction;
            // Unlike the keyword path, the selection is kept, so it is still shown if the dialog
            // is opened again.
            listener.onConfirm("", typeStr, directionStr, productStr);
            this.dismiss();
        }
    }

    @Override
    public void setupContent() {
        // Read by the superclass as the layout to inflate for this dialog's content.
        layoutRes = R.layout.fictiontogether;
    }
    // =========================
    // Type 适配器
    // =========================
    public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        /**
         * The same list object that bindViews passed in from options.tags; null is treated as
         * empty.
         */
        public List<String> items;

        public TypeAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.votemoral, parent, false);
            return new TypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Returns null for a position outside the list, which sets empty text on the row.
            String itemText = getItem(position);
            TypeViewHolder typeHolder = (TypeViewHolder) holder;
            typeHolder.checkBox.setText(itemText);

            // 设置选中状态
            if(selectedTypeIndex == position) {
                typeHolder.checkBox.setChecked(true);
            }
            else {
                typeHolder.checkBox.setChecked(false);
            }

            // 设置点击事件
            typeHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果点击的是已选中的项，则取消选中
                    if(selectedTypeIndex == position) {
                        // Deselecting touches only this row, because no other row was checked.
                        selectedTypeIndex = -1;
                        typeHolder.checkBox.setChecked(false);
                    }
                    else {
                        // 设置新的选中项
                        selectedTypeIndex = position;
                        // Checking this row refreshes every row afterwards, so the row that was
                        // checked before is rebound and drawn unchecked.
                        typeHolder.checkBox.setChecked(true);
                        // 更新所有项的UI状态
                        notifyDataSetChanged();
                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        public final String getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) return null;
            return items.get(position);
        }

        // ViewHolder类
        public class TypeViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public TypeViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
            }
        }
    }

    // =========================
// Product 适配器
// =========================
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        /**
         * The same list object that bindViews passed in from options.labels, where row 0 is the
         * leading entry and not a product.
         */
        public List<String> items;

        public ProductAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.votemoral, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String itemText = getItem(position);
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            productHolder.checkBox.setText(itemText);

            // 设置选中状态
            if(selectedProductIndex == position) {
                productHolder.checkBox.setChecked(true);
            }
            else {
                productHolder.checkBox.setChecked(false);
            }

            // 设置点击事件
            productHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果点击的是已选中的项，则取消选中
                    if(selectedProductIndex == position) {
                        // Clearing a selection updates only this row; onClick then treats -1 as no
                        // product.
                        selectedProductIndex = -1;
                        productHolder.checkBox.setChecked(false);
                    }
                    else {
                        // 设置新的选中项
                        selectedProductIndex = position;
                        // After this row is checked, the full refresh below rebinds the other rows
                        // so only this one stays checked.
                        productHolder.checkBox.setChecked(true);
                        // 更新所有项的UI状态
                        notifyDataSetChanged();
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public final String getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) return null;
            return items.get(position);
        }

        // ViewHolder类
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public ProductViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.rb_country);
            }
        }
    }

    public interface OnConfirmListener {
        /**
         * The keyword path fills only searchKeyword; the filter path leaves it empty and fills the
         * other three, any of which may be "".
         */
        void onConfirm(String searchKeyword, String type, String direction, String productName);
    }

    /**
     * Stays null until setListener is called, and confirm calls it without a null check, so it
     * must be set before the user confirms.
     */
    public OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

}

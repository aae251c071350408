/*
 * Lets the user build a ReminderRecord filter in a bottom-sheet dialog, using a four-column grid
 * of label checkboxes and three groups of plain checkboxes. The two status boxes exclude each
 * other and set the record's text, the three importance boxes exclude each other and keep a single
 * category, and the three item boxes add or remove items independently. Every edit goes into a
 * separate `filter` record; initialFilter only supplies the labels listed in the grid. bindViews
 * finds the views that onPreShow, restoreChecks and resetFilters then use. Confirm dismisses the
 * dialog and hands `filter` to FilterListener.onApply, and reset clears both the record and the
 * boxes.
 */
package vote.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bottomsheet.BottomAnimDialog;
import app.cache.ReminderRecord;
import decoration.SpacingDecoration;
import app.device2.DeviceHelper;
import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.util.List;

public class FilterDialog extends BottomAnimDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the edited record on confirm; may stay null, in which case confirm only dismisses.
     */
    public FilterListener listener;
    public CountryAdapter adapter;
    public CheckBox statusPublic;
    public CheckBox statusPrivate;
    public CheckBox importanceOne;
    public CheckBox importanceTwo;
    public CheckBox importanceThree;
    public CheckBox dataBox;
    public CheckBox eventBox;
    public CheckBox vacationBox;
    /**
     * Source of the label list for the grid; it is not written to by this dialog.
     */
    public ReminderRecord initialFilter;
    /**
     * Starts empty on each new dialog and is the very object passed to onApply.
     */
    public ReminderRecord filter = new ReminderRecord();

    public FilterDialog(Context context, ReminderRecord filters) {
        super(context);
        this.initialFilter = filters;
    }

    @Override
    public void bindViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rcv_country);
        // Spacing of 10 dp converted to pixels for the host, in a grid of 4 columns.
        recyclerView.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F, host)));
        recyclerView.setLayoutManager(new GridLayoutManager(host, 4));
        // With no initial filter the adapter gets a null list and shows no labels.
        adapter = new CountryAdapter(host, initialFilter == null ? null : initialFilter.labels);
        recyclerView.setAdapter(adapter);

        statusPublic = view.findViewById(R.id.cb_status_public);
        statusPrivate = view.findViewById(R.id.cb_status_private);
        // All checkboxes share this dialog as listener, and onCheckedChanged tells them apart by
        // view id.
        statusPublic.setOnCheckedChangeListener(this);
        statusPrivate.setOnCheckedChangeListener(this);

        importanceOne = view.findViewById(R.id.cb_importance_1);
        importanceTwo = view.findViewById(R.id.cb_importance_2);
        importanceThree = view.findViewById(R.id.cb_importance_3);
        importanceOne.setOnCheckedChangeListener(this);
        importanceTwo.setOnCheckedChangeListener(this);
        importanceThree.setOnCheckedChangeListener(this);

        dataBox = view.findViewById(R.id.cb_data);
        eventBox = view.findViewById(R.id.cb_event);
        vacationBox = view.findViewById(R.id.cb_vacation);
        dataBox.setOnCheckedChangeListener(this);
        eventBox.setOnCheckedChangeListener(this);
        vacationBox.setOnCheckedChangeListener(this);

        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.dependentsay;
    }

    @Override
    public void onPreShow() {
        // The label list is reapplied on each show so the grid reflects initialFilter's current
        // labels.
        if (adapter != null && initialFilter != null) {
            adapter.setItems(initialFilter.labels);
        }
        restoreChecks();
    }

    /**
     * 恢复筛选的按扭状态
     */
    public void restoreChecks() {
        // Each setChecked(true) here fires onCheckedChanged, which writes the value back into
        // filter and applies the same exclusions as a user tap.
        if (filter == null) {
            return;
        }
        if (filter.text != null) {
            if (filter.text.equals(StringHelper.combine("", ""))) {
                statusPublic.setChecked(true);
            } else if (filter.text
                    .equals(StringHelper.combine("", ""))) {
                statusPrivate.setChecked(true);
            }
        }
        if (filter.categories != null) {
            // Importance boxes are tested in order one, two, three and only the first match is
            // checked.
            if (filter.categories.contains(StringHelper.combine("", ""))) {
                importanceOne.setChecked(true);
            } else if (filter.categories
                    .contains(StringHelper.combine("", ""))) {
                importanceTwo.setChecked(true);
            } else if (filter.categories
                    .contains(StringHelper.combine("", ""))) {
                importanceThree.setChecked(true);
            }
        }
        if (filter.items != null) {
            // Item boxes are tested independently, so any combination of the three can be
            // restored.
            if (filter.items.contains(StringHelper.combine("", ""))) {
                dataBox.setChecked(true);
            }
            if (filter.items.contains(StringHelper.combine("", ""))) {
                eventBox.setChecked(true);
            }
            if (filter.items.contains(StringHelper.combine("", ""))) {
                vacationBox.setChecked(true);
            }
        }
    }

    /**
     * The record fields are cleared before the boxes are unchecked; each uncheck that changes a
     * box fires onCheckedChanged, which also re-enables the vacation box.
     */
    public final void resetFilters() {
        filter.labels = null;
        filter.categories = null;
        filter.items = null;
        filter.text = null;
        statusPublic.setChecked(false);
        statusPrivate.setChecked(false);
        importanceOne.setChecked(false);
        importanceTwo.setChecked(false);
        importanceThree.setChecked(false);
        dataBox.setChecked(false);
        eventBox.setChecked(false);
        vacationBox.setChecked(false);
        // Rebinding shows every label box unchecked, because filter.labels is now null.
        adapter.refresh();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_status_public) {
            if (isChecked) {
                // Unchecking the other status box runs its own callback first, setting text to
                // null; the assignment below then overwrites that, so the new status wins.
                statusPrivate.setChecked(false);
                filter.text = StringHelper.combine(
                        "", "");
                // While either status box is checked, the vacation box is unchecked and disabled,
                // and unchecking it removes its item through its own callback.
                vacationBox.setChecked(false);
                vacationBox.setEnabled(false);
            } else {
                filter.text = null;
                vacationBox.setEnabled(true);
            }
        } else if (id == R.id.cb_status_private) {
            if (isChecked) {
                statusPublic.setChecked(false);
                filter.text = StringHelper.combine(
                        "", "");
                vacationBox.setChecked(false);
                vacationBox.setEnabled(false);
            } else {
                filter.text = null;
                vacationBox.setEnabled(true);
            }
        } else if (id == R.id.cb_importance_1) {
            if (isChecked) {
                // The other importance boxes are unchecked before replaceCategory, so their
                // removeCategory calls run first and the record ends with this box's category.
                importanceTwo.setChecked(false);
                importanceThree.setChecked(false);
                filter.replaceCategory(StringHelper.combine(
                        "", ""));
            } else {
                filter.removeCategory(StringHelper.combine(
                        "", ""));
            }
        } else if (id == R.id.cb_importance_2) {
            if (isChecked) {
                importanceOne.setChecked(false);
                importanceThree.setChecked(false);
                filter.replaceCategory(StringHelper.combine(
                        "", ""));
            } else {
                filter.removeCategory(StringHelper.combine(
                        "", ""));
            }
        } else if (id == R.id.cb_importance_3) {
            if (isChecked) {
                importanceOne.setChecked(false);
                importanceTwo.setChecked(false);
                filter.replaceCategory(StringHelper.combine(
                        "", ""));
            } else {
                filter.removeCategory(StringHelper.combine(
                        "", ""));
            }
        } else if (id == R.id.cb_data) {
            if (isChecked) {
                // Item boxes don't affect one another; each only adds or removes its own value.
                filter.addItem(StringHelper.combine(
                        "", ""));
            } else {
                filter.removeItem(StringHelper.combine(
                        "", ""));
            }
        } else if (id == R.id.cb_event) {
            if (isChecked) {
                filter.addItem(StringHelper.combine(
                        "", ""));
            } else {
                filter.removeItem(StringHelper.combine(
                        "", ""));
            }
        } else if (id == R.id.cb_vacation) {
            if (isChecked) {
                filter.addItem(StringHelper.combine(
                        "", ""));
            } else {
                filter
                        .removeItem(StringHelper.combine(
                                "", ""));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reset) {
            resetFilters();
        } else if (id == R.id.tv_confirm) {
            // The dialog closes before the listener runs, and the listener gets the same filter
            // instance the dialog edited.
            dismiss();
            if (listener != null) {
                listener.onApply(filter);
            }
        }
    }

    public interface FilterListener {
        void onApply(ReminderRecord labels);
    }

    public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The label list is held as given; setItems swaps it and rebinds every row.
         */
        public Context context;
        public List<String> items;

        public CountryAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public final String getItem(int pos) {
            // A null list or out-of-range position gives a null label.
            if (items == null || pos < 0 || pos >= items.size()) {
                return null;
            }
            return items.get(pos);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final String label = getItem(position);
            CountryHolder countryHolder = (CountryHolder) holder;
            countryHolder.checkBox.setText(label);
            // The old listener is removed before setting the checked state, so a recycled holder's
            // listener for a different label doesn't fire and change filter for the wrong label.
            countryHolder.checkBox.setOnCheckedChangeListener(null);
            // A box shows checked only if its label is already in filter.labels.
            countryHolder.checkBox.setChecked(filter.labels != null && filter.labels.contains(label));
            countryHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The containment check keeps a label from being added twice.
                        if (filter.labels == null || !filter.labels.contains(label)) {
                            filter.addLabel(label);
                        }
                    } else {
                        filter.removeLabel(label);
                    }
                }
            });
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached, as RecyclerView
            // attaches the row itself.
            return new CountryHolder(LayoutInflater
                    .from(context).inflate(R.layout.votemoral, parent, false));
        }

        public class CountryHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public CountryHolder(View convertView) {
                super(convertView);
                checkBox = convertView.findViewById(R.id.rb_country);
            }
        }
    }
}

/*
 * Bottom sheet that lets the user pick one entry from each of two option lists read from
 * AppSettings, and flip a two-sided switch stored in SettingsStore. bindViews gives each list its
 * own OptionAdapter in a four-column grid. Tapping a cell writes the chosen option into
 * SettingsStore (the host for the first list, the url for the second), saves it, and rebinds the
 * list so the selected cell follows the stored value. Only a tap in the second list is reported to
 * the ItemClickListener passed to the constructor.
 */
package popup5;

import accomplish.increasingly.back.WeighDream;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widgets.DialogClickListener;
import decoration.SpacingDecoration;
import app.device2.DeviceHelper;
import app.ui.bottomsheet.BottomAnimDialog;
import guard.ClickGuard;
import itemclick.ItemClickListener;
import options.AppSettings;
import app.settings.SettingsStore;

import hyh.ph.bn.R;

/**
 * 带两组选项列表和一个切换开关的窗口
 */
public class DualOptionDialog extends BottomAnimDialog {
    public RecyclerView primaryList, secondaryList;
    public String[] primaryOptions, secondaryOptions;
    public ItemClickListener listener;
    public RecyclerView.Adapter primaryAdapter, secondaryAdapter;
    public WeighDream switchView;
    public View bottomView;
    public View dialogLayout2;

    public DualOptionDialog(Context context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.analystneck;
    }

    @Override
    public void bindViews(View root) {
        bottomView = root.findViewById(R.id.bottom_view);
        dialogLayout2 = root.findViewById(R.id.dialog_layout);

        bottomView.setVisibility(View.GONE);

        // The adapters index these arrays by position, and the click handler asks AppSettings for
        // an option by that same position, so both sources must list the options in the same
        // order.
        primaryOptions = AppSettings.getInstance().getPrimaryOptions();
        secondaryOptions = AppSettings.getInstance().getSecondaryOptions();

        primaryList = root.findViewById(R.id.pop_list);
        // true marks the adapter as the primary list, which decides which stored SettingsStore
        // value is compared and written.
        primaryAdapter = new DualOptionDialog.OptionAdapter(host, true, primaryOptions);
        primaryList.setAdapter(primaryAdapter);
        primaryList.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10f,host)));
        // With four columns, eleven options fill rows of 4, 4 and 3.
        final GridLayoutManager layoutManager = new GridLayoutManager(host, 4);
        primaryList.setLayoutManager(layoutManager);

        secondaryList = root.findViewById(R.id.pop_second_list);
        secondaryAdapter = new DualOptionDialog.OptionAdapter(host, false, secondaryOptions);
        secondaryList.setAdapter(secondaryAdapter);
        secondaryList.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10f,host)));
        final GridLayoutManager layoutManager1 = new GridLayoutManager(host, 4);
        secondaryList.setLayoutManager(layoutManager1);

        root.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        switchView = root.findViewById(R.id.second_switch);
        switchView.setLeftResource(R.string.buildingmatter);
        switchView.setRightResource(R.string.stayabuse);
        // The switch starts from the stored flag, and the listener below writes the flag back as
        // soon as either side is pressed.
        switchView.setChecked(SettingsStore.getInstance().isOtherFlag());
        switchView.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                // Any id other than the left button, not only the right one, stores true.
                if (id == R.id.btn_left) {
                    SettingsStore.getInstance().saveOtherFlag(false);
                } else {
                    SettingsStore.getInstance().saveOtherFlag(true);
                }
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DualOptionDialog.this.dismiss();
            }
        });
    }

    public class OptionAdapter extends RecyclerView.Adapter {
        public String[] options;
        public boolean primary;
        public LayoutInflater inflater;

        public OptionAdapter(Activity activity, boolean primary, String[] options) {
            this.inflater = LayoutInflater.from(activity);
            this.primary = primary;
            this.options = options;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.acidmiracle, parent, false);

            return new OptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OptionViewHolder holder = (OptionViewHolder) viewHolder;
            if (holder.titleView != null) {
                holder.titleView.setText(getOption(position));
                // The position is stored as the tag so the click handler, which only has the view,
                // can tell which option was tapped; it is set again on every bind because holders
                // are recycled.
                holder.titleView.setTag(position);
                if (primary) {
                    // A cell is selected when its text equals the stored host; equals is called on
                    // the stored value, so getHost must not return null here.
                    if (SettingsStore.getInstance().getHost().equals(getOption(position))) {
                        holder.titleView.setSelected(true);
                    } else {
                        holder.titleView.setSelected(false);
                    }
                } else {
                    if (SettingsStore.getInstance().getUrl().equals(getOption(position))) {
                        holder.titleView.setSelected(true);
                    } else {
                        holder.titleView.setSelected(false);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null array yields an empty list instead of failing.
            return options != null ? options.length : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public String getOption(int i) {
            // Out-of-range positions return null rather than throwing; options must be non-null
            // when this is called.
            if (i < 0 || i >= options.length) return null;
            return options[i];
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public OptionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_title);
                titleView.setOnClickListener(v -> onItemClick(v));
            }

            private void onItemClick(View v) {
                // Fast repeated taps are dropped by ClickGuard before anything is saved.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Nothing is saved when no listener was given, even for the primary list.
                if (listener != null) {
                    // The tag set in onBindViewHolder gives the position: tapping the third cell
                    // yields 2, and AppSettings' option 2 is stored.
                    int position = (int) titleView.getTag();
                    if (primary) {
                        // The primary choice is set and then persisted; the listener is not told
                        // about it.
                        SettingsStore.getInstance().setHost(AppSettings.getInstance().getPrimaryOption(position));
                        SettingsStore.getInstance().saveHost();
                    } else {
                        SettingsStore.getInstance().setUrl(AppSettings.getInstance().getSecondaryOption(position));
                        SettingsStore.getInstance().saveUrl();

                        // Only the secondary list notifies the listener, passing the position and
                        // null.
                        listener.onItemClick(position, null);
                    }
                    // Rebinding every cell moves the selected state to the newly stored value.
                    OptionAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}

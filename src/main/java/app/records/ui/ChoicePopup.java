/*
 * A bottom-sheet popup that lists the accounts saved in GTConfig's history and lets the user
 * switch to one of them. loadItems turns each history entry into a CampaignDistribute and collects
 * the entries that pass its prefix check into the shared items field. The inner adapter and its
 * holders then read that same field to draw rows and handle taps. When the list is empty, a login
 * button replaces the list. Tapping a row that is not the current account clears the API session,
 * posts a bus event and hands the chosen item to the ItemClickListener.
 */
package app.records.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.BuildConfig_;
import com.base.common.GTConfig;

import app.device2.DeviceHelper;

import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.text3.StringUtils;

import hyh.ph.bn.R;

import java.util.ArrayList;

import listener.ItemClickListener;

import app.text2.StringHelper;

public class ChoicePopup extends BottomAnimDialog {

    /**
     * Receives the chosen position and item; onItemClick checks it for null and, when it is null,
     * only dismisses without switching.
     */
    public ItemClickListener listener;
    /**
     * Filled by loadItems and read by ChoiceAdapter. It must be set before the adapter's count is
     * asked for.
     */
    public FrustrationScholarship items;

    public RecyclerView.Adapter adapter;
    public RecyclerView popupList;

    public ChoicePopup(Activity context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void setupContent() {
        this.layoutRes = R.layout.editorpie;
    }

    @Override
    public void bindViews(View view) {
        initViews(view);
    }

    /**
     * loadItems runs first because the height check and the empty check below both read items
     * through the adapter.
     */
    public final void initViews(View view) {
        loadItems();

        popupList = (RecyclerView) view.findViewById(R.id.pop_list);
        adapter = new ChoiceAdapter(host);
        LinearLayoutManager manager = new LinearLayoutManager(host);
        popupList.setLayoutManager(manager);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoicePopup.this.dismiss();
            }
        });

        TextView loginBtn = (TextView) view.findViewById(R.id.login_btn);

        // Rows beyond five get a fixed scrolling height of 300 scaled by the display density. For
        // example, a density of 2.0 gives 600 pixels.
        if (adapter.getItemCount() > 5) {
            int popupHeight = (int) (DeviceHelper.getInstance().getDensity(host) * 300.0f);
            ViewGroup.LayoutParams params = popupList.getLayoutParams();
            params.height = popupHeight;
        }

        // With no saved accounts, the adapter is never attached. Tapping the login button closes
        // the popup, sets GTConfig mode to 1 and opens ActivityManager.openPrayChristianDefault.
        if (items.getItemCount() < 1) {
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoicePopup.this.dismiss();
                    GTConfig.instance().setMode(1);
                    ActivityManager.openPrayChristianDefault(host, false);
                }
            });
            loginBtn.setVisibility(View.VISIBLE);
            popupList.setVisibility(View.GONE);
        } else {
            popupList.setAdapter(adapter);
            loginBtn.setVisibility(View.GONE);
            popupList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds items from scratch on each call, so repeated calls do not pile up entries. A null
     * or empty history leaves the list empty.
     */
    public final void loadItems() {
        items = new FrustrationScholarship();
        ArrayList<String> history = GTConfig.instance().getHistoryList();

        if (history != null && history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                CampaignDistribute item = new CampaignDistribute();
                // Each item holds four values under keys built by StringHelper.combine: the raw
                // history entry twice, its display name from getStringWithFallback, and an icon
                // resource.
                String displayName = GTConfig.instance().getStringWithFallback(history.get(i));
                item.putString(StringHelper.combine("", ""), history.get(i));
                item.putString(StringHelper.combine("", ""), displayName);
                item.putString(StringHelper.combine("", ""), history.get(i));
                item.putInt(StringHelper.combine("", ""), R.mipmap.trueprevent);

                // 跳过以这两种前缀开头的条目
                if (!history.get(i).startsWith(BuildConfig_.metaVersionCode)
                        && !history.get(i).startsWith(BuildConfig_.metaBuildCode)) {
                    items.addItem(item);
                }
            }
        }
    }

    public class ChoiceAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public ChoiceAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Returns null for any position outside items rather than throwing.
         */
        public CampaignDistribute getItem(int position) {
            if (position >= 0 && position < items.getItemCount()) {
                return items.getItem(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.getItemCount();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.markthen, parent, false);
            return new ChoiceHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChoiceHolder choiceHolder = (ChoiceHolder) holder;
            if (choiceHolder.titleView != null) {
                // Reads the account string stored in the item and picks the row text from it.
                // Phone numbers are masked by length, and the other cases use the string resource
                // that matches their prefix.
                String account = getItem(position).getString(StringHelper.combine("", ""));

                if (DeviceHelper.getInstance().isPhoneNumber(account)) {
                    choiceHolder.titleView.setText(StringUtils.maskByLength(account));
                    // Only the row whose account equals the current account gets a right-side
                    // marker drawable. Other rows clear it, because recycled views may still carry
                    // it.
                    if (account.equals(GTConfig.instance().getCurrentAccount())) {
                        choiceHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.mipmap.discriminationrelief, 0);
                    } else {
                        choiceHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else if (account.startsWith(BuildConfig_.metaVersionCode)) {
                    choiceHolder.titleView.setText(
                            QuiteRepresent.getAppString(R.string.greatelean, account));
                } else if (account.startsWith(BuildConfig_.metaBuildCode)) {
                    choiceHolder.titleView.setText(
                            QuiteRepresent.getAppString(R.string.portionsir, account));
                }
                // The tag records the bound position so the holder's click handler can look the
                // item up again.
                choiceHolder.titleView.setTag(position);
            }
        }

        public class ChoiceHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ChoiceHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                itemView.findViewById(R.id.item_layout).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick(v);
                            }
                        });
            }

            public void onItemClick(View v) {
                // ClickGuard drops rapid repeat taps so a switch is not started twice.
                if (ClickGuard.isFastClick()) return;
                if (listener != null) {
                    int position = (Integer) titleView.getTag();
                    // The popup closes before the item is checked, so picking the account already
                    // in use simply closes it.
                    dismiss();
                    CampaignDistribute account = getItem(position);
                    if (account != null && !account.getString(StringHelper.combine("", ""))
                            .equals(GTConfig.instance().getCurrentAccount())) {
                        // Clears the session and resets switchState before the bus post and the
                        // listener call. Whatever reacts to them then starts without the old
                        // account's state.
                        ApiClient.clearSession();
                        GTConfig.instance().switchState = 0;
                        RxBus.getDefault().post(StringHelper.combine("", ""), -1);
                        listener.onItemSelected(position, account);
                    }
                }
            }
        }
    }
}

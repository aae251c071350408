/*
 * Shows a vertical list of menu entries loaded from MenuDispatcher and sends a tap on an entry to
 * a screen chosen by a string stored in that entry. initViews has to run before initData, because
 * initData hands the adapter to the RecyclerView that initViews finds. The loaded scholarship list
 * is shared by the adapter and the click listener, which reads the tapped item back from it by
 * position. One entry kind either starts a login flow through showTip or opens another screen,
 * depending on the GTConfig mode.
 */
package app.dialogue.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import app.ui.base.BaseFragment;
import app.distribute.list.TitleListAdapter;
import app.home.menu.MenuDispatcher;
import app.text2.StringHelper;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import listener.ItemClickListener;

import decoration.DividerItemDecoration;

public class LostDialogueFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public TitleListAdapter adapter;
    public MenuDispatcher dataStore;
    public final String key = StringHelper.combine("", "");
    public FrustrationScholarship scholarship = null;

    /**
     * Attaches an empty arguments Bundle, so getArguments() on this fragment returns that Bundle
     * rather than null.
     */
    public static LostDialogueFragment newInstance() {
        LostDialogueFragment fragment = new LostDialogueFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Looks the list up inside rootView, which must already hold the layout named by
        // getLayoutId.
        recyclerView = rootView.findViewById(R.id.list_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public void initData() {

        dataStore = new MenuDispatcher();
        // The same list object goes to the adapter and is read by the listener below, so positions
        // reported by the adapter index straight into it.
        scholarship = dataStore.loadConfigMenu();

        adapter = new TitleListAdapter(getActivity(), scholarship, new ItemClickListener() {

            @Override
            public void onItemClick(int postion, CampaignDistribute productMessageExt) {
                // Entries with a null or empty title are ignored, so tapping them opens nothing.
                String title = adapter.findTitle(postion);
                if (title == null || title.length() < 1) {
                    return;
                }

                // When the item's kind string matches the checked value, it is overwritten in
                // place with the dragrun app string, so the change stays on the shared item for
                // later taps.
                CampaignDistribute tempObject = scholarship.getItem(postion);
                String temp = tempObject.getString(StringHelper.combine("", ""));
                if (temp.equals(StringHelper.combine("", ""))) {
                    tempObject.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.dragrun));
                }

                // Each item kind opens its own screen
                temp = tempObject.getString(StringHelper.combine("", ""));
                // The kind is read again after the possible rewrite, so a rewritten item is routed
                // on its new value. Branches are tried in order and the first match wins; a kind
                // that matches none opens nothing.
                if (temp.equals(StringHelper.combine("", ""))) {
                    ActivityManager.openFinishBarrier(getActivity(), 1);
                } else if (temp.equals(StringHelper.combine("", ""))) {
                    ActivityManager.openFinishBarrier(getActivity(), 2);
                } else if (temp.equals(StringHelper.combine("", ""))) {
                    ActivityManager.openFinishBarrier(getActivity(), 3);
                } else if (temp.equals(StringHelper.combine("", ""))) {
                    ActivityManager.openFinishBarrier(getActivity(), 4);
                } else if (temp.equals(StringHelper.combine("", ""))) {
                    ActivityManager.openFinishBarrier(getActivity(), 8);
                } else if (temp.equals(StringHelper.combine("", ""))) {
                    ActivityManager.openFinishBarrier(getActivity(), 9);
                } else if (temp.equals(StringHelper.combine("", ""))) {
                    // In mode 2 this entry starts the login flow instead of opening its screen
                    // directly.
                    if (GTConfig.instance().getMode() == 2) {

                        showTipFor(LostDialogueFragment.this, getActivity());
                    } else {
                        ActivityManager.openWantLot(getActivity());
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lostdialogue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Sets MenuDispatcher's static login flag before the flow is created and started without a
     * view.
     */
    public final void showTip(Activity parent) {
        MenuDispatcher.loginRequested = true;
        CampaignFlow shapes = new CampaignFlow(parent);
        shapes.startFlowNoView(1, StringHelper.combine("", ""));
    }

    /**
     * Static entry point used from the anonymous listener, which passes the enclosing fragment in
     * explicitly.
     */
    public static void showTipFor(LostDialogueFragment fragment, Activity activity) {
        fragment.showTip(activity);
    }
}

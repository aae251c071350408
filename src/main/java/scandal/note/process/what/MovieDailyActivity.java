/*
 * Loads a list from the server and shows it in a RecyclerView, switching between a loading
 * animation, an empty view and a network-error view. initLayoutView binds the views and creates
 * the adapter and the ApiClient, and initViewData then calls loadData. loadData parses a JSON
 * reply into a fresh FrustrationScholarship. A successful reply goes to showResult; a rejected or
 * failed one goes to showError. The error layout's click listener and an RxBus event both call
 * retry, but the RxBus path only does so while the error layout is visible.
 */
package scandal.note.process.what;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;
import app.api2.ApiClient;
import app.search.BaseActivity;
import app.callback4.RemoteConfig;
import callback.ResultCallback;
import app.json.JsonUtils;
import network.NetworkUtil;
import scheduler.UiSchedulers;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import rxbus.RxBus;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

public class MovieDailyActivity extends BaseActivity {

    public RecyclerView listView;
    public WonderfulSake netErrorLayout;
    public AssociateEffort animLayout;
    public View emptyLayout;
    public TextView emptyTitle;
    /**
     * showResult only hands data to this adapter while it is empty, so the first non-empty list
     * stays on screen through later loads.
     */
    public MovieListAdapter adapter;
    public ApiClient requester;
    /**
     * Replaced with a new instance on every loadData, so each request fills its own container.
     */
    public FrustrationScholarship scholarship;


    /**
     * Offline, this returns at once and leaves the error view as it was. Online, it swaps the
     * error view for the loading animation before reloading, so the user sees progress while the
     * request runs.
     */
    public void retry() {
        if (!NetworkUtil.isConnected()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        loadData();

    }

    /**
     * Requires initLayoutView to have run first, because requester and the layouts it later
     * touches are created there.
     */
    public final void loadData() {
        scholarship = new FrustrationScholarship();
        requester.queryByKey(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // A reply that is not JSON-wrapped changes no view, so the loading animation stays
                // up.
                if (JsonUtils.isJsonWrapped(result.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // A status field that does not match goes to showError with an empty
                        // description, which shows the error view but no toast.
                        if (jsonObject.optString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            JSONArray resultMorningArray = jsonObject.optJSONArray(StringHelper.combine("", ""));
                            JsonUtils.addScholarshipStrings(scholarship, resultMorningArray);
                            showResult(scholarship);
                        } else {
                            showError("");
                        }
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String desc) {
                // The server's description reaches showError, which shows it as a toast if the
                // activity is resumed and the text is non-empty.
                showError(desc);
            }
        });
    }

    /**
     * Does nothing when the adapter already has rows. Otherwise it sets the data and checks the
     * count again. Zero rows give the empty view with its title, while one or more rows hide the
     * empty view and the animation.
     */
    public final void showResult(FrustrationScholarship scholarship) {
        if (adapter.getItemCount() <= 0) {
            adapter.setData(scholarship);
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The error view shows a value taken from RemoteConfig. The empty container is made visible
     * but its title is hidden, so the error view takes its place rather than the empty message.
     */
    public final void showError(String desc) {
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        emptyTitle.setVisibility(View.GONE);
        animLayout.setVisibility(View.GONE);
        // A toast needs both a resumed activity and a non-empty description, so the empty string
        // from a status mismatch never pops one.
        if (isResumed && !"".equals(desc)) {
            showToastPopWindow(desc);
        }
    }

    @Override
    public void registerRxBus() {
        // Bundles posted under this key are handled on the main thread, where touching views is
        // allowed.
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            // An event that arrives while the list or the empty view is showing is
                            // ignored; only an error state triggers a reload.
                            if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                retry();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    @Override
    public int getLayoutView() {
        return R.layout.advanceddiversity;
    }

    @Override
    public void setActivityParam() {
        getIntent();
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(R.string.composebest);
        listView = (RecyclerView) findViewById(R.id.list_view);
        emptyTitle = (TextView) findViewById(R.id.empty_title);
        netErrorLayout = (WonderfulSake) findViewById(R.id.net_error_layout);
        animLayout = (AssociateEffort) findViewById(R.id.animLayout);
        // Tapping the error view re-runs the same path as the RxBus trigger.
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        emptyLayout = (View) findViewById(R.id.rl_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);

        adapter = new MovieListAdapter(this, listView);
        listView.setAdapter(adapter);
        // Created last. loadData reads it, so it must exist before initViewData.
        requester = new ApiClient(this);
    }

    @Override
    public void initViewData() {
        loadData();
    }

    /**
     * Binds each CampaignDistribute in the shared FrustrationScholarship to a MovieViewHolder. The
     * row count is the container's size, or 0 while no data has been set.
     */
    public class MovieListAdapter extends BaseRecyclerAdapter {

        /**
         * Overwritten by each bindItem call, so it only holds the row bound most recently.
         */
        public CampaignDistribute currentItem;
        public FrustrationScholarship data;

        public MovieListAdapter(Context context, RecyclerView rv) {
            super(context, rv);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.betcare;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View contentView, int viewType) {
            return new MovieViewHolder(contentView);
        }

        @Override
        public void initData() {
            notifyIfNotPartial();
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            // A null item leaves the recycled holder showing whatever it last displayed.
            currentItem = getItem(position);
            MovieViewHolder viewHolder = (MovieViewHolder) holder;
            if (currentItem != null) {
                // The icon comes from the first of four value matches. If none matches,
                // setImageResource is not called and the recycled holder keeps its previous icon.
                if (currentItem.getValue(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    viewHolder.icon.setImageResource(R.mipmap.whereactually);
                } else if (currentItem.getValue(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    viewHolder.icon.setImageResource(R.mipmap.unlessstupid);
                } else if (currentItem.getValue(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    viewHolder.icon.setImageResource(R.mipmap.relatefourth);
                } else if (currentItem.getValue(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    viewHolder.icon.setImageResource(R.mipmap.manufacturingbelong);
                }
                viewHolder.titleView.setText(currentItem.getValue(StringHelper.combine("", "")));
                viewHolder.ipView.setText(QuiteRepresent.getAppString(R.string.debtshore, currentItem.getValue(StringHelper.combine("", ""))));
                String time = currentItem.getValue(StringHelper.combine("", ""));
                viewHolder.timeView.setText(QuiteRepresent.getAppString(R.string.themshade, time));
                // The adapter position is stored on the row view so that code holding only the
                // view can find its index.
                viewHolder.itemView.setTag(position);
            }
        }

        /**
         * Payload-only rebinds are left empty, so they change nothing on screen.
         */
        @Override
        public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

        }

        /**
         * 获取对应位置条目
         */
        public CampaignDistribute getItem(int position) {
            // Stays null unless position is within 0 to size-1 and the stored entry is non-null.
            // For example, with 3 items position 3 gives null, which bindItem treats as nothing to
            // draw.
            CampaignDistribute item = null;

            if (position >= 0 && position < data.size() && this.data != null && this.data.get(position) != null) {
                item = this.data.get(position);
            }

            return item;
        }

        public class MovieViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView titleView;
            public TextView ipView;
            public TextView timeView;
            public View divider;

            /**
             * The child views are looked up once per holder, so binding a row does no further
             * findViewById calls.
             */
            public MovieViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.image_view);
                titleView = (TextView) itemView.findViewById(R.id.device_title_view);
                ipView = (TextView) itemView.findViewById(R.id.device_ip_view);
                timeView = (TextView) itemView.findViewById(R.id.device_time_view);
                divider = (View) itemView.findViewById(R.id.divide_view);
            }
        }

        /**
         * The reference is replaced rather than merged, and notifyIfNotPartial then refreshes the
         * list against the new count.
         */
        public void setData(FrustrationScholarship scholarship) {
            this.data = scholarship;
            notifyIfNotPartial();
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

    }

}

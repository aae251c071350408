/*
 * Shows a titled list of CampaignDistribute rows that RecordSummary builds from a group type and
 * status, and lets rows with certain labels expand a second section. initViewData reads the type
 * and status from the launching Intent, builds pageState and distributeList, and then attaches
 * DistributeAdapter, which reads both from the enclosing activity on every bind. The right title
 * button opens another screen with eventKey, groupType and selectedIndex. An RxBus event on a
 * topic ending in eventKey later replaces the type, status and selection and rebuilds the list
 * through bindDistribute. initViewData relies on initLayoutView having already assigned titleView
 * and listView.
 */
package accomplish.guy.inflation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;
import divider.ListDivider;
import functional.ThrowingConsumer;
import guard.ClickGuard;
import scheduler.UiSchedulers;
import app.search.BaseActivity;
import app.summary.RecordSummary;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

public class OrChestActivity extends BaseActivity {
    /**
     * Appended to the RxBus topic in registerRxBus and passed to the screen opened by the right
     * title button, so both use the same value.
     */
    public String eventKey = StringHelper.combine("", "");
    public TextView titleView;
    public RecyclerView listView;

    /**
     * groupType and groupStatus are the inputs to RecordSummary, and bindDistribute overwrites
     * both together.
     */
    public int groupType;
    public int groupStatus;

    public FrustrationScholarship distributeList;
    public DistributeAdapter adapter;

    /**
     * Rebuilt together with distributeList each time, because the adapter reads its cacheEnabled
     * and multiple flags while binding rows from that list.
     */
    public RecordSummary pageState;

    /**
     * Starts at 0, is set to groupStatus in initViewData and to a value from each bus event, and
     * is forwarded when the right button opens the other screen.
     */
    public int selectedIndex = 0;

    @Override
    public void initLayoutView() {
        titleView = (TextView) findViewById(R.id.contract_title);
        listView = (RecyclerView) findViewById(R.id.list_view);

        mTitleBar.setAppTitle(R.string.implytitle);
        mTitleBar.setLeftResource("");

        mTitleBar.setRightResource(R.string.favorexample);

        mTitleBar.colorView.setColorValue(TrendTheme.getInstance().colorK, TrendTheme.getInstance().colorK);
        // Both title buttons share one listener that dispatches on the clicked view id, and any
        // other id is ignored.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    OrChestActivity.this.finish();
                } else if (viewId == R.id.title_right_btn) {
                    ActivityManager.openRiverFounderForResult(
                            OrChestActivity.this,
                            eventKey,
                            groupType,
                            selectedIndex);
                }
            }
        });

        // Vertical linear layout with a divider; the adapter itself is attached later, in
        // initViewData.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new ListDivider(this, 1));
    }

    @Override
    public void initViewData() {
        // Falls back to 0 for the type and 2 for the status when the Intent lacks these extras, so
        // the page still builds a list.
        groupType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        groupStatus =
                getIntent().getIntExtra(StringHelper.combine("", ""), 2);
        // The initial selection mirrors the status: a missing status extra gives status 2 and
        // selectedIndex 2.
        selectedIndex = groupStatus;
        pageState = new RecordSummary(
                groupType,
                groupStatus);
        // distributeList must exist before the adapter is set below, because getItem reads it
        // without a null check.
        distributeList = pageState.buildSummary();

        titleView.setText(QuiteRepresent.getAppString(R.string.relationanything,
                getIntent().getStringExtra(StringHelper.combine("", "")),
                getIntent().getStringExtra(StringHelper.combine("", ""))));


        adapter = new DistributeAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Subscribes to a topic made of a StringHelper.combine key followed by eventKey, and moves
     * events to the main thread because bindDistribute changes views and notifies the adapter.
     */
    @Override
    public void registerRxBus() {
        // 异步回调
        bindSubscription(RxBus.getDefault()
                .observe(StringHelper.combine("", "") + eventKey, CampaignDistribute.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute distribute) {
                        if (distribute != null) {
                            // An exception from reading the event or rebuilding the list is
                            // printed and that event is dropped, instead of reaching the
                            // subscription as an error.
                            try {
                                // selectedIndex is set here because bindDistribute updates only
                                // the type, status, list and title.
                                selectedIndex = distribute.getInt(
                                        StringHelper.combine("",
                                        ""));
                                bindDistribute(distribute);
                                // Runs only after bindDistribute has replaced the list and the
                                // title.
                                onSendQuote();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * Replaces groupType, groupStatus, pageState and distributeList from the event, then fills the
     * title from two of its strings.
     */
    public final void bindDistribute(CampaignDistribute distribute) {
        groupType = distribute.getInt(
                StringHelper.combine("", ""));
        groupStatus = distribute.getInt(
                StringHelper.combine("", ""));
        pageState = new RecordSummary(groupType, groupStatus);
        distributeList = pageState.buildSummary();
        titleView.setText(QuiteRepresent.getAppString(R.string.relationanything,
                distribute.getString(StringHelper.combine("", "")),
                distribute.getString(StringHelper.combine("", ""))));

        // The null check covers an event that arrives before initViewData has created the adapter,
        // and a full refresh is used because the whole list object is replaced.
        if (adapter != null) { // 刷新数据
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.cyclehuge;
    }

    public class DistributeAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public DistributeAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Returns null for an index outside 0 to count minus 1, such as position 5 with 5 items,
         * and onBindViewHolder then leaves that row unfilled.
         */
        public CampaignDistribute getItem(int position) {
            if ((position >= 0) && (position < distributeList.getItemCount())) {
                return distributeList.getItem(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // Reports 0 while distributeList is null, so no row binds before it is built.
            return (distributeList != null) ? distributeList.getItemCount() : 0;
        }

        /**
         * The expanded state lives in the item under key, not in the holder, so a recycled row
         * shows the right state when bound again. A tap flips that flag, the icon and the second
         * section together.
         */
        public final void bindToggle(final String key,
                                     final CampaignDistribute distribute,
                                     final DistributeViewHolder holder) {
            if (distribute.getBoolean(key)) {
                holder.imageView.setImageResource(R.mipmap.readermarried);
                holder.contentView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setImageResource(R.mipmap.anybodykick);
                holder.contentView2.setVisibility(View.GONE);
            }

            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickGuard reports as too fast are ignored, so a quick burst does
                    // not flip the state several times.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    if (distribute.getBoolean(key)) {
                        distribute.put(key, false);
                        holder.imageView.setImageResource(R.mipmap.anybodykick);
                        holder.contentView2.setVisibility(View.GONE);
                    } else {
                        distribute.put(key, true);
                        holder.imageView.setImageResource(R.mipmap.readermarried);
                        holder.contentView2.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            DistributeViewHolder holder = (DistributeViewHolder) vh;

            // Rows alternate background by parity: position 3 gives 3 % 2 == 1 and uses
            // resolutiondaily, while position 4 uses governorassess.
            if ((position % 2) == 1) {
                holder.itemView.
                        setBackgroundResource(R.color.resolutiondaily);
            } else {
                holder.itemView.
                        setBackgroundResource(R.color.governorassess);
            }

            final CampaignDistribute distribute = getItem(position);
            if (distribute != null) { // 存在数值
                // Only the last row gets colorK for its title; with 5 items that is position 4.
                if ((getItemCount() - 1) == position) {
                    holder.titleView.setTextColor(
                            TrendTheme.getInstance().colorK);
                } else {
                    holder.titleView.setTextColor(
                            TrendTheme.getInstance().colorC);
                }
                holder.titleView.setText(
                        distribute.getString(StringHelper.combine("", "")));
                holder.valueView.setText(
                        distribute.getString(StringHelper.combine("", "")));

                // Clears the icon and click listener left from an earlier binding of this recycled
                // holder, so a row that cannot expand does not respond to taps.
                holder.imageView.setImageResource(0);
                holder.contentView.setOnClickListener(null);

                // Expansion is offered only when pageState has both cacheEnabled and multiple set,
                // and then only for rows whose label equals one of two app strings. Every other
                // row in this branch hides its icon and second section.
                if (pageState.cacheEnabled &&
                        pageState.multiple) {
                    if (!distribute.getString(StringHelper.combine("", ""))
                            .equals(
                            QuiteRepresent.getAppString
                                    (R.string.associatemedication)) &&
                            !distribute
                            .getString(StringHelper.combine("", ""))
                            .equals(
                            QuiteRepresent.getAppString(R.string.theirquiet))) {
                        holder.valueView.setTextColor(
                                TrendTheme.getInstance().colorB);
                        holder.imageView.setImageResource(0);
                        holder.imageView.setVisibility(View.GONE);
                        holder.contentView2.setVisibility(View.GONE);
                    } else {
                        holder.titleSecondView.setText(
                                distribute.getString(StringHelper.combine("", "")));

                        // The matched label decides which value fills the second text and which
                        // flag bindToggle reads and flips.
                        if (distribute.getString(StringHelper.combine("", ""))
                                .equals(QuiteRepresent.getAppString(
                                        R.string.associatemedication))) {
                            holder.valueSecondView.setText(
                                    distribute.getString(StringHelper.combine("", "")));

                            bindToggle(StringHelper.combine("", ""),
                                    distribute,
                                    holder);
                        } else {
                            holder.valueSecondView.setText(
                                    distribute.getString(StringHelper.combine("", "")));

                            bindToggle(StringHelper.combine("", ""),
                                    distribute,
                                    holder);
                        }

                        holder.valueView.setTextColor(
                                TrendTheme.getInstance().colorK);

                        // Made visible again because an earlier binding of this holder may have
                        // set it to GONE.
                        holder.imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.imageView.setImageResource(0);
                    holder.imageView.setVisibility(View.GONE);
                    holder.contentView2.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.competesecond, parent, false);
            DistributeViewHolder holder = new DistributeViewHolder(view);
            return holder;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so an item's id changes when rows shift.
            return position;
        }

        /**
         * contentView is the tap target for toggling, and contentView2 is the section it shows or
         * hides.
         */
        public class DistributeViewHolder extends RecyclerView.ViewHolder {

            public View contentView;

            public TextView titleView;
            public TextView valueView;
            public QuarterTip imageView;

            public View contentView2;
            public TextView titleSecondView;
            public TextView valueSecondView;

            public DistributeViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.title_view);
                valueView = (TextView) itemView.findViewById(R.id.value_view);
                imageView = (QuarterTip) itemView.findViewById(R.id.image_view);
                contentView = itemView.findViewById(R.id.content_view);

                contentView2 = itemView.findViewById(R.id.content_view2);
                titleSecondView = (TextView) itemView.findViewById(R.id.title_second_view);
                valueSecondView = (TextView) itemView.findViewById(R.id.value_second_view);
            }
        }
    }
}

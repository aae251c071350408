/*
 * Shows a list of items from a FrustrationScholarship in a RecyclerView and refreshes each row's
 * remaining-time text once per second. initData starts a TimerTask that posts message 12 to a
 * Handler, and the handler calls notifyTasksChanged. That method passes each non-null item as a
 * payload, so bindItemWithPayloads rebinds only the time text through bindDescription, while full
 * binds go through bindItem and bindTask. A tap on a row's content layout reads the position
 * stored in the row's tag and hands the item to handleTask. release stops the timer and handler;
 * after it, initData no longer schedules ticks because refreshTimer is null.
 */
package task.list;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import ui.adapter.BaseRecyclerAdapter;
import app.signin.SignInHelper;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import click.ClickGuard;
import move.incorporate.approximately.ie.WoundPastActivity;
import registry.ActivityRegistry;

import ixdano.remainder.FamilyStop;

public class TaskAdapter extends BaseRecyclerAdapter {

    /**
     * Receives tick message 12 on the Looper of the thread that built the adapter, so row updates
     * leave the timer thread; set to null by release.
     */
    public Handler refreshHandler;
    /**
     * The single active tick task; initData and cancelRefresh cancel it, while the timer itself
     * stays usable for a new task.
     */
    public TimerTask refreshTask;
    public Timer refreshTimer = new Timer();
    /**
     * Backing list for every row; setTasks refills this same instance rather than replacing it.
     */
    public FrustrationScholarship tasks;
    public DialogClickListener clickListener;
    public Context context;

    public TaskAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        context = activity;
        // Only message code 12 triggers a refresh; every message is reported as handled.
        refreshHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 12) {
                    notifyTasksChanged();
                }
                return true;
            }
        }).get());
        tasks = new FrustrationScholarship();
    }

    @Override
    public void initData() {
        notifyIfNotPartial();
        // Cancelling the earlier task keeps repeated initData calls from stacking several
        // one-second ticks on the same timer.
        if (refreshTask != null) {
            refreshTask.cancel();
        }

        refreshTask = new TimerTask() {
            @Override
            public void run() {
                refreshHandler.sendEmptyMessage(12);
            }
        };

        // After release the timer is null, so initData then only notifies and starts no ticks.
        if (refreshTimer != null) {
            // The first tick fires after 1000 ms and then every 1000 ms on the timer thread, which
            // is why run only posts a message.
            refreshTimer.schedule(refreshTask, 1000L, 1000L);
        }
    }

    @Override
    public int getItemCount() {
        if (tasks != null) {
            return tasks.getItemCount();
        }
        return 0;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute item = getTask(position);
        TaskHolder taskHolder = (TaskHolder) holder;
        if (item != null) {
            // The plain tag holds the position that onItemClick reads back; the second tag, keyed
            // by R.id.task_time, holds the holder itself.
            holder.itemView.setTag(position);
            holder.itemView.setTag(R.id.task_time, taskHolder);
            bindTask(holder, position);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is used, which is the item that notifyTasksChanged passed with
        // notifyItemChanged.
        CampaignDistribute campaignDistribute = (CampaignDistribute) payloads.get(0);
        if (campaignDistribute != null) {
            bindDescription(holder, campaignDistribute);
        }
    }

    public void cancelRefresh() {
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }

    /**
     * The timer is cancelled first and the task second, then pending messages are dropped so that
     * a tick already queued does not reach notifyTasksChanged.
     */
    public void release() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    public CampaignDistribute getTask(int position) {
        // Out-of-range or negative positions yield null, which bindItem, bindTask and onItemClick
        // treat as "do nothing".
        if (tasks == null || position < 0 || position >= tasks.getItemCount()) {
            return null;
        }
        return tasks.getItem(position);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.charitythemselves;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TaskHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }

    public void notifyTasksChanged() {
        // With three items where the second is null, this sends two partial updates, for positions
        // 0 and 2, each carrying its item as payload.
        for (int i = 0; i < tasks.getItemCount(); i++) {
            CampaignDistribute value = tasks.getItem(i);
            if (value != null) {
                notifyItemChanged(i, value);
            }
        }
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTasks(FrustrationScholarship task) {
        // Clearing first means the result holds only the merged items, not leftovers from the
        // previous list.
        tasks.reset();
        tasks.mergeFrom(task);
    }

    public final void bindTask(RecyclerView.ViewHolder holder, int position) {
        TaskHolder item = (TaskHolder) holder;
        CampaignDistribute cd = getTask(position);
        if (cd != null) {
            // Title, subtitle and points come from string fields of the item; points are formatted
            // into the R.string.outsidefuture resource.
            item.title.setText(cd.getString(StringHelper.combine(
                    "", "")));
            item.subtitle.setText(cd.getString(StringHelper.combine(
                    "", "")));
            item.points.setText(QuiteRepresent
                    .getAppString(R.string.outsidefuture, cd.getString(StringHelper.combine(
                            "", ""))));
            // Hides the divider on the last row only; with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            if (position == getItemCount() - 1) {
                item.divider.setVisibility(View.GONE);
            } else {
                item.divider.setVisibility(View.VISIBLE);
            }
            bindDescription(holder, cd);
        }
    }

    public final void bindDescription(RecyclerView.ViewHolder holder, CampaignDistribute distribute) {
        TaskHolder item = (TaskHolder) holder;
        String dline = distribute.getString(StringHelper.combine(
                "", ""));
        // The stored deadline string is turned into remaining-time text by SignInHelper, then two
        // text replacements are applied before display.
        String remaining = SignInHelper.getRemainingTime(dline);
        item.time.setText(remaining.replace(
                StringHelper.combine("", ""), StringHelper.combine(
                        "", "")).replace(
                StringHelper.combine("", ""), StringHelper.combine(
                        "", "")));
    }

    public class TaskHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView points;
        public View divider;
        public TextView time;
        public View contentLayout;

        public TaskHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.task_title);
            subtitle = (TextView) itemView.findViewById(R.id.task_title2);
            points = (TextView) itemView.findViewById(R.id.task_point);
            divider = itemView.findViewById(R.id.divide);
            time = (TextView) itemView.findViewById(R.id.task_time);
            contentLayout = itemView.findViewById(R.id.content_layout);
            // Only the content layout reacts to taps, not the whole row view.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View v) {
            // Rapid repeat taps are ignored so a task is not handled twice.
            if (ClickGuard.isFastClick()) {
                return;
            }

            // The position comes from the tag written in bindItem, so a row tapped before its
            // first bind would have no tag to unbox.
            int position = (Integer) itemView.getTag();
            CampaignDistribute cd = getTask(position);
            if (cd != null) {
                handleTask(cd);
            }
        }

        public final void handleTask(CampaignDistribute task) {
            // The status is read up front but used only when the mode is not 0.
            int status = task.getInt(StringHelper.combine(
                    "", ""));
            // In mode 0 every tap opens the same timed screen with arguments 202 and 2, whatever
            // the task holds.
            if (GTConfig.instance().getMode() == 0) {
                ActivityManager.openPrayChristianTimed((BaseActivity) context, 202, 2);
            } else {
                if (task.getInt(StringHelper.combine(
                        "", "")) == 1) {
                    // Reached only when the second int field equals 1; status 9 opens the reward
                    // flow, status 10 switches tab with id 16, and other statuses do nothing here,
                    // but the listener still receives onClick(0).
                    switch (status) {
                        case 9: {
                            openReward();
                        }
                        break;
                        case 10: {
                            sendCommand(16);
                        }
                        break;
                    }
                    if (clickListener != null) {
                        clickListener.onClick(0);
                    }
                }
            }
        }

        public final void sendCommand(int id) {
            // The activity is looked up by its simple class name joined with FamilyStop.mainNum;
            // if none is registered, nothing happens.
            WoundPastActivity main = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class
                    .getSimpleName()
                    + FamilyStop.mainNum);
            if (main != null) {
                // The id is passed as text, so sendCommand(16) passes "16".
                main.switchTab(StringHelper.combine("", ""), "" + id);
            }
        }

        public final void openReward() {
            // Always called with an amount of 0.0 and the flag false.
            ActivityManager.verifyAndHandleBalanceRefresh(context,
                    0.0, false);
        }

    }

}

/*
 * Binds a list of task bundles to rows that show title, points, a status-dependent action button,
 * and either a countdown (mode 1) or a progress bar (other modes). initData() starts a Timer that
 * posts message 14 every second. The handler answers with refreshItems(), which sends per-row
 * payload updates so that bindItemWithPayloads() rewrites only the countdown text. Clicks on the
 * action button go through TaskViewHolder.onItemClick to handleSimpleClick or handleRewardClick,
 * chosen by mode. Status 1 navigates and usually finishes the host activity with result 311;
 * status 2 calls the server through requestAction. release() stops the timer and clears the
 * handler.
 */
package app.tasks;

import screens.task.entry.page.TaskEntryActivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;

import app.api2.ApiClient;

import app.search.BaseActivity;

import bus.RxBus;

import callback.ResultCallback;

import collection.data.keyed.list.DataBundleList;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.pointdialog.PointDialog;

import guard.ClickGuard;

import move.incorporate.approximately.ie.WoundPastActivity;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.json.JsonUtils;

import model.data.keyed.bundle.DataBundle;

import org.json.JSONException;
import org.json.JSONObject;

import registry.ActivityRegistry;

import res.text.app.lookup.AppStrings;

import app.signin.SignInHelper;

import ixdano.remainder.FamilyStop;

import app.text2.StringHelper;

public class TaskListAdapter extends BaseRecyclerAdapter {
    /**
     * Read once in the constructor from a stored flag. When true, every button gets the same
     * background and all clicks are ignored.
     */
    public boolean disabled = false;
    public TimerTask timerTask;
    public Context context;
    /**
     * 1 selects countdown rows and the simple click handler; any other value selects progress-bar
     * rows and the reward click handler.
     */
    public int mode = 1;
    /**
     * A single timer per adapter; once release() nulls it, initData() schedules nothing.
     */
    public Timer timer = new Timer();
    // Message 14 is posted every second by the timer task to refresh the countdowns
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Other message codes are consumed (returns true) without any action.
            if (msg.what == 14) {
                refreshItems();
            }
            return true;
        }
    }).get());
    public DataBundleList tasks = new DataBundleList();

    public TaskListAdapter(Activity activity, RecyclerView recyclerView, int mode) {
        super(activity, recyclerView);
        // The activity is kept as context and later cast to Activity and BaseActivity, so it must
        // be a BaseActivity for the click and loading paths.
        this.context = activity;
        this.mode = mode;
        // The flag defaults to false when it is not stored.
        disabled = GTConfig.instance().getBooleanRaw(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), false);

    }


    @Override
    public void initData() {
        // A cancelled TimerTask cannot be scheduled again, so a fresh task is built each time.
        // Cancelling the previous one stops repeated calls from stacking ticks.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's own thread, so it only posts a message; the handler
                // runs refreshItems() on the thread whose looper it was created with.
                handler.sendEmptyMessage(14);
            }
        };
        if (timer != null) {
            // The first tick comes after 1 s, then one every 1 s until cancelled.
            timer.schedule(timerTask, 1000L, 1000L);
        }
    }


    @Override
    public int getItemCount() {
        return tasks != null ? tasks.getItemCount() : 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.silencefilm;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        DataBundle taskInfo = getTask(position);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        if (taskInfo == null) {
            return;
        }
        // The position tag is what onItemClick reads to find the task, so it reflects the position
        // at bind time.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setTag(R.id.task_time, viewHolder);
        bindTaskView(holder, position);
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is used; refreshItems() passes the row's own DataBundle. In modes
        // other than 1, a payload update changes nothing.
        DataBundle taskInfo = (DataBundle) payloads.get(0);
        if (taskInfo == null) {
            return;
        }
        if (mode == 1) {
            bindDescription(holder, taskInfo);
        }
    }

    /**
     * Stops the ticks but keeps the timer, so a later initData() can restart them.
     */
    public void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    public void release() {
        // The timer is cancelled only when a task also exists. After this method the handler field
        // is null.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new TaskViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by their index, so ids shift when the list changes.
        return position;
    }


    public DataBundle getTask(int position) {
        // Returns null for a null list or any index outside 0..count-1, which callers treat as
        // "nothing to bind or click".
        if (tasks == null || position < 0 || position >= tasks.getItemCount()) {
            return null;
        }
        return tasks.getItem(position);
    }


    public void refreshItems() {
        // Runs once per second through the handler and notifies each non-null row with a payload,
        // so only the partial bind runs.
        for (int i = 0; i < tasks.getItemCount(); i++) {
            DataBundle task = tasks.getItem(i);
            if (task != null) {
                notifyItemChanged(i, task);
            }
        }
    }

    public void setData(DataBundleList newTasks) {
        // Empties the current list, then merges newTasks in; no notify call is made here.
        tasks.reset();
        tasks.mergeFrom(newTasks);
    }

    public final void bindTaskView(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        DataBundle taskInfo = getTask(position);
        if (taskInfo != null) {

            // The row icon is a bitmap looked up from an integer field of the task.
            Bitmap bitmap = SignInHelper.getTaskBitmap(taskInfo.getInt(StringHelper.combine("", "")));
            viewHolder.icon.setImageBitmap(bitmap);
            viewHolder.title.setText(taskInfo.getString(StringHelper.combine("", "")));
            viewHolder.subtitle.setText(taskInfo.getString(StringHelper.combine("", "")));
            viewHolder.points.setText(AppStrings.getAppString(R.string.outsidefuture,
                    taskInfo.getString(StringHelper.combine("", ""))));
            // The divider is hidden only under the last row.
            if (position == getItemCount() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            int status = taskInfo.getInt(StringHelper.combine("", ""));
            // Statuses 1 to 5 each pick a background and label. Any other status leaves the button
            // as it was when the recycled view was last bound.
            if (status == 1) {
                viewHolder.actionButton.setBackgroundResource(R.mipmap.committeeprosecutor);
                viewHolder.actionButton.setText(AppStrings.getAppString(R.string.politicsparticularly));
            } else {
                if (status == 2) {
                    viewHolder.actionButton.setBackgroundResource(R.mipmap.ontobreak);
                    viewHolder.actionButton.setText(AppStrings.getAppString(R.string.pcsecretary));
                } else if (status == 3) {
                    viewHolder.actionButton.setBackgroundResource(R.mipmap.operatorthough);
                    viewHolder.actionButton.setText(AppStrings.getAppString(R.string.advancedinvolved));
                } else if (status == 4) {
                    viewHolder.actionButton.setBackgroundResource(R.mipmap.operatorthough);
                    viewHolder.actionButton.setText(AppStrings.getAppString(R.string.israelidriver));
                } else if (status == 5) {
                    viewHolder.actionButton.setBackgroundResource(R.mipmap.operatorthough);
                    viewHolder.actionButton.setText(AppStrings.getAppString(R.string.democracycombination));
                }
            }
            // Overrides only the background; the status label text stays.
            if (disabled) {
                viewHolder.actionButton.setBackgroundResource( R.mipmap.operatorthough);
            }
            String total = taskInfo.getString(StringHelper.combine("", ""));
            String current = taskInfo.getString(StringHelper.combine("", ""));
            String p;
            // A progress value is computed only when total and current are both non-empty and
            // current differs from one configured string. Otherwise the bar shows 0 with a fixed
            // label.
            if (!TextUtils.isEmpty(total) && TextUtils.isEmpty(current) == false && current.equals(StringHelper.combine("", "")) == false) {
                // Equality is a string comparison, so "10" and "10.0" take the numeric branch
                // instead of the 100% branch.
                if (current.equals(total)) {
                    viewHolder.progressBar.setProgress(100);
                    p = StringHelper.combine("", "");
                } else {
                    // Both strings must parse as numbers; parseDouble throws NumberFormatException
                    // otherwise. Example: current "3", total "10" gives c2 = 300 and progress =
                    // (int)(300 / 10.0) = 30. The int casts truncate, so 1 of 3 gives 33.
                    double c = Double.parseDouble(current);
                    int c2 = (int) (c * 100);
                    double t = Double.parseDouble(total);
                    int progress = (int) (c2 / t);
                    viewHolder.progressBar.setProgress(progress);
                    p = progress + StringHelper.combine("", "");
                }
            } else {
                viewHolder.progressBar.setProgress(0);
                p = StringHelper.combine("", "");
            }
            String res = AppStrings.getAppString(R.string.identityincluding, p);
            SpannableString spannableString = new SpannableString(res);
            int start = 0;
            // Colours the progress text inside the formatted string. If p is not found, start
            // stays 0 and the span covers the first p.length() characters instead.
            if (res.contains("" + p)) {
                start = res.indexOf("" + p);
            }
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), start, start + p.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder.statusText.setText(spannableString);
            if (mode == 1) {
                // Countdown rows hide the progress bar and icon and fill in the remaining time
                // immediately, without waiting for the first timer tick.
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.icon.setVisibility(View.GONE);

                bindDescription(viewHolder, taskInfo);
            } else {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.timeText.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindDescription(RecyclerView.ViewHolder holder, DataBundle taskInfo) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        // The end time is turned into remaining-time text by SignInHelper. Two string replacements
        // then rewrite parts of that text before display.
        String endTime = taskInfo.getString(StringHelper.combine("", ""));
        String remainingTime = SignInHelper.getRemainingTime(endTime);
        viewHolder.timeText.setText(remainingTime.replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), StringHelper.combine("", "")));
    }

    /**
     * Inner, non-static class so that it can read the adapter's context, mode, disabled flag and
     * getTask().
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView points;
        public TextView statusText;
        public TextView actionButton;
        public SeekBar progressBar;
        public View divider;
        public TextView timeText;

        public TaskViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.task_icon);
            title = view.findViewById(R.id.task_title);
            subtitle = view.findViewById(R.id.task_title2);
            points = view.findViewById(R.id.task_point);
            statusText = view.findViewById(R.id.task_statu);
            actionButton = view.findViewById(R.id.task_statu_btn);
            progressBar = view.findViewById(R.id.task_view_seek);
            divider = view.findViewById(R.id.divide);
            timeText = view.findViewById(R.id.task_time);
            // The bar only displays progress and cannot be dragged.
            progressBar.setEnabled(false);
            // Only the action button reacts to clicks; the rest of the row does not.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View v) {
            // A true result from ClickGuard.check drops the click before any other check.
            if (ClickGuard.check()) {
                return;
            }
            if (disabled) {
                return;
            }
            // Looks the task up again by the tagged position rather than keeping a reference from
            // bind time.
            int position = (Integer) itemView.getTag();
            DataBundle taskInfo = getTask(position);
            if (taskInfo != null) {
                if (mode == 1) {
                    handleSimpleClick(position, taskInfo);
                } else {
                    handleRewardClick(position, taskInfo);
                }
            }
        }

        public final void handleRewardClick(int position, DataBundle taskInfo) {
            // The local mode below comes from global config and hides the adapter's mode field
            // inside this method.
            int type = taskInfo.getInt(StringHelper.combine("", ""));
            int mode = GTConfig.instance().getMode();
            // In global mode 0 nothing depends on status: type 2 opens one page and any other type
            // opens the 202/2 page.
            if (mode == 0) {
                if (type == 2) {
                    ActivityManager.openBasePerform((BaseActivity) context, "");
                } else {
                    ActivityManager.openPrayChristianTimed((BaseActivity) context, 202, 2);
                }
                return;
            }

            int status = taskInfo.getInt(StringHelper.combine("", ""));
            boolean isFinish = true;
            if (status == 1) {
                // Each type maps to a navigation action. After the switch, the host activity is
                // finished with result 311 unless isFinish was cleared; only the wallet types 6,
                // 14, 59 and 60 clear it. Unknown types fall to default and still finish.
                switch (type) {
                    case 18:
                        openHomePage();
                        break;
                    case 3:
                    case 7:
                        openLoginPage();
                        break;
                    case 27:
                        copyLinkToClipboard();
                        break;
                    case 23:
                    case 11:
                        switchMainTab(7);
                        break;
                    case 13:
                    case 15:
                    case 22:
                        switchMainTab(6);
                        break;
                    case 6:
                    case 14:
                        isFinish = false;
                        openWallet();
                        break;
                    case 17:
                        openSettingsPage();
                        break;
                    case 4:
                    case 8:
                        openCampaignDetail(type);
                        break;
                    case 19:
                    case 10:
                        switchMainTab(4);
                        break;
                    case 21:
                    case 12:
                        switchMainTab(5);
                        break;
                    case 20:
                    case 9:
                        switchMainTab(2);
                        break;
                    case 24:
                        switchMainTab(16);
                        break;
                    case 26:
                        openTaskPage();
                        break;
                    case 16:
                        openDetailPage();
                        break;

                    case 59:
                    case 60:
                        openWallet();
                        isFinish = false;
                        break;
                    case 53:
                        switchMainTabBlank();
                        break;
                    // Type 61 has no body and falls through to 25, so it also switches to tab 16.
                    case 61:

                    case 25:
                        switchMainTab(16);
                        break;
                    case 55:
                        openTaskEntryActivity(StringHelper.combine("", ""));
                        break;
                    case 54:
                        openHomePage();
                        break;
                    case 56:
                    case 57:
                        showTabHint(type);
                        break;
                    case 58:
                    case 52:
                        switchMainTab(16);
                        break;
                    case 72:
                        showMainHint();
                        break;
                    case 51:
                        switchMainTabText(StringHelper.combine("", ""));
                        break;
                    case 50:
                    case 5:
                        switchMainTabAndRefresh();
                        break;
                    case 62:
                        switchMainTab(16);
                        break;
                    default:
                        break;
                }
                if (isFinish) {
                    ((Activity) context).setResult(311);
                    ((Activity) context).finish();
                }
            } else if (status == 2) {
                if ((BaseActivity) context != null) {
                    requestAction(position, taskInfo, type);
                }
            }
        }

        public final void handleSimpleClick(final int position, DataBundle taskInfo) {
            // Only status matters for the type value here; in global mode 0 every click opens the
            // 202/2 page.
            int type = taskInfo.getInt(StringHelper.combine("", ""));
            int mode = GTConfig.instance().getMode();
            if (mode == 0) {
                ActivityManager.openPrayChristianTimed((BaseActivity) context, 202, 2);
                return;
            }

            int status = taskInfo.getInt(StringHelper.combine("", ""));
            boolean isFinish = true;
            if (status == 1) {
                // Type 9 opens the wallet and keeps the activity open; type 10 switches tabs.
                // Every other type goes straight to finishing with result 311.
                switch (type) {
                    case 9:
                        isFinish = false;
                        openWallet();
                        break;
                    case 10:
                        switchMainTab(16);
                        break;
                }
                if (isFinish) {
                    ((Activity) context).setResult(311);
                    ((Activity) context).finish();
                }
            } else if (status == 2) {
                // Unlike the reward handler, the request id comes from a separate integer field,
                // not from the type.
                int executeCode = taskInfo.getInt(StringHelper.combine("", ""));
                if ((BaseActivity) context != null) {
                    requestAction(position, taskInfo, executeCode);
                }
            }
        }

        /**
         * Shows the loading UI before the request; both callbacks dismiss it.
         */
        public final void requestAction(final int position, final DataBundle task, int type) {
            ApiClient apiClient = new ApiClient(context);
            showLoading();
            apiClient.fetchById(type, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    String res = (String) o;
                    dismissLoading();

                    // Responses that are not wrapped JSON are ignored, and parse errors are
                    // swallowed. In both cases the row and status are left unchanged.
                    if (!JsonUtils.isJsonWrapped(res)) {
                        return;
                    }
                    try {
                        JSONObject rspJson = new JSONObject(res);
                        if (!rspJson.isNull(StringHelper.combine("", ""))) {
                            // Sets the task's status to 3 and rebinds the row at the position
                            // captured when clicked, so the button shows the status 3 label. It
                            // then broadcasts the raw response on RxBus and shows a points dialog
                            // built from two task fields.
                            task.putInt(StringHelper.combine("", ""), 3);
                            notifyItemChanged(position);


                            RxBus.getInstance().post(StringHelper.combine("", ""), res);

                            showResultDialog(task.getString(StringHelper.combine("", "")), task.getString(StringHelper.combine("", "")));
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    dismissLoading();
                    ((BaseActivity) context).showToastPopWindow(AppStrings.getAppString(R.string.poetryrelationship));
                }
            });
        }

        public final void showLoading() {
            // Guards against a null context, then casts it, so the host must be a BaseActivity.
            if (context != null) {
                ((BaseActivity) context).showLoading();
            }
        }

        public final void dismissLoading() {
            if (context != null) {
                ((BaseActivity) context).hideLoading();
            }
        }


        public final void showResultDialog(String desc, String points) {
            PointDialog pointDialog = new PointDialog(context, desc, points, 1);
            pointDialog.show();
        }

        public final void copyLinkToClipboard() {
            // Builds a URL by substituting a configured string into a template. Only the
            // configured string itself, not the URL, goes to the clipboard.
            String clipboardStr = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
            String url = StringHelper.combine("", "");
            url = url.replace(StringHelper.combine("", ""), clipboardStr);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(StringHelper.combine("", ""));
            ClipData mClipData = ClipData.newPlainText(null, clipboardStr);
            // The clipboard is set before the try, so the copy stays even when starting the intent
            // fails. Any exception from the toast, the intent or the reward claim shows the
            // alternative message instead.
            cm.setPrimaryClip(mClipData);
            try {
                ((BaseActivity) context).showToastPopWindow(AppStrings.getAppString(R.string.anniversaryrelax));

                context.startActivity(new Intent(StringHelper.combine("", ""), Uri.parse(url)));
                SignInHelper.claimFlaggedReward((Activity) context, StringHelper.combine("", ""), 27);
            } catch (Exception e) {
                ((BaseActivity) context).showToastPopWindow(AppStrings.getAppString(R.string.religiousexamination));

            }
        }

        public final void openTaskEntryActivity(String type) {
            ((BaseActivity) context).startActivity(new Intent((BaseActivity) context, TaskEntryActivity.class).putExtra(StringHelper.combine("", ""), 2));
            SignInHelper.claimTaskReward((Activity) context, StringHelper.combine("", ""), 55);
        }

        public final void openHomePage() {

            ActivityManager.showConfigMessage((Activity) context, false);
        }

        public final void openDetailPage() {

            ActivityManager.openGroupLab((Activity) context, false, 0, 0, null);
        }

        public final void openWallet() {

            ActivityManager.verifyAndHandleBalanceRefresh(context, 0.0, true);
        }

        public final void openTaskPage() {
            ActivityManager.openImprovementTicketForResult((BaseActivity) context, "", 10, StringHelper.combine("", ""));
        }

        public final void openLoginPage() {
            ActivityManager.verifyAndOpenWageBreakfast((Activity) context);
        }

        public final void openSettingsPage() {

            ActivityManager.openMountCompeteForResult((Activity) context);
        }

        public final void showMainHint() {
            // Each tab helper finds the main activity by its simple name plus FamilyStop.mainNum.
            // Nothing happens when no such activity is registered.
            WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (mainActivity != null) {
                mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
        }

        public final void showTabHint(int type) {
            WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (mainActivity != null) {
                // Types 56 and 57 pass different argument pairs to switchTab.
                if (type == 56) {
                    mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                } else {
                    mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                }
            }
        }

        public final void switchMainTabAndRefresh() {
            WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (mainActivity != null) {
                // Switches tab with an empty second argument, then asks the home fragment to
                // refresh.
                mainActivity.switchTab(StringHelper.combine("", ""), "");
                mainActivity.refreshHomeFragment();
            }
        }

        public final void switchMainTab(int type) {
            WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (mainActivity != null) {
                // The numeric tab code is passed as a string, e.g. switchMainTab(16) passes "16".
                mainActivity.switchTab(StringHelper.combine("", ""), "" + type);
            }
        }

        public final void switchMainTabText(String type) {
            WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (mainActivity != null) {
                mainActivity.switchTab(StringHelper.combine("", ""), type);
            }
        }

        public final void switchMainTabBlank() {
            WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (mainActivity != null) {
                mainActivity.switchTab(StringHelper.combine("", ""), "");
            }
        }

        public final void openCampaignDetail(int type) {
            // Builds a fresh bundle rather than reusing a list task. Type 4 and type 8 differ only
            // in the first value stored, and the bundle is then handed to the page opener.
            DataBundle task = new DataBundle();
            String title = StringHelper.combine("", "");
            if (type == 4) {
                task.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            } else {
                task.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
            task.putString(StringHelper.combine("", ""), title);
            task.putBoolean(StringHelper.combine("", ""), Boolean.TRUE);
            task.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            ActivityManager.openCognitiveSlideDefault((Activity) context, task);

        }
    }
}

/*
 * Loads campaign items into a TradeListAdapter by sending a JSON request through NativeBridge, and
 * shows a loading dialog if the list has not changed within a minute. The type and userType given
 * to newInstance travel in the argument bundle and are read back in onCreate and initData.
 * requestCoupons arms the one-minute timer, numbers the request with a sequence from FamilyStop,
 * and sends it. cancelTimeout disarms the timer when an item is removed or the view is destroyed.
 * The timer task runs on the Timer's own thread and reaches the dialog only through the handler.
 */
package app.ui.timer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.text2.StringHelper;

import app.json.JsonUtils;

import app.trade.list4.TradeListAdapter;

import app.ui.messagedialog.MessageDialog;

import app.ui.touch.DebugLog;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import campaign.CampaignManager;

import com.base.common.ConfigUtil;

import app.widgets.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import ui.emptystate.BaseEmptyStateFragment;

public class CouponListFragment extends BaseEmptyStateFragment {
    /**
     * Read from the arguments in onCreate. requestCoupons uses them to find the campaign and to
     * choose the request values.
     */
    public int type, userType;
    public String logTag = StringHelper.combine("", "");
    public JSONObject params;
    /**
     * seq is the number of the last request sent. timeout is set to 30 in initData and is passed
     * to both FamilyStop and the native lookup.
     */
    public int seq = 0, timeout;
    public Timer timer = new Timer();
    public LoadingDialog loadingDialog5;
    public TimerTask timeoutTask;
    /**
     * Built with the looper of the thread that creates the fragment, so message 1 sent from the
     * timer thread is handled on that thread. The dialog is created once and reused, and the
     * pending timeout is cleared once it shows.
     */
    public Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (loadingDialog5 == null) {
                    loadingDialog5 = new LoadingDialog(getActivity(), "", false);
                    loadingDialog5.show();
                } else {
                    loadingDialog5.show();
                }
                cancelTimeout();
            }
            return true;
        }
    }).get());

    /**
     * Stores both ints in the argument bundle so they are still available when the system
     * recreates the fragment.
     */
    public static CouponListFragment newInstance(int type, int userType) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt(StringHelper.combine("", ""), type);
        args.putInt(StringHelper.combine("", ""), userType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initAdapter() {
        emptyTitleView.setText(QuiteRepresent.getAppString(R.string.onioncooperation));
    }

    @Override
    public void initData() {
        // Hides the animation view if it is showing, then shows the list with a fresh adapter
        // before the first request.
        if (animationView != null && animationView.getVisibility() == View.VISIBLE) {
            animationView.setVisibility(View.GONE);
        }
        pageKey = StringHelper.combine("", "");
        adapter = new TradeListAdapter(getActivity(), recyclerView, getArguments().getInt(StringHelper.combine("", "")), getArguments().getInt(StringHelper.combine("", "")), true);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        // Must be set before requestCoupons, which registers this value and sends it.
        timeout = 30;
        params = new JSONObject();
        requestCoupons();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(StringHelper.combine("", ""));
            userType = getArguments().getInt(StringHelper.combine("", ""));
        }
    }

    @Override
    public void onDestroyView() {
        // After this the timer is null, so a later scheduleTimeout fails inside its try and arms
        // nothing.
        super.onDestroyView();
        cancelTimeout();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels and forgets the pending task if there is one. With nothing pending it does nothing.
     */
    public void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }


    public void scheduleTimeout() {
        try {
            // after one minute the handler shows the loading dialog
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            timer.schedule(timeoutTask, 60000L);
        } catch (Exception e) {
        }
    }

    /**
     * Disarms the timeout before the adapter updates item status for the given id.
     */
    public void removeItem(int id) {
        cancelTimeout();
        if (adapter != null) {
            ((TradeListAdapter) adapter).markAllStatus(id);
        }
    }

    /**
     * oldLen is the item count before the change. If the count is still oldLen after
     * onItemSelected, the timeout is cleared. For example, oldLen 5 with count 5 cancels it, while
     * count 4 keeps it running.
     */
    public void removeItemAt(int idx, int oldLen) {
        if (adapter != null) {
            adapter.onItemSelected(idx);
            int len = adapter.getItemCount();
            if (len == oldLen) {
                cancelTimeout();
            }
        }
    }

    /**
     * Looks the item up by key in the adapter, or returns null when there is no adapter yet.
     */
    public CampaignDistribute getItem(int idx) {
        if (adapter != null) {
            return ((TradeListAdapter) adapter).findItemByKey(idx);
        }
        return null;
    }

    public void requestCoupons() {
        try {
            // The timeout is armed before the request is built, so it runs even if building fails.
            scheduleTimeout();
            CampaignDistribute currentCampaign = CampaignDistribute.of(CampaignManager.getInstance().findDistribute(type, userType));
            params = new JSONObject();
            // Post-increment: a counter of 7 gives this request 7 and leaves 8 for the next one.
            // The sequence and timeout are then registered as strings before sending.
            seq = FamilyStop.curSeq++;
            FamilyStop.instance().addSeqList(seq + "", timeout + "");
            params.put(StringHelper.combine("", ""), seq);
            params.put(StringHelper.combine("", ""), currentCampaign.getString(StringHelper.combine("", "")));
            // userType 1 sends the value 2 plus one campaign field. Every other userType sends 1
            // plus a different field.
            if (userType == 1) {
                params.put(StringHelper.combine("", ""), 2);
                params.put(StringHelper.combine("", ""), currentCampaign.getString(StringHelper.combine("", "")));
            } else {
                params.put(StringHelper.combine("", ""), 1);
                params.put(StringHelper.combine("", ""), currentCampaign.getString(StringHelper.combine("", "")));
            }
            // The current item count is always sent. The first item's key is added as a JSON array
            // only when it is non-null and passes JsonUtils.isJsonWrapped.
            if (adapter != null) {
                params.put(StringHelper.combine("", ""), adapter.getItemCount());
                String first = ((TradeListAdapter) adapter).getFirstItemKey();
                if (first != null && JsonUtils.isJsonWrapped(first)) {
                    JSONArray arr = new JSONArray(first);
                    params.put(StringHelper.combine("", ""), arr);
                }
            }
        } catch (Exception e) {
        }
        // Exceptions above are swallowed, so logging and sending still run with whatever params
        // held when one was thrown.
        DebugLog.log(logTag, StringHelper.combine("", "") + timeout + StringHelper.combine("", "") + params.toString());
        int reqId = NativeBridge.getInstance().lookupValue(timeout, params.toString());
        // A non-zero result from the native lookup shows a message taken from the cached config.
        if (reqId != 0) {
            MessageDialog.showMessage(getActivity(),
                    ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
        }
    }
}

/*
 * Lists trade orders through a TradeOrderAdapter and requests their status through NativeBridge.
 * Arguments packed by newInstance are read back into fields in onCreate; initData builds the
 * adapter, sets bizType to 31 and sends the first request. Each sendRequest also starts a
 * 60-second TimerTask that, unless cancelled first, posts message 1 so uiHandler shows a loading
 * PromoDialog. removeItemAt, selectItem with a matching count and onDestroyView cancel that
 * pending task, and onDestroyView also cancels the Timer itself.
 */
package app.trade.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.json.JsonUtils;
import app.promo.PromoDialog;
import app.text2.StringHelper;
import app.trade.widget.TradeOrderAdapter;
import app.ui.messagedialog.MessageDialog;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import campaign.CampaignManager;

import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import ui.emptystate.BaseEmptyStateFragment;

public class OrderStatusFragment extends BaseEmptyStateFragment
{
    public int productId;
    public String label = StringHelper.decode("", "");
    public String orderNo;
    public int productType;
    public String accountName;
    public int bizType;
    //----------------------联网参数----------------------
    public JSONObject requestJson;
    public String remark = "";
    /**
     * Sequence number of the latest request, taken from FamilyStop.curSeq.
     */
    public int requestSeq = 0;
    public PromoDialog loadingDialog2;  // 弹窗
    public Timer refreshTimer = new Timer();
    /**
     * The pending 60-second task, or null once cancelled.
     */
    public TimerTask refreshTask;

    /**
     * Packs five values under decoded keys for onCreate to read back.
     */
    public static OrderStatusFragment newInstance(int productId, int type, String marketType, String accountName, String remark)
    {
        OrderStatusFragment fragment = new OrderStatusFragment();

        Bundle args = new Bundle();
        args.putInt(StringHelper.decode("", ""), productId);
        args.putInt(StringHelper.decode("", ""), type);
        args.putString(StringHelper.decode("", ""), marketType);
        args.putString(StringHelper.decode("", ""), accountName);
        args.putString(StringHelper.decode("", ""), remark);

        fragment.setArguments(args);
        return fragment;
    }

    public Handler uiHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Message 1 comes from the timer task; the dialog is created on first use, shown again
            // on later ones, and the pending task is then dropped.
            if (msg.what == 1)
            {
                if (loadingDialog2 == null)
                {
                    loadingDialog2 = new PromoDialog(getActivity(), StringHelper.decode("", ""), false);
                    loadingDialog2.show();
                }
                else
                {
                    loadingDialog2.show();
                }
                cancelRefresh();
            }
            return true;
        }
    }).get());

    /**
     * Cancels only the pending task and nulls it, so repeated calls do nothing and the Timer stays
     * usable for later scheduling.
     */
    public void cancelRefresh()
    {
        if (refreshTask != null)
        {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    public void initData()
    {
        // 隐藏动画
        if ((this.animationView != null && this.animationView.getVisibility() == View.VISIBLE))
        {
            this.animationView.setVisibility(View.GONE);
        }
        this.pageKey = StringHelper.decode("", "");

        // The adapter is created from two int arguments and attached before the first request, so
        // sendRequest can add its item count.
        this.adapter = new TradeOrderAdapter(this.getActivity(), this.recyclerView, getArguments().getInt(StringHelper.decode("", "")), this.getArguments().getInt(StringHelper.decode("", "")), true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setVisibility(View.VISIBLE);

        //  --------------- 首次请求 --------------
        bizType = 31;
        // bizType must be set before sendRequest, which registers it with the sequence number and
        // passes it to NativeBridge.
        requestJson = new JSONObject();
        sendRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            productId = getArguments().getInt(StringHelper.decode("", ""));
            productType = getArguments().getInt(StringHelper.decode("", ""));
            orderNo = getArguments().getString(StringHelper.decode("", ""));
            accountName = getArguments().getString(StringHelper.decode("", ""));
            remark = getArguments().getString(StringHelper.decode("", ""));
        }
    }

    @Override
    public void onRetry()
    {

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The task is cancelled before the Timer; refreshTimer then becomes null, so a later
        // scheduleRefresh fails inside its try and schedules nothing.
        cancelRefresh();
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void initAdapter()
    {
        this.emptyTitleView.setText(QuiteRepresent.getAppString(R.string.onioncooperation));
    }

    // 60 秒后显示弹窗
    public void scheduleRefresh()
    {
        try
        {
            // The TimerTask runs on the Timer's own thread, so it only posts message 1 and leaves
            // the dialog work to uiHandler.
            refreshTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    uiHandler.sendEmptyMessage(1);
                }
            };

            // Any failure here, such as a null or cancelled timer, is swallowed and no task runs.
            refreshTimer.schedule(refreshTask, 60000L);
        }
        catch (Exception ex)
        {

        }
    }

    public void removeItemAt(int seq)
    {
        // The timeout is cancelled before seq is passed to setAllStatus.
        cancelRefresh();

        if (adapter != null)
        {
            ((TradeOrderAdapter) adapter).setAllStatus(seq);
        }
    }

    public CampaignDistribute getItemAt(int seq)
    {
        if (adapter != null)
        {
            // Returns null when no adapter exists; otherwise wraps whatever findItemById returns
            // for seq.
            return CampaignDistribute.of(((TradeOrderAdapter) adapter).findItemById(seq));
        }
        return null;
    }

    /**
     * The timeout is cancelled only when the item count equals expectedCount after selecting; e.g.
     * expectedCount 3 with 3 items cancels it, while with 2 items the timer keeps running.
     */
    public void selectItem(int position, int expectedCount)
    {
        if (adapter != null)
        {
            adapter.onItemSelected(position);
            if (this.adapter.getItemCount() == expectedCount)
            {
                cancelRefresh();
            }
        }
    }

    public void sendRequest()
    {
        try
        {
            // The timeout starts before the body is built, so it runs even if building the JSON
            // fails.
            scheduleRefresh();
            CampaignDistribute item = CampaignDistribute.of(CampaignManager.getInstance().findDistribute(productId, productType));

            requestJson = new JSONObject();
            // Post-increment: if curSeq is 10 this request uses 10 and the shared counter becomes
            // 11; the seq and bizType pair is then registered with FamilyStop.
            requestSeq = FamilyStop.curSeq++;
            FamilyStop.instance().addSeqList(requestSeq + "", bizType + "");
            requestJson.put(StringHelper.decode("", ""), requestSeq);
            requestJson.put(StringHelper.decode("", ""), item.getString(StringHelper.decode("", "")));
            requestJson.put(StringHelper.decode("", ""), productType);
            requestJson.put(StringHelper.decode("", ""), orderNo);
            requestJson.put(StringHelper.decode("", ""), accountName);

            // Item count and first order id are added only when an adapter exists; the id is
            // parsed and stored as an array only when JsonUtils reports it as JSON-wrapped.
            if (this.adapter != null)
            {
                requestJson.put(StringHelper.decode("", ""), this.adapter.getItemCount());
                String orderId = ((TradeOrderAdapter) this.adapter).getFirstOrderId();
                if (orderId != null && JsonUtils.isJsonWrapped(orderId))
                {
                    JSONArray jsonArray = new JSONArray(orderId);
                    requestJson.put(StringHelper.decode("", ""), jsonArray);
                }
            }
        }
        catch (Exception ex)
        {

        }
        // Runs even after a swallowed exception, sending whatever fields were already put; a
        // non-zero result shows a message from the cached config.
        if (NativeBridge.getInstance().lookupValue(bizType, requestJson.toString()) != 0)
        {
            MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.decode("", "")));
        }
    }
}

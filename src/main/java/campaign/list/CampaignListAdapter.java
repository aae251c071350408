/*
 * Drives a RecyclerView list of campaign records held in a FrustrationScholarship collection,
 * binding each record's text fields and a live countdown into CampaignViewHolder rows. initData
 * starts a java.util.Timer task that posts message 15 to the handler every second, and the handler
 * calls refreshCountdowns. refreshCountdowns issues a payload change for every item, so only
 * bindStatus reruns rather than a full bind. A button click reads the row position back from the
 * itemView tag set in bindItem, then either confirms and cancels the campaign through ApiClient or
 * opens it in another screen. release stops the timer, the task and pending messages for good.
 */
package campaign.list;

import app.trade.page.TradeUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.json.JsonUtils;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import image.assets.AssetBitmaps;
import session.LogBuffer;
import timeformat.DateConverter;
import ui.adapter.BaseRecyclerAdapter;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.scheme.SuddenlyPropose;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import move.incorporate.ceiling.lab.PerhapsPeak;

import network.NetworkUtil;
import dialog.DialogUtil;

/**
 * Adapter positions are used directly as indices into campaigns, so the list order on screen and
 * the collection order must stay the same.
 */
public class CampaignListAdapter extends BaseRecyclerAdapter {

    /**
     * One background timer thread is shared by every countdown task; once release cancels and
     * nulls it, initData still builds a task but schedules nothing.
     */
    public Timer timer = new Timer();

    // Message 15 is posted by the timer task once a second to refresh the countdowns.
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any other message code is consumed and ignored; returning true keeps the Handler
            // from dispatching it further.
            if (msg.what == 15) {
                refreshCountdowns();
            }
            return true;
        }
    }).get());
    /**
     * Holds the currently scheduled repeating task. A cancelled TimerTask cannot be scheduled
     * again, which is why initData builds a fresh one each time.
     */
    public TimerTask timerTask;

    /**
     * Backing data for every row; getItemCount, getCampaign, refreshCountdowns and removeCampaign
     * all index into it directly.
     */
    public FrustrationScholarship campaigns = new FrustrationScholarship();

    public ApiClient service;

    public View emptyView;
    public View hintView;

    /**
     * emptyView and hintView are kept only so removeCampaign can swap them in when the last item
     * goes; the ApiClient is built once per adapter from the host.
     */
    public CampaignListAdapter(Activity host, RecyclerView recyclerView, View emptyView, View hintView) {
        super(host, recyclerView);
        this.emptyView = emptyView;
        this.hintView = hintView;
        service = new ApiClient(host);
    }

    @Override
    public void initData() {
        notifyIfNotPartial();
        // Cancelling the previous task first keeps a single one-second tick; without it, each call
        // (for example through replaceCampaigns) would add another task and refresh every row
        // several times a second.
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(15);
            }
        };
        if(timer != null){
            // First tick after 1000 ms, then every 1000 ms. The task runs on the timer thread, so
            // it only sends a message, and the views are touched later from the handler's looper.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.makehypothesis;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the collection is null rather than throwing.
        return null != campaigns ? campaigns.getItemCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CampaignViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignViewHolder viewHolder = (CampaignViewHolder)holder;
        // getCampaign returns null for an out-of-range position, in which case the row keeps
        // whatever it showed before.
        CampaignDistribute campaign = getCampaign(position);
        if(null != campaign){
            // The position is stored as an Integer tag so onButtonClick can look the campaign up
            // again; the tag must be set before any click on this row.
            viewHolder.itemView.setTag(Integer.valueOf(position));
            bindStatus(viewHolder, campaign);

            String num = campaign.getString(StringHelper.combine("", ""));
            viewHolder.moneyText.setText(num);

            // The name line is a formatted resource string; when the second field is non-empty it
            // is appended with surrounding text and the tips view is shown, otherwise the tips
            // view is removed from layout.
            String s1 = QuiteRepresent.getAppString(R.string.awardwilling, campaign.getString(StringHelper.combine("", "")));
            String s2 = campaign.getString(StringHelper.combine("", ""));
            if(!TextUtils.isEmpty(s2)){
               s1 = s1+StringHelper.combine("", "")+s2+StringHelper.combine("", "");
               viewHolder.moneyTipsText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moneyTipsText.setVisibility(View.GONE);
            }
            viewHolder.moneyNameText.setText(s1);

            String idStr = QuiteRepresent.getAppString(R.string.voiceunlikely, campaign.getString(StringHelper.combine("", "")));
            viewHolder.moneyIdText.setText(idStr);

            String buttonStr = campaign.getString(StringHelper.combine("", ""));
            viewHolder.button1.setText(buttonStr);
            // The type label chooses between two resource strings depending on whether this field
            // equals the risemortgage resource text.
            String type = campaign.getString(StringHelper.combine("", ""));
            if(type.equals(QuiteRepresent.getAppString(R.string.risemortgage))){
                viewHolder.moneyTypeText.setText(QuiteRepresent.getAppString(R.string.afterbehind));
            } else {
                viewHolder.moneyTypeText.setText(QuiteRepresent.getAppString(R.string.springourselves));
            }
            String time = campaign.getString(StringHelper.combine("", ""));
            // The raw time is reformatted by DateConverter, then has a replaceAll applied before
            // it is placed into the singsouthern resource string.
            time = DateConverter.reformatDate(time);
            String timeStr = QuiteRepresent.getAppString(R.string.singsouthern, time.replaceAll(StringHelper.combine("", ""), StringHelper.combine("", "")));
            viewHolder.moneyTimeText.setText(timeStr);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        // Only the first payload is used; refreshCountdowns passes the campaign itself as payload,
        // so the cast matches, and only the status and countdown views are redrawn.
        CampaignDistribute campaign = (CampaignDistribute)payloads.get(0);
        CampaignViewHolder holder = (CampaignViewHolder)viewHolder;
        if(null != campaign){
            bindStatus(holder, campaign);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever an earlier item is removed.
        return position;
    }

    /**
     * Merges new items and redraws the whole list; the countdown task is not restarted here.
     */
    public void addCampaigns(FrustrationScholarship infos){
        campaigns.mergeFrom(infos);
        notifyDataSetChanged();
    }

    /**
     * Cancels only the task; timer and handler stay usable so a later initData can restart the
     * countdown. A message already queued may still arrive once.
     */
    public void stopTimer(){
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The timer is cancelled before the handler's queue is cleared so no new tick is posted after
     * the clear; after this the adapter cannot restart its countdown.
     */
    public void release(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public CampaignDistribute getCampaign(int pos){
        // Bounds check example: with 3 items, positions 0 to 2 return items, while -1 or 3 return
        // null.
        return null != campaigns && pos>=0 && pos<campaigns.getItemCount() ? campaigns.getItem(pos) : null;
    }

    public void refreshCountdowns(){
        // With N items this sends N change notifications every second, each carrying the campaign
        // as payload so the partial bind path is used.
        for(int i=0;i<campaigns.getItemCount();i++){
            CampaignDistribute campaign = campaigns.getItem(i);
            if(null != campaign){
                notifyItemChanged(i, campaign);
            }
        }
    }

    /**
     * Removes only the first record whose identifying field equals id, then stops; if nothing
     * matches the list is unchanged but the empty check below still runs.
     */
    public void removeCampaign(String id){
        for(int i=0;i<campaigns.getItemCount();i++){
            CampaignDistribute campaign = campaigns.getItem(i);
            if(campaign != null){
                if(campaign.getString(StringHelper.combine("", "")).equals(id)){
                    campaigns.removeItemAt(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }

        // When the collection becomes empty, the list and hint are hidden and the empty view
        // shown; nothing in this class shows them again.
        if(campaigns.getItemCount() < 1){
            recyclerView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: reset clears the old records, mergeFrom loads the new ones, and initData then
     * restarts the one-second countdown task.
     */
    public void replaceCampaigns(FrustrationScholarship infos) {
        campaigns.reset();
        campaigns.mergeFrom(infos);
        initData();
    }

    /**
     * Non-static inner class, so its click handlers reach the adapter's host, service and
     * getCampaign directly.
     */
    public class CampaignViewHolder extends RecyclerView.ViewHolder{

        public TextView typeLabel;
        public TextView timeText;
        public TextView typeText;
        public TextView moneyText;
        public TextView moneyTypeText;
        public TextView moneyNameText;
        public TextView moneyIdText;
        public TextView moneyTimeText;
        public TextView moneyTipsText;
        public ImageView iconView;
        public TextView button1;
        public TextView button2;
        public TextView button3;
        public TextView button4;

        public CampaignViewHolder(View itemView) {
            super(itemView);

            typeLabel = itemView.findViewById(R.id.tv_type1);
            timeText = itemView.findViewById(R.id.tv_type_time);
            typeText = itemView.findViewById(R.id.tv_type);
            moneyText = itemView.findViewById(R.id.vt_money);
            moneyTypeText = itemView.findViewById(R.id.tv_money_type);
            moneyNameText = itemView.findViewById(R.id.tv_money_name);
            moneyIdText = itemView.findViewById(R.id.tv_money_id);
            moneyTimeText = itemView.findViewById(R.id.tv_money_time);
            moneyTipsText = itemView.findViewById(R.id.tv_money_tips);
            iconView = itemView.findViewById(R.id.image_icon);
            button1 = itemView.findViewById(R.id.view_btn1);
            button2 = itemView.findViewById(R.id.view_btn2);
            button3 = itemView.findViewById(R.id.view_btn3);
            button4 = itemView.findViewById(R.id.view_btn4);

            // Every holder loads the same asset bitmap for its icon when it is created. button1
            // only shows text; buttons 2 to 4 share one click handler.
            Bitmap headBitmap = AssetBitmaps.loadBitmap(host, PerhapsPeak.depo_image_money);
            iconView.setImageBitmap(headBitmap);

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }

        public void onButtonClick(View v) {
            // Taps that TradeUtil reports as too rapid are ignored so a double tap cannot open two
            // dialogs or send two requests.
            if(TradeUtil.isRapidClick()){
                return;
            }

            // Reads back the Integer tag set in bindItem; a null campaign means the position is
            // out of range and the tap is dropped.
            int position = (int)itemView.getTag();
            final CampaignDistribute campaign = getCampaign(position);
            if(null == campaign){
                return;
            }
            // button2 asks for confirmation first; only the positive dialog button logs, checks
            // the network and cancels, and with no network it returns silently.
            if(v.getId() == R.id.view_btn2){
                DialogUtil dialog = DialogUtil.create(host, R.string.discussionrub, R.string.nowhereslide, R.string.abandoninnocent, new DialogClickListener() {
                    @Override
                    public void onClick(int clickId) {
                        if(clickId == R.id.action_btn_pos){
                            LogBuffer.getInstance().append(StringHelper.combine("", "")+campaign.getString(StringHelper.combine("", "")), true, false);
                            if(!NetworkUtil.isAvailable()){
                                return;
                            }
                            cancelCampaign(campaign);
                        }
                    }
                });
                dialog.show();
            } else if(v.getId() == R.id.view_btn3){
                // The tag is true once the countdown has ended.
                boolean isClickable = (boolean)v.getTag();
                // A true tag opens the campaign at once; a false tag means the countdown is still
                // running, so a confirmation dialog is shown first.
                if(isClickable){
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                    if(!NetworkUtil.isAvailable()){
                        return;
                    }
                    openCampaign(campaign);
                } else {
                    final DialogUtil dialog = DialogUtil.create(host, R.string.escapetoward, R.string.burywriting, R.string.treatmenteffective, new DialogClickListener() {
                        @Override
                        public void onClick(int clickId) {
                            if(clickId == R.id.action_btn_pos){
                                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                                if(!NetworkUtil.isAvailable()){
                                    return;
                                }
                                openCampaign(campaign);
                            }
                        }
                    });
                    dialog.show();
                    // The stored flag is read once when the dialog opens; only while it is false
                    // does the tips view get a toggle listener. Example: first tap stores true and
                    // shows the comprehensivepropose icon, a second tap stores false and shows
                    // sortnation.
                    final boolean isNoTips = GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false);
                    if(!isNoTips){
                        final TextView view = dialog.getTipsView();
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isNoTips = GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false);
                                if(!isNoTips){
                                    view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.comprehensivepropose, 0, 0, 0);
                                    GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                                } else {
                                    view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sortnation, 0, 0, 0);
                                    GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), false);
                                }
                            }
                        });
                    }
                }
            } else if(v.getId() == R.id.view_btn4){
                // button4 opens the campaign with no dialog, after logging and a network check.
                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                if(!NetworkUtil.isAvailable()){
                    return;
                }
                openCampaign(campaign);
            }
        }

        public final void openCampaign(CampaignDistribute campaign) {
            // A product type of 1 opens one screen with a single string field; any other value
            // builds SuddenlyPropose.Data from six fields and opens another, and any exception
            // from that launch is swallowed so the list stays as it is.
            int productType = campaign.getInt(StringHelper.combine("", ""));
            if(productType == 1){
                ActivityManager.openRainLadyForResult(host, campaign.getString(StringHelper.combine("", "")));
            } else {
                SuddenlyPropose.Data product = new SuddenlyPropose.Data(
                        campaign.getString(StringHelper.combine("", "")),
                        campaign.getString(StringHelper.combine("", "")),
                        campaign.getString(StringHelper.combine("", "")),
                        campaign.getString(StringHelper.combine("", "")),
                        campaign.getString(StringHelper.combine("", "")),
                        campaign.getString(StringHelper.combine("", "")));
                try {
                    ActivityManager.openFormattedDeputyWealth(host, product, "", "");
                } catch (Exception e){}
            }
        }

        public final void cancelCampaign(final CampaignDistribute campaign) {
            // The loading indicator is shown before the request and hidden on both callback paths.
            host.showLoading();
            service.fetchDetail(host, campaign.getString(StringHelper.combine("", "")), new ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Only when the response's string form passes JsonUtils.isJsonWrapped are the
                    // success toast shown and the row removed; otherwise loading just ends.
                    if(JsonUtils.isJsonWrapped(response.toString())){
                        host.showToastPopWindow(QuiteRepresent.getAppString(R.string.yetbattery));
                        removeCampaign(campaign.getString(StringHelper.combine("", "")));
                    }
                    host.hideLoading();
                }

                @Override
                public void onFailure(String code, String msg) {
                    host.showToastPopWindow(msg);
                    // The server message is always shown, but the row is removed only for one
                    // particular failure code.
                    if(code.equals(StringHelper.combine("", ""))){
                        removeCampaign(campaign.getString(StringHelper.combine("", "")));
                    }
                    host.hideLoading();
                }
            });
        }

    }

    /**
     * A nonzero status field means the finished look: labels hidden, button3 greyed and not
     * clickable, button4 hidden, and no countdown computed.
     */
    public final void bindStatus(CampaignViewHolder viewHolder, CampaignDistribute campaign) {
        if (null != viewHolder && campaign.getInt(StringHelper.combine("", "")) != 0) {
            viewHolder.typeLabel.setVisibility(View.GONE);
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.typeText.setText(QuiteRepresent.getAppString(R.string.roundremote));
            viewHolder.button3.setBackgroundResource(R.drawable.reservationsevere);
            viewHolder.button3.setClickable(false);
            viewHolder.button4.setVisibility(View.GONE);
            return;
        }
        String time = campaign.getString(StringHelper.combine("", ""));
        time = DateConverter.reformatDate(time);
        // A new formatter is built on every call, that is once a second per visible row; a parse
        // failure is caught below, printed, and leaves the row unchanged.
        SimpleDateFormat format = new SimpleDateFormat(StringHelper.combine("", ""));
        try {
            long endTime = format.parse(time).getTime();
            long currentTime = System.currentTimeMillis();
            long t1 = endTime - currentTime;
            boolean isEnd = true;
            String timeStr = "";
            if (endTime > currentTime) {
                isEnd = false;
                // Trace with t1 = 90061000 ms: hours = 1 (whole days), hour = 25 - 24 = 1, min =
                // 1501 - 1440 - 60 = 1, s = 90061 - 86400 - 3600 - 60 = 1. The day count is
                // subtracted out but not itself appended to the text.
                long hours = t1 / (1000 * 60 * 60 * 24);
                long hour = t1 / (1000 * 60 * 60) - (hours * 24);
                long min = t1 / (1000 * 60) - (hours * 24 * 60) - (hour * 60);
                long s = t1 / 1000 - (hours * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
                String start = "";
                // Values above 9 go in bare, smaller hour values get a prefix so each field keeps
                // a fixed width.
                if (hour > 9) {
                    start += hour;
                } else {
                    start += (StringHelper.combine("", "") + hour);
                }
                if (min > 9) {
                    start += (StringHelper.combine("", "") + min);
                } else {
                    start += (StringHelper.combine("", "") + min);
                }
                if (s > 9) {
                    start += (StringHelper.combine("", "") + s + StringHelper.combine("", ""));
                } else {
                    start += (StringHelper.combine("", "") + s + StringHelper.combine("", ""));
                }
                timeStr = start;
            }
            if (null != viewHolder) {
                // While running: the countdown text and label show, button3 gets its tag false,
                // and button4 appears only when the first boolean field is true and the second
                // false.
                if (!isEnd) {
                    viewHolder.timeText.setText(timeStr);
                    viewHolder.typeLabel.setVisibility(View.VISIBLE);
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                    viewHolder.typeText.setText(QuiteRepresent.getAppString(R.string.efficientincentive));
                    viewHolder.button3.setBackgroundResource(R.drawable.shallgiant);
                    viewHolder.button3.setText(QuiteRepresent.getAppString(R.string.newlyinjury));
                    viewHolder.button3.setVisibility(View.VISIBLE);
                    viewHolder.button3.setTag(Boolean.valueOf(false));
                    if(campaign.getBoolean(StringHelper.combine("", "")) && !campaign.getBoolean(StringHelper.combine("", ""))){
                        viewHolder.button4.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.button4.setVisibility(View.GONE);
                    }
                } else {
                    // Once ended: the countdown is hidden and button3 gets its tag true, so a tap
                    // opens the campaign without a dialog.
                    viewHolder.typeLabel.setVisibility(View.GONE);
                    viewHolder.timeText.setVisibility(View.GONE);
                    viewHolder.typeText.setText(QuiteRepresent.getAppString(R.string.roundremote));
                    viewHolder.button3.setBackgroundResource(R.drawable.shallgiant);
                    viewHolder.button3.setText(QuiteRepresent.getAppString(R.string.physicalblind));
                    viewHolder.button3.setVisibility(View.VISIBLE);
                    viewHolder.button3.setTag(Boolean.valueOf(true));
                    viewHolder.button4.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

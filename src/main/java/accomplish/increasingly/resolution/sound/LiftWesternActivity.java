/*
 * A group chat screen. It reads a conversation record from the launching intent and connects
 * through ChatManager. It then pages remote group history from the Rong IM client into a
 * ChatAdapter-backed list, and hands live messages to a Handler by kind: new, recalled or command.
 * A page request through chatApi (loadDetail) fills the title, notice strip, top banner, input
 * lock state and a countdown that gates a coupon claim, and command messages can change the same
 * state later. The countdown timer, requestCoupon, handleCommand and loadDetail share the counters
 * publicCount, readCount and unreadCount and the flag pushTarget. initViewData relies on the views
 * bound in initLayoutView, and history is requested from the connection callback, a retry or a
 * pull refresh.
 */
package accomplish.increasingly.resolution.sound;

import afraid.crime.quote.PriorShip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import chat.ui.ChatAdapter;
import app.api2.ApiClient;
import image.assets.AssetBitmaps;
import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;
import bus.RxBus;
import app.campaign.dialog.CampaignDialog;
import chat.ChatManager;
import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import content.ContentBuilder;

import crop.CropCallback;

import app.device2.DeviceHelper;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;
import expand.market.former.stupid.LearnPublic;

import hyh.ph.bn.R;

import app.images.ImageUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.RemoteHistoryMsgOption;
import io.rong.message.CommandMessage;
import io.rong.message.RecallCommandMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

import app.widgets.DialogClickListener;

import move.incorporate.ceiling.lab.PerhapsPeak;

import network.NetworkUtil;

import app.order.OrderManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.photo2.ImagePickerHelper;

import poor.constitutional.theme.apple.ReporterLiterature;

import release.hate.EventuallyEvolution;

import app.callback4.RemoteConfig;
import remote.ResultCallback;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

import app.theme.TrendTheme;

import app.search.BaseActivity;

import app.trade.page.TradeUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Implements the list's LoadListener, so the list view calls onRefresh on a pull-down and
 * onLoadMore on a scroll to the end, after initViewData registers this activity with
 * setLoadingListener.
 */
public class LiftWesternActivity extends BaseActivity implements ReporterLiterature.LoadListener {
    /**
     * Used as the Log tag for every debug line in this class.
     */
    public String tag = StringHelper.combine("", "");
    //标题栏
    public ChinesePublication titleBar;
    //列表
    public ReporterLiterature listView;
    //网络错误提示
    public WonderfulSake netErrorLayout;
    //空数据布局
    public View emptyView;
    //动画布局
    public AssociateEffort animLayout;
    //公告
    public View notifyLayout;
    //公告内容
    public LearnPublic noticeView;
    /**
     * Shows the running countdown text and, once the countdown ends, a finished label; clicking it
     * calls requestCoupon through onClick.
     */
    public TextView couponTitle;
    //优惠券布局
    public View couponLayout;
    /**
     * Hidden until loadDetail succeeds, which makes it and tipsView visible.
     */
    public View bottomLayout;
    public View tipsView;
    //顶部广告
    public Banner topBanner;
    //顶部广告布局
    public RelativeLayout topBannerLayout;
    //消息列表
    public ChatAdapter messageAdapter;
    /**
     * Read by addMessage to decide whether the user is already at the bottom before
     * auto-scrolling.
     */
    public LinearLayoutManager layoutManager;
    //发送
    public TextView sendButton;
    //访问类
    public ApiClient chatApi;
    //输入框
    public PriorShip inputText;
    //上拉箭头
    public ImageView arrowView;
    //选图
    public ImageView selectView;
    /**
     * Parcelable record taken from the intent in initLayoutView; it may be null, so every read of
     * it is guarded.
     */
    public CampaignDistribute conversationInfo;
    /**
     * Created in initLayoutView; onActivityResult and onRequestPermissionsResult forward picker
     * results to it.
     */
    public ImagePickerHelper imageSelector;
    /**
     * Value 1 marks the first load, where a page replaces the list and errors are shown; onRefresh
     * sets 2, so later pages are prepended and their errors are only logged.
     */
    public int couponLoadMode = 1;
    /**
     * Group name shown in the title, first from the intent record, then from loadDetail.
     */
    public String titleName = "";
    /**
     * Used both as the IM conversation target (as a decimal string) and as the key for every
     * chatApi request.
     */
    public int targetId = 0;
    /**
     * Page size for remote history; a page returning fewer items than this turns pull refresh off.
     */
    public int pageSize = 10;
    public int firstMessageId = -1;
    /**
     * Time anchor for the next history page; 0 on the first load, then the first message's sent
     * time on each refresh.
     */
    public long lastTimestamp = 0L;
    /**
     * Countdown length in minutes, set by loadDetail or a countdown command.
     */
    public int minutes = 0;
    public int publicCount = 0;
    public int readCount = 0;
    /**
     * Always recomputed as publicCount minus readCount; the coupon countdown only runs while this
     * is above zero.
     */
    public int unreadCount = 0;
    /**
     * Set by loadDetail; when false the image picker stays hidden even with an empty input box.
     */
    public boolean allowSelect = true;
    /**
     * Count shown next to the group name in the title.
     */
    public int unreadCount2 = 0;
    /**
     * Becomes true after the first history page is loaded; live and recalled messages arriving
     * before that are dropped so they do not mix with the initial page.
     */
    public boolean gotMessage = false;
    /**
     * Cleared on each countdown tick and set when the countdown finishes; requestCoupon refuses to
     * claim while it is false.
     */
    public boolean pushTarget = false;
    /**
     * Collects the quote spans for the notice strip; addQuote appends to it, and showNotice and
     * the RxBus handler clear it before rebuilding.
     */
    public ContentBuilder builder = new ContentBuilder();
    /**
     * At most one countdown runs: every start and stop path cancels this timer and nulls the field
     * first.
     */
    public CouponCountdown carTimer = null;

    //1:新消息 2:撤回消息 3:指令消息
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    LiftWesternActivity.addMessageFor(LiftWesternActivity.this, (io.rong.imlib.model.Message) msg.obj, false);
                }
                break;
                case 2: {
                    LiftWesternActivity.updateMessageFor(LiftWesternActivity.this, (io.rong.imlib.model.Message) msg.obj);
                }
                break;
                case 3: {
                    LiftWesternActivity.handleCommandFor(LiftWesternActivity.this, (io.rong.imlib.model.Message) msg.obj);
                }
                break;
            }
        }

    };

    /**
     * Chooses between prepending and replacing. When the adapter already has items and this is not
     * the first load mode, the older page goes on top. Otherwise the page replaces the list and
     * the view scrolls to the end. Pull refresh stays on only if a full page came back: with
     * pageSize 10, a page of 7 means there is nothing older, so it is turned off.
     */
    public final void onMessagesLoaded(List<io.rong.imlib.model.Message> messages) {
        if (this.messageAdapter.getItemCount() > 0 && this.couponLoadMode != 1) {
            this.messageAdapter.prependMessages(messages);
            this.listView.refreshComplete();
            this.listView.loadMoreComplete();
        } else {
            // The literal visibility values in this class follow View: 0 is VISIBLE and 8 is GONE.
            this.listView.setVisibility(0);
            this.messageAdapter.setMessages(messages);
            this.listView.refreshComplete();
            // The scroll is delayed 200 ms so the list can lay out the new items before scrolling
            // to the last position.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiftWesternActivity.this.listView.smoothScrollToPosition(LiftWesternActivity.this.messageAdapter.getItemCount());
                }
            }, 200L);
            this.emptyView.setVisibility(8);
            this.listView.setVisibility(0);
        }
        if (messages.size() < this.pageSize) {
            this.listView.setPullRefreshEnabled(false);
        } else {
            this.listView.setPullRefreshEnabled(true);
        }
    }

    /**
     * Asks for one page of remote group history older than lastTimestamp, newest first, with
     * locally stored messages included. The result goes through onMessagesLoaded, so the same call
     * serves the first load and pull refresh.
     */
    public final void loadHistoryMessages() {
        Conversation.ConversationType type = Conversation.ConversationType.GROUP;
        RemoteHistoryMsgOption option = new RemoteHistoryMsgOption();
        option.setDataTime(this.lastTimestamp);
        option.setCount(this.pageSize);
        option.setOrder(RemoteHistoryMsgOption.PullOrder.DESCEND);
        option.setIncludeLocalExistMessage(true);
        RongIMClient.getInstance().getRemoteHistoryMessages(type, this.targetId + "", option, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                Log.d(LiftWesternActivity.this.tag, StringHelper.combine("", "") + messages.size());
                LiftWesternActivity.onMessagesLoadedFor(LiftWesternActivity.this, messages);
                // Set only after the adapter holds the page, which opens the gate in the chat
                // listener for live messages.
                LiftWesternActivity.this.gotMessage = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(LiftWesternActivity.this.tag, StringHelper.combine("", "") + errorCode);
                // Only a failed first load switches to the error screen; a failed refresh is only
                // logged.
                if (LiftWesternActivity.this.couponLoadMode == 1) {
                    LiftWesternActivity.showErrorFor(LiftWesternActivity.this, StringHelper.combine("", "") + errorCode);
                }
            }
        });
    }

    /**
     * Ends any refresh and marks the list as having no more pages. It shows the retry layout with
     * a value from RemoteConfig, plus the empty view, and hides the loading animation. The message
     * is toasted unless it equals the empty literal.
     */
    public final void showError(String msg) {
        listView.refreshComplete();
        listView.setNoMore(true);
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentBannerUrl);
            netErrorLayout.setVisibility(0);
        }
        emptyView.setVisibility(0);
        animLayout.setVisibility(8);
        if (!"".equals(msg)) {
            showToastPopWindow(msg);
        }
    }

    /**
     * Called for recall messages: the recalled message is removed from the adapter rather than
     * replaced. Null adapter or message is ignored.
     */
    public final void updateMessage(io.rong.imlib.model.Message message) {
        if (this.messageAdapter != null && message != null) {
            this.messageAdapter.removeMessage(message);
        }
    }

    /**
     * Sends the image through ChatManager with no text; the sent message reaches the list through
     * the listener's onMessageSent, not here.
     */
    public final void uploadImage(Uri uri) {
        Log.d(this.tag, StringHelper.combine("", "") + uri);
        ChatManager.getInstance().sendMessage2(uri, "");
    }

    /**
     * Builds one quote line from three string fields of the record and colours it by trend. The
     * trend is -1 when the first prefix test on one field matches, 1 when the second matches,
     * otherwise 0. The same text is then registered as a clickable span that opens a detail screen
     * with two int fields of the record.
     */
    public final void addQuote(final CampaignDistribute distribute) {
        String part1 = "   " + distribute.getString(StringHelper.combine("", ""));
        String part2 = part1 + " " + distribute.getString(StringHelper.combine("", ""));
        String quoteText = part2 + " " + distribute.getString(StringHelper.combine("", "")) + StringHelper.combine("", "");
        int trendType = distribute.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", "")) ? -1 : distribute.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", "")) ? 1 : 0;
        this.builder.appendText(quoteText, TrendTheme.getInstance().getTrendColor(trendType));
        this.builder.appendClick(quoteText, new DialogClickListener() {
            @Override
            public void onButtonClick(int position) {
                ActivityManager.openComedyUnderstandingNewTask(LiftWesternActivity.this, distribute.getInt(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", "")), 0, null);
            }
        });
    }

    /**
     * Counts down on the coupon title. It holds the TextView weakly and cancels itself once the
     * view has been collected, so the timer does not keep the view alive.
     */
    public class CouponCountdown extends CountDownTimer {
        public WeakReference<TextView> car;

        public CouponCountdown(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.car = new WeakReference<>(textView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cancels itself if the view has been collected, so no text is set on a view that no
            // longer exists.
            if (this.car.get() == null) {
                cancelTimer();
                return;
            }
            // Each tick keeps the claim locked until onFinish runs.
            LiftWesternActivity.this.pushTarget = false;
            int secondsLeft = (int) (millisUntilFinished / 1000L);
            // This local shadows the activity's minutes field, which is left unchanged. Example:
            // 125000 ms left gives 125 s, so 2 minutes and 5 seconds; both are below 10, so the
            // two padded branches build the text.
            int minutes = (secondsLeft / 60);
            int seconds = secondsLeft % 60;
            String timeText = "";
            if (minutes < 10) {
                timeText += StringHelper.combine("", "") + minutes + StringHelper.combine("", "");
            } else {
                timeText += minutes + StringHelper.combine("", "");
            }
            if (seconds < 10) {
                timeText += StringHelper.combine("", "") + seconds;
            } else {
                timeText += "" + seconds;
            }
            this.car.get().setText(timeText);
        }

        /**
         * Shows the finished label and sets pushTarget, which is what lets requestCoupon go ahead.
         */
        @Override
        public void onFinish() {
            if (this.car.get() == null) {
                cancelTimer();
                return;
            }
            this.car.get().setText(QuiteRepresent.getAppString(R.string.quartershoulder));
            LiftWesternActivity.this.pushTarget = true;
        }

        public void cancelTimer() {
            cancel();
        }
    }

    /**
     * Shows the coupon strip and starts a fresh timer only while unreadCount is above zero;
     * otherwise the strip is hidden. The length is minutes times 60000 ms, ticking once a second;
     * for example, 3 minutes gives 180000 ms and 180 ticks.
     */
    public final void startCountdown() {
        if (this.unreadCount > 0) {
            this.couponLayout.setVisibility(0);
            // Run on the UI thread because CountDownTimer callbacks are delivered on the thread
            // that created it, and the callbacks set view text.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any earlier timer is cancelled first, so two timers never write to the same
                    // title.
                    if (carTimer != null) {
                        carTimer.cancelTimer();
                        carTimer = null;
                    }
                    carTimer = new CouponCountdown(couponTitle, minutes * 60000, 1000L);
                    carTimer.start();
                }
            });
            return;
        }
        this.couponLayout.setVisibility(8);
    }

    /**
     * Shows a one-button dialog with the server's message. The button dismisses it and passes the
     * coupon id, as a string, with the code to CampaignDialog.handleAction. hideLoading closes the
     * loading shown by requestCoupon.
     */
    public final void showCouponDialog(String msg, final int couponId, final String code) {
        CommonDialog2.Builder clothSpider = new CommonDialog2.Builder();
        clothSpider.setIconRes(R.mipmap.capsix);
        clothSpider.setTitle(QuiteRepresent.getAppString(R.string.smilereceive));
        clothSpider.setContent(msg);
        clothSpider.setButton1Text(QuiteRepresent.getAppString(R.string.systemjewish));
        final CommonDialog2 Dialog2 = clothSpider.build(this);
        Dialog2.setButtonClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                if (i == R.id.tv_dialog_btn1) {
                    Dialog2.dismiss();
                    CampaignDialog.handleAction(LiftWesternActivity.this, couponId + "", code, true);
                }
            }
        });
        Dialog2.show();
        hideLoading();
    }

    /**
     * Retry handler for the error layout. It is ignored on rapid repeat clicks or with no network.
     * Otherwise it resets the screen to its loading state, hiding the coupon, notice, arrow and
     * banner, and reruns both the history and page requests.
     */
    public void errorClick(View view) {
        if (TradeUtil.isRapidClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }
        if (this.netErrorLayout != null) {
            this.netErrorLayout.setVisibility(8);
        }
        if (this.animLayout != null) {
            this.animLayout.setVisibility(0);
        }
        this.emptyView.setVisibility(0);
        this.couponLayout.setVisibility(8);
        this.notifyLayout.setVisibility(8);
        this.arrowView.setVisibility(8);
        this.topBannerLayout.setVisibility(8);
        loadHistoryMessages();
        loadDetail();
    }

    /**
     * The exit report is sent after the base finish; the activity is already finishing, so only an
     * error toast can follow.
     */
    @Override
    public void finish() {
        super.finish();
        reportExit();
    }

    @Override
    public int getLayoutView() {
        return R.layout.himdefine;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Reads the conversation record, binds every view and wires the listeners. The title is only
     * formatted here when the record exists; loadDetail sets it again later.
     */
    @Override
    public void initLayoutView() {
        this.conversationInfo = (CampaignDistribute) getIntent().getParcelableExtra(StringHelper.combine("", ""));
        if (this.conversationInfo != null) {
            this.titleName = this.conversationInfo.getString(StringHelper.combine("", ""));
            this.targetId = this.conversationInfo.getInt(StringHelper.combine("", ""));
            this.unreadCount2 = this.conversationInfo.getInt(StringHelper.combine("", ""));
        }
        this.titleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        TextView titleView = this.titleBar.titleTextView;
        // TruncateAt.valueOf accepts only the exact name of an enum constant and throws
        // IllegalArgumentException for anything else.
        titleView.setEllipsize(TextUtils.TruncateAt.valueOf(StringHelper.combine("", "")));
        if (this.conversationInfo != null) {
            // The title resource is formatted with the group name and the count.
            this.titleBar.setAppTitle(QuiteRepresent.getAppString(R.string.bottleprocedure, this.titleName, Integer.valueOf(this.unreadCount2)));
        }
        this.titleBar.setRightResource(R.mipmap.hypothesisoccasionally, 0);
        this.titleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                // The left button finishes the screen, which also triggers reportExit; the right
                // button opens settings.
                if (i == R.id.title_left_btn) {
                    finish();
                } else if (i == R.id.title_right_btn) {
                    new SettingsDispatcher().enterApp(LiftWesternActivity.this);
                }
            }
        });
        this.listView = (ReporterLiterature) findViewById(R.id.list_view);
        this.netErrorLayout = (WonderfulSake) findViewById(R.id.net_error_layout);
        this.emptyView = findViewById(R.id.rl_empty);
        this.animLayout = (AssociateEffort) findViewById(R.id.animLayout);
        this.notifyLayout = findViewById(R.id.notify_layout);
        this.noticeView = (LearnPublic) findViewById(R.id.notify_title_view);
        this.couponLayout = findViewById(R.id.coupon_view_layout);
        this.couponTitle = (TextView) findViewById(R.id.coupon_view_title);
        this.topBanner = (Banner) findViewById(R.id.top_banner);
        this.topBannerLayout = (RelativeLayout) findViewById(R.id.image_banner_top);
        this.arrowView = (ImageView) findViewById(R.id.arrow_view);
        this.selectView = (ImageView) findViewById(R.id.image_select);
        this.sendButton = (TextView) findViewById(R.id.btn_send);
        this.inputText = (PriorShip) findViewById(R.id.input_text);
        this.bottomLayout = findViewById(R.id.bottom_layout);
        this.tipsView = findViewById(R.id.view_tips);
        this.couponLayout.setBackground(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.chat_detail_icon1));
        this.netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorClick(view);
            }
        });
        // Closing the coupon strip also stops its timer, so no tick updates a hidden view.
        findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (carTimer != null) {
                    carTimer.cancelTimer();
                    carTimer = null;
                }
                couponLayout.setVisibility(8);
            }
        });
        // These four views share onClick below, which tells them apart by id.
        this.arrowView.setOnClickListener(this);
        this.selectView.setOnClickListener(this);
        this.couponTitle.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        // Non-empty input swaps the image picker for the send button. On empty input the picker
        // comes back only when allowSelect is true.
        this.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (inputText.getText().toString().length() > 0) {
                    sendButton.setVisibility(0);
                    selectView.setVisibility(8);
                } else {
                    sendButton.setVisibility(8);
                    if (allowSelect) {
                        selectView.setVisibility(0);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        // The footer stays hidden; older pages are loaded by pulling down, not by scrolling to the
        // end.
        this.listView.setFootViewVisibility(false);
        this.chatApi = new ApiClient(this);
        this.builder = new ContentBuilder();
        this.imageSelector = new ImagePickerHelper(this, null);
        setBannerSize();
        setDealTouchEvent(false);
    }

    /**
     * Every click goes through the rapid-click check first. The arrow toggles the top banner and
     * swaps its icon, the picker icon opens the photo dialog, the coupon title tries a claim, and
     * send posts the text.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (TradeUtil.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.arrow_view) {
            if (this.topBannerLayout.getVisibility() == 0) {
                this.arrowView.setImageResource(R.mipmap.inspirecow);
                this.topBannerLayout.setVisibility(8);
            } else {
                this.arrowView.setImageResource(R.mipmap.wishheritage);
                this.topBannerLayout.setVisibility(0);
            }
        } else if (view.getId() == R.id.image_select) {
            if (this.imageSelector != null) {
                this.imageSelector.showPhotoDialog();
            }
        } else if (view.getId() == R.id.coupon_view_title) {
            requestCoupon();
        } else if (view.getId() == R.id.btn_send) {
            // A second throttle applies to sending only; a blocked send is logged and a toast is
            // shown.
            if (TradeUtil.isRapidRefresh()) {
                Log.d(this.tag, StringHelper.combine("", ""));
                showToastPopWindow(QuiteRepresent.getAppString(R.string.spotcycle));
                return;
            }
            String inputStr = this.inputText.getText().toString();
            // Text over 100 characters is rejected: 100 characters are sent, 101 only show a
            // toast. The box is not cleared here; onMessageSent clears it once the send succeeds.
            if (inputStr.length() > 100) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.fencedoubt));
                return;
            }
            ChatManager.getInstance().sendMessage2(null, inputStr);
        }
    }

    /**
     * Stops the countdown so it cannot touch views after destruction, and clears the ChatManager
     * target id that registerChatListener set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.carTimer != null) {
            this.carTimer.cancel();
            this.carTimer = null;
        }
        ChatManager.getInstance().setTargetId("");
    }

    /**
     * Left empty because older messages come only through onRefresh.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Pull-down loads older history. Without a reachable network it only ends the refresh
     * indicators. Otherwise it switches to mode 2, so onMessagesLoaded prepends, and anchors the
     * request at the sent time of the oldest message now shown.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkReachable()) {
            this.listView.refreshComplete();
            this.listView.loadMoreComplete();
            return;
        }
        this.couponLoadMode = 2;
        this.firstMessageId = this.messageAdapter.getFirstMessageId();
        this.lastTimestamp = this.messageAdapter.getFirstSentTime();
        loadHistoryMessages();
    }

    /**
     * Builds the adapter and list setup, then starts either the chat connection or a conversation
     * lookup.
     */
    @Override
    public void initViewData() {
        this.layoutManager = new LinearLayoutManager(this);
        this.listView.setLayoutManager(this.layoutManager);
        this.messageAdapter = new ChatAdapter(this, this.listView);
        this.listView.setAdapter(this.messageAdapter);
        this.listView.setLoadingListener(this);
        this.listView.setFootViewVisibility(false);
        this.listView.setNoMore(true);
        // Starts the refresh header animation and shows the empty view until the first page
        // arrives.
        this.listView.refresh();
        this.listView.setRefreshHeader(new EventuallyEvolution(this));
        this.emptyView.setVisibility(0);
        // A boolean in the intent record decides the path. When it is true the chat is registered
        // and the page loaded at once; otherwise loadConversationInfo runs first and does both
        // only when it succeeds.
        if (this.conversationInfo != null && this.conversationInfo.getBoolean(StringHelper.combine("", ""))) {
            registerChatListener();
            loadDetail();
            return;
        }
        loadConversationInfo();
    }

    /**
     * Only RESULT_OK results (-1) are handled. Both request codes settle on a Uri, compress it and
     * upload the result. The error callback also uploads the Uri it is given, so a failed
     * compression still sends an image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != -1) {
            return;
        }
        Uri uri = null;
        switch (requestCode) {
            // Code 3 takes the intent's data Uri. Without an intent it falls back to the resolved
            // path, then to the camera path, and gives up, clearing cameraPath, when neither names
            // an existing file.
            case 3: {
                try {
                    if (intent != null) {
                        uri = intent.getData();
                    } else {
                        String str = this.imageSelector.resolveResultPath(intent);
                        if (TextUtils.isEmpty(str) || !(new File(str).exists())) {
                            str = this.imageSelector.cameraPath;
                            if (TextUtils.isEmpty(str) || !(new File(str).exists())) {
                                this.imageSelector.cameraPath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(str));
                    }
                    // A Uri containing the checked text is refused with a toast and never
                    // uploaded.
                    if (uri.toString().contains(StringHelper.combine("", ""))) {
                        this.showToastPopWindow(QuiteRepresent.getAppString(R.string.nonethelessoption));
                        return;
                    } else {
                        ImageUtils.compressWithCallback(this.mContext, uri, new CropCallback() {
                            @Override
                            public void onSuccess(Uri uri) {
                                LiftWesternActivity.onUploadResult(LiftWesternActivity.this, uri);
                            }

                            @Override
                            public void onError(Throwable e, Uri uri) {
                                LiftWesternActivity.onUploadResult(LiftWesternActivity.this, uri);
                            }
                        });
                    }
                } catch (Exception e) {
                }
                break;
            }
            // Code 4 uses the picker's stored imageUri on Android Q and later; older versions use
            // the same path fallback as code 3.
            case 4: {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (this.imageSelector.imageUri != null) {
                            uri = this.imageSelector.imageUri;
                        }
                    } else {
                        String str = this.imageSelector.resolveResultPath(intent);
                        if (TextUtils.isEmpty(str) || !(new File(str).exists())) {
                            str = this.imageSelector.cameraPath;
                            if (TextUtils.isEmpty(str) || !(new File(str).exists())) {
                                this.imageSelector.cameraPath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(str));
                    }
                    ImageUtils.compressWithCallback(this.mContext, uri, new CropCallback() {
                        @Override
                        public void onSuccess(Uri uri) {
                            LiftWesternActivity.onUploadResult(LiftWesternActivity.this, uri);
                        }

                        @Override
                        public void onError(Throwable e, Uri uri) {
                            LiftWesternActivity.onUploadResult(LiftWesternActivity.this, uri);
                        }
                    });
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * Appends one message. The last visible position and the item count are taken before the add,
     * so the check asks whether the user was at the old end. Example: with 20 items and last
     * visible position 20, the list scrolls to the new item; with last visible position 12 it
     * stays put unless scrollToBottom is set.
     */
    public final void addMessage(io.rong.imlib.model.Message message, boolean scrollToBottom) {
        if (this.messageAdapter == null || message == null) {
            return;
        }
        int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        int itemCount = this.messageAdapter.getItemCount();
        this.messageAdapter.addMessage(message);
        if (scrollToBottom || lastVisiblePosition == itemCount) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiftWesternActivity.this.listView.smoothScrollToPosition(LiftWesternActivity.this.messageAdapter.getItemCount());
                }
            }, 200L);
        }
    }

    /**
     * Permission results are forwarded to the image picker, which opened the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.imageSelector != null) {
            this.imageSelector.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Two RxBus subscriptions handed to bindSubscription. The Boolean one retries through
     * errorClick when it receives true while the error layout is visible.
     */
    @Override
    public void registerRxBus() {
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                try {
                    if (aBoolean) {
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                            errorClick(netErrorLayout);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // When an updated campaign's int field appears as text in the conversation's campaign
        // JSON, the quote line is rebuilt from the array and placed first in the notice view. The
        // match is a substring test on the raw JSON text.
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), CampaignDistribute.class).q(AndroidSchedulers.mainThread()).u(new Consumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute commodityDistribute) {
                try {
                    if (commodityDistribute != null) {
                        if (conversationInfo != null) {
                            String campaignJson = conversationInfo.getString(StringHelper.combine("", ""));
                            if (campaignJson.contains(commodityDistribute.getInt(StringHelper.combine("", "")) + "") && !TextUtils.isEmpty(campaignJson) && JsonUtils.isJsonWrapped(campaignJson)) {
                                try {
                                    JSONArray array = new JSONArray(campaignJson);
                                    builder.clear();
                                    // Arrays with one or no element take the single lookup at
                                    // index 0; longer arrays are walked in order, and keys with no
                                    // record in OrderManager are skipped.
                                    if (array.length() > 1) {
                                        for (int i = 0; i < array.length(); i++) {
                                            CampaignDistribute campaign = OrderManager.getInstance().getByKey(array.optString(i));
                                            if (campaign != null) {
                                                addQuote(campaign);
                                            }
                                        }
                                    } else {
                                        CampaignDistribute campaign = OrderManager.getInstance().getByKey(array.optString(0));
                                        if (campaign != null) {
                                            addQuote(campaign);
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                                // The notice is only updated when at least one quote was built.
                                if (builder.build().length() > 0) {
                                    if (noticeView != null) {
                                        noticeView.setTextViewTitle(0, builder);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Claims a coupon only after the countdown has finished. On success it shows the dialog,
     * counts one more claim and restarts the countdown. Example: publicCount 3 and readCount 0
     * become readCount 1 and unreadCount 2, so a new countdown starts and its first tick locks
     * claims again; at unreadCount 0 the strip is hidden.
     */
    public final void requestCoupon() {
        if (!this.pushTarget) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.worthcome));
            return;
        }
        showLoading();
        this.chatApi.queryAward(this, this.targetId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject result = (JSONObject) o;
                String message = result.optString(StringHelper.combine("", ""));
                int couponId = result.optInt(StringHelper.combine("", ""));
                String code = result.optString(StringHelper.combine("", ""));
                LiftWesternActivity.showCouponFor(LiftWesternActivity.this, message, couponId, code);
                LiftWesternActivity activity = LiftWesternActivity.this;
                int newReadCount = readCount + 1;
                activity.readCount = newReadCount;
                activity.unreadCount = publicCount - newReadCount;
                LiftWesternActivity.refreshCountdown(LiftWesternActivity.this);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Log.d(LiftWesternActivity.this.tag, StringHelper.combine("", "") + errCode + StringHelper.combine("", "") + errMsg);
                // On failure the server message is toasted and loading is closed here, because no
                // dialog will close it.
                showToastPopWindow(errMsg);
                hideLoading();
            }
        });
    }

    /**
     * Handles command messages whose data is a JSON object with a type field. Known types show a
     * notice, add the command to the list, start a countdown, reload the page, lock or unlock
     * input, or stop the countdown. Data that is empty, not wrapped as JSON or fails to parse is
     * ignored.
     */
    public final void handleCommand(io.rong.imlib.model.Message message) {
        String commandStr = ((CommandMessage) message.getContent()).getData();
        Log.d(this.tag, StringHelper.combine("", "") + commandStr);
        if (!TextUtils.isEmpty(commandStr) && JsonUtils.isJsonWrapped(commandStr)) {
            try {
                JSONObject command = new JSONObject(commandStr);
                String type = command.optString(StringHelper.combine("", ""));
                if (type.equals(StringHelper.combine("", ""))) {
                    showNotice(command.optString(StringHelper.combine("", "")));
                } else if (type.equals(StringHelper.combine("", ""))) {
                    if (this.conversationInfo != null) {
                        // The title shows unreadCount2 plus one; the field itself keeps its value.
                        this.titleBar.setAppTitle(QuiteRepresent.getAppString(R.string.bottleprocedure, this.titleName, Integer.valueOf(this.unreadCount2 + 1)));
                    }
                    addMessage(message, false);
                } else if (type.equals(StringHelper.combine("", ""))) {
                    if (command.optJSONObject(StringHelper.combine("", "")) != null) {
                        JSONObject countdownInfo = command.optJSONObject(StringHelper.combine("", ""));
                        // A countdown command sets the length and total from its object but keeps
                        // the current readCount, so claims already made still count.
                        this.minutes = countdownInfo.optInt(StringHelper.combine("", ""));
                        this.publicCount = countdownInfo.optInt(StringHelper.combine("", ""));
                        this.unreadCount = this.publicCount - this.readCount;
                        startCountdown();
                    }
                } else if (type.equals(StringHelper.combine("", ""))) {
                    loadDetail();
                } else if (type.equals(StringHelper.combine("", ""))) {
                    // This lock also stops the countdown and hides the coupon strip; the next lock
                    // branch only disables the input and picker.
                    inputText.setBackgroundResource(R.drawable.legacyearth);
                    inputText.setEncodeHint(R.string.formalenglish);
                    inputText.setEnabled(false);
                    selectView.setEnabled(false);
                    if (carTimer != null) {
                        carTimer.cancelTimer();
                        carTimer = null;
                    }
                    couponLayout.setVisibility(8);
                } else if (type.equals(StringHelper.combine("", ""))) {
                    inputText.setBackgroundResource(R.drawable.legacyearth);
                    inputText.setEncodeHint(R.string.formalenglish);
                    this.inputText.setEnabled(false);
                    this.selectView.setEnabled(false);
                } else if (type.equals(StringHelper.combine("", ""))) {
                    this.inputText.setBackgroundResource(R.drawable.partview);
                    this.inputText.setEncodeHint(R.string.examinationcharacterize);
                    this.inputText.setEnabled(true);
                    this.selectView.setEnabled(true);
                } else if (type.equals(StringHelper.combine("", ""))) {
                    if (carTimer != null) {
                        carTimer.cancelTimer();
                        carTimer = null;
                    }
                    this.couponLayout.setVisibility(8);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Registers this screen as ChatManager's current target and listener, then connects if needed.
     * History is loaded from onConnected, so the first page waits for a live connection.
     */
    public final void registerChatListener() {
        ChatManager.getInstance().setTargetId(this.targetId + "");
        ChatManager.getInstance().setListener(new ChatManager.ChatListener() {
            @Override
            public void onMessageReceived(io.rong.imlib.model.Message message) {
                // Received and recalled messages are ignored until the first history page has
                // loaded. They are passed to the handler with codes 1, 2 and 3 so the adapter is
                // only changed on the handler's thread.
                if (gotMessage) {
                    if (message.getObjectName().equals(StringHelper.combine("", "")) || message.getObjectName().equals(StringHelper.combine("", "")) || message.getObjectName().equals(StringHelper.combine("", ""))) {
                        Message message1 = new Message();
                        message1.what = 1;
                        message1.obj = message;
                        LiftWesternActivity.this.handler.sendMessage(message1);
                    } else if (message.getObjectName().equals(StringHelper.combine("", ""))) {
                        RecallCommandMessage commandMessage = (RecallCommandMessage) message.getContent();
                        Message message1 = new Message();
                        message1.what = 2;
                        message1.obj = message;
                        LiftWesternActivity.this.handler.sendMessage(message1);
                    } else if (message.getObjectName().equals(StringHelper.combine("", ""))) {
                        Message message1 = new Message();
                        message1.what = 3;
                        message1.obj = message;
                        LiftWesternActivity.this.handler.sendMessage(message1);
                    }
                }
            }

            @Override
            public void onOfflineSynced() {
            }

            // A successful send clears the input and appends the message with a forced scroll to
            // the bottom.
            @Override
            public void onMessageSent(io.rong.imlib.model.Message message) {
                LiftWesternActivity.this.inputText.setText("");
                LiftWesternActivity.addMessageFor(LiftWesternActivity.this, message, true);
            }

            @Override
            public void onSendError(String str, RongIMClient.ErrorCode errorCode) {
                LiftWesternActivity.this.showToastPopWindow(str + errorCode.getValue());
            }

            @Override
            public void onMessageRecalled2(io.rong.imlib.model.Message message) {
                if (gotMessage) {
                    Message message1 = new Message();
                    message1.what = 2;
                    message1.obj = message;
                    LiftWesternActivity.this.handler.sendMessage(message1);
                }
            }

            @Override
            public void onConnected() {
                LiftWesternActivity.loadHistoryFor(LiftWesternActivity.this);
            }

            // Code 1 and every other code show different error texts; both go through showError,
            // so the retry layout appears.
            @Override
            public void onConnectionError(int i) {
                if (i == 1) {
                    LiftWesternActivity.showErrorFor(LiftWesternActivity.this, StringHelper.combine("", ""));
                } else {
                    LiftWesternActivity.showErrorFor(LiftWesternActivity.this, StringHelper.combine("", ""));
                }
            }
        });
        ChatManager.getInstance().connectIfNeeded(this, true);
    }

    /**
     * Sizes the banner to the screen width at a 1080 by 630 ratio. A 1080-pixel screen gives 630
     * pixels of height, and a 720-pixel screen gives 420. Slides change every 5 seconds.
     */
    public final void setBannerSize() {
        ViewGroup.LayoutParams topParams = this.topBanner.getLayoutParams();
        float screenWidth = DeviceHelper.getInstance().getScreenWidth(this);
        topParams.width = (int) screenWidth;
        topParams.height = (int) (screenWidth / 1080f * 630f);
        this.topBanner.setLoopTime(5000L);
    }

    /**
     * Submits the ids of the conversation's campaigns to NativeBridge; loadDetail calls this after
     * each successful page load.
     */
    @Override
    public void onSendQuote() {
        NativeBridge.getInstance().submitCampaigns(getQuoteIds());
    }

    /**
     * Parses the conversation's campaign JSON array of keys and looks each one up in OrderManager.
     * It returns one int field per record found. Missing records are skipped, and text that is
     * empty, not wrapped or unparsable gives an empty list.
     */
    public ArrayList<Integer> getQuoteIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (this.conversationInfo != null) {
            String campaignJson = this.conversationInfo.getString(StringHelper.combine("", ""));
            if (!TextUtils.isEmpty(campaignJson) && JsonUtils.isJsonWrapped(campaignJson)) {
                try {
                    JSONArray array = new JSONArray(campaignJson);
                    for (int i = 0; i < array.length(); i++) {
                        CampaignDistribute campaign = OrderManager.getInstance().getByKey(array.optString(i));
                        if (campaign != null) {
                            ids.add(Integer.valueOf(campaign.getInt(StringHelper.combine("", ""))));
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return ids;
    }

    /**
     * Builds the notice strip from up to two parts: first the quote line from the conversation's
     * campaigns, then the given notice text in the notice colour. The strip is shown when at least
     * one part exists and hidden otherwise. It shares builder with the RxBus handler, so each
     * rebuild clears the earlier quotes.
     */
    public final void showNotice(String str) {
        List<ContentBuilder> builders = new ArrayList<>();
        if (this.conversationInfo != null) {
            String campaignJson = this.conversationInfo.getString(StringHelper.combine("", ""));
            if (!TextUtils.isEmpty(campaignJson) && JsonUtils.isJsonWrapped(campaignJson)) {
                try {
                    JSONArray commodityObj = new JSONArray(campaignJson);
                    this.builder.clear();
                    if (commodityObj.length() > 1) {
                        for (int i = 0; i < commodityObj.length(); i++) {
                            CampaignDistribute commodity = OrderManager.getInstance().getByKey(commodityObj.optString(i));
                            if (commodity != null) {
                                addQuote(commodity);
                            }
                        }
                    } else {
                        CampaignDistribute commodity = OrderManager.getInstance().getByKey(commodityObj.optString(0));
                        if (commodity != null) {
                            addQuote(commodity);
                        }
                    }
                } catch (JSONException e) {
                }
                // The shared builder is added only when quotes were built, so an empty line never
                // takes a slot in the notice list.
                if (this.builder.build().length() > 0) {
                    builders.add(this.builder);
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            ContentBuilder noticeBuilder = new ContentBuilder();
            noticeBuilder.appendText("   " + str, getResources().getColor(R.color.gunevaluation));
            builders.add(noticeBuilder);
        }
        if (builders.size() > 0) {
            this.noticeView.setNoticeList2(builders, getResources().getColor(R.color.gunevaluation), 13f);
            this.notifyLayout.setVisibility(0);
        } else {
            this.notifyLayout.setVisibility(8);
        }
    }

    /**
     * Looks the conversation up by targetId. Only when the reply holds the expected object are the
     * chat registered and the page loaded; any other successful reply leaves the screen in its
     * loading state.
     */
    public final void loadConversationInfo() {
        this.chatApi.requestDetailByIndex(this, this.targetId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = (JSONObject) o;
                if (jsonObject.optJSONObject(StringHelper.combine("", "")) != null) {
                    LiftWesternActivity.registerChatFor(LiftWesternActivity.this);
                    LiftWesternActivity.loadDetailFor(LiftWesternActivity.this);
                }
            }

            @Override
            public void onError(String s, String msg) {
                LiftWesternActivity.this.showToastPopWindow(msg);
            }
        });
    }

    /**
     * Loads the conversation page and applies it in a fixed order: notice, campaign submission,
     * title, banner, input state, picker visibility, then countdown. The countdown runs only when
     * the status did not suppress it.
     */
    public final void loadDetail() {
        this.chatApi.requestPageByIndex(this, this.targetId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = (JSONObject) o;
                if (jsonObject != null) {
                    LiftWesternActivity.showNoticeFor(LiftWesternActivity.this, jsonObject.optString(StringHelper.combine("", "")));
                    onSendQuote();
                    titleName = jsonObject.optString(StringHelper.combine("", ""));
                    unreadCount2 = jsonObject.optInt(StringHelper.combine("", ""));
                    titleBar.setAppTitle(QuiteRepresent.getAppString(R.string.bottleprocedure, titleName, unreadCount2));
                    JSONArray array = jsonObject.optJSONArray(StringHelper.combine("", ""));
                    // A non-empty image list shows the arrow and the banner, with each image
                    // loaded by Glide; otherwise both are hidden.
                    if (array != null && array.length() > 0) {
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            images.add(array.optString(i));
                        }
                        arrowView.setVisibility(View.VISIBLE);
                        topBannerLayout.setVisibility(View.VISIBLE);
                        topBanner.setBackgroundResource(R.color.framenut);
                        topBanner.setAdapter(new BannerImageAdapter<String>(images) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                Glide.with(LiftWesternActivity.this).load(data).into(holder.imageView);
                            }
                        });
                    } else {
                        arrowView.setVisibility(View.GONE);
                        topBannerLayout.setVisibility(View.GONE);
                    }
                    boolean isClose = jsonObject.optJSONObject(StringHelper.combine("", "")) != null ? jsonObject.optJSONObject(StringHelper.combine("", "")).optBoolean(StringHelper.combine("", "")) : false;
                    int status = jsonObject.optInt(StringHelper.combine("", ""));
                    boolean showCountdown = true;
                    // Status 3, 1 and 4 each lock the input with their own hint and suppress the
                    // countdown. A closed flag locks the input but still allows the countdown. Any
                    // other state unlocks input and picker.
                    if (status == 3) {
                        inputText.setBackgroundResource(R.drawable.legacyearth);
                        inputText.setEncodeHint(R.string.preventproduct);
                        inputText.setEnabled(false);
                        selectView.setEnabled(false);
                        showCountdown = false;
                    } else if (status == 1) {
                        inputText.setBackgroundResource(R.drawable.legacyearth);
                        inputText.setEncodeHint(R.string.pastwarning);
                        inputText.setEnabled(false);
                        selectView.setEnabled(false);
                        showCountdown = false;
                    } else if (status == 4) {
                        inputText.setBackgroundResource(R.drawable.legacyearth);
                        inputText.setEncodeHint(R.string.formalenglish);
                        inputText.setEnabled(false);
                        selectView.setEnabled(false);
                        showCountdown = false;
                    } else if (isClose) {
                        inputText.setBackgroundResource(R.drawable.legacyearth);
                        inputText.setEncodeHint(R.string.formalenglish);
                        inputText.setEnabled(false);
                        selectView.setEnabled(false);
                    } else {
                        inputText.setBackgroundResource(R.drawable.partview);
                        inputText.setEncodeHint(R.string.examinationcharacterize);
                        inputText.setEnabled(true);
                        selectView.setEnabled(true);
                    }
                    tipsView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    allowSelect = jsonObject.optBoolean(StringHelper.combine("", ""));
                    if (allowSelect) {
                        selectView.setVisibility(View.VISIBLE);
                    } else {
                        selectView.setVisibility(View.GONE);
                    }
                    if (showCountdown) {
                        // Server values replace all three counters. Example: publicCount 5 and
                        // readCount 2 give unreadCount 3, so the countdown starts; equal values
                        // hide the strip.
                        if (jsonObject.optJSONObject(StringHelper.combine("", "")) != null) {
                            JSONObject countdownInfo = jsonObject.optJSONObject(StringHelper.combine("", ""));
                            minutes = countdownInfo.optInt(StringHelper.combine("", ""));
                            publicCount = countdownInfo.optInt(StringHelper.combine("", ""));
                            readCount = countdownInfo.optInt(StringHelper.combine("", ""));
                            unreadCount = publicCount - readCount;
                            LiftWesternActivity.refreshCountdown(LiftWesternActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onError(String s, String msg) {
                LiftWesternActivity.this.showToastPopWindow(msg);
            }
        });
    }

    /**
     * Sends an exit request for this conversation when the screen finishes. Success is ignored and
     * errors are only toasted.
     */
    public final void reportExit() {
        this.chatApi.requestListByIndex(this, this.targetId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(String s, String s1) {
                showToastPopWindow(s1);
            }
        });
    }

    /**
     * These static forwarders take the activity explicitly and each only delegates to the matching
     * instance method; the callbacks above call them through LiftWesternActivity.this.
     */
    public static void appendQuote(LiftWesternActivity activity, CampaignDistribute distribute) {
        activity.addQuote(distribute);
    }

    public static void showNoticeFor(LiftWesternActivity activity, String message) {
        activity.showNotice(message);
    }

    public static void onMessagesLoadedFor(LiftWesternActivity activity, List message) {
        activity.onMessagesLoaded(message);
    }

    public static void showCouponFor(LiftWesternActivity activity, String title, int count, String code) {
        activity.showCouponDialog(title, count, code);
    }

    public static void onUploadResult(LiftWesternActivity activity, Uri uri) {
        activity.uploadImage(uri);
    }

    /**
     * Forwards to startCountdown, which restarts or hides the coupon countdown from the current
     * unreadCount and minutes.
     */
    public static void refreshCountdown(LiftWesternActivity activity) {
        activity.startCountdown();
    }

    public static void addMessageFor(LiftWesternActivity activity, io.rong.imlib.model.Message message, boolean scrollToBottom) {
        activity.addMessage(message, scrollToBottom);
    }

    public static void updateMessageFor(LiftWesternActivity activity, io.rong.imlib.model.Message message) {
        activity.updateMessage(message);
    }

    public static void handleCommandFor(LiftWesternActivity activity, io.rong.imlib.model.Message message) {
        activity.handleCommand(message);
    }

    /**
     * Used by onConnected to fetch the first history page once the chat connection is up.
     */
    public static void loadHistoryFor(LiftWesternActivity activity) {
        activity.loadHistoryMessages();
    }

    public static void showErrorFor(LiftWesternActivity activity, String message) {
        activity.showError(message);
    }

    public static void registerChatFor(LiftWesternActivity activity) {
        activity.registerChatListener();
    }

    public static void loadDetailFor(LiftWesternActivity activity) {
        activity.loadDetail();
    }
}

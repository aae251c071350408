/*
 * Keeps one shared connection to the Rong IM service for a single group chat and relays its events
 * to one ChatListener. connectIfNeeded walks three stages (app login, fetching a Rong token from
 * ApiClient, connecting with that token) and moves forward by one stage per call. A successful
 * fetch chains straight into the connect. The flags token, connected and offlineSynced are shared
 * between the public methods and the SDK callbacks. targetId both picks where sendMessage2 sends
 * and filters which received and recalled messages reach the listener.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.libs.base.AppActivities;

import expand.market.abuse.owner.AppHolder;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

import org.json.JSONObject;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.search.BaseActivity;
import app.text2.StringHelper;
import thread.ThreadPool;

public class ChatManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ChatManager instance;
    public String TAG = StringHelper.combine("", "");

    /**
     * Created lazily by fetchToken on first use and then reused for every later fetch.
     */
    public ApiClient session;  // 用于获取 Token 的 API 客户端
    /**
     * Rong connection token; empty means connectIfNeeded must fetch one before it can connect.
     */
    public String token = "";
    public String targetId="";

    public String userName="";
    public String userPortrait="";
    /**
     * Set by the connect callback and the connection-status listener; connectIfNeeded reads it to
     * decide whether to call connectRong.
     */
    public boolean connected = false;
    public boolean offlineSynced = false;

    /**
     * Callbacks may arrive on SDK or pool threads, since they are invoked straight from Rong
     * callbacks without switching threads.
     */
    public interface ChatListener {
        void onConnected();
        void onOfflineSynced();
        void onConnectionError(int code);
        void onMessageReceived(Message message);
        void onMessageSent(Message message);
        void onSendError(String targetId, RongIMClient.ErrorCode error);
        void onMessageRecalled2(Message message);
    }

    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    public ChatListener listener;

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                    // Registration runs once, only when the singleton is created. It is queued on
                    // the thread pool, so the SDK listeners may not be attached yet when
                    // getInstance returns.
                    instance.registerListeners();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when already connected, after notifying the listener. Otherwise it starts
     * the missing stage and returns false. Example: logged in with an empty token, it calls
     * fetchToken and returns false, and the later connect reports success through onConnected. The
     * context must be a BaseActivity, or the cast below throws. safe only controls whether a toast
     * is shown when not logged in.
     */
    public boolean connectIfNeeded(Context context,boolean safe) {
        BaseActivity baseActivity=(BaseActivity)context;

        // 检查登录状态
        if (TextUtils.isEmpty(ApiClient.getToken())) {
            Log.d(TAG, StringHelper.combine("", ""));
            if(safe) {
                baseActivity.showToastPopWindow(StringHelper.combine("", ""));
            }
            return false;
        }

        // 检查 Rong Token
        if (TextUtils.isEmpty(token)) {
            Log.d(TAG, StringHelper.combine("", ""));
            // Nothing more is needed here, because a successful fetch connects by itself through
            // connectNow.
            fetchToken(context);
            return false;
        }

        // 检查连接状态
        if (!connected) {
            Log.d(TAG, StringHelper.combine("", ""));
            connectRong();
            return false;
        }

        if (listener != null) {
            listener.onConnected();
        }
        return true;
    }

    public final void fetchToken(Context context) {
        // Clearing first makes connectIfNeeded treat the token as missing until the new one
        // arrives, so the old value is not reused.
        token = "";

        if (session == null) {
            session = new ApiClient(context);
        }

        // The context is cast to Activity for the API call, so a non-Activity context fails here.
        session.fetchRecord((Activity)context,new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.d(TAG, StringHelper.combine("", ""));
                JSONObject object=(JSONObject) result;
                // If the response lacks the expected nested object, nothing happens: no connect is
                // attempted and the listener hears nothing.
                if(object.optJSONObject(StringHelper.combine("", ""))!=null){
                    JSONObject record=object.optJSONObject(StringHelper.combine("", ""));
                    userName=record.optString(StringHelper.combine("", ""))+StringHelper.combine("", "")+record.optString(StringHelper.combine("", ""))+StringHelper.combine("", "");
                    token=record.optString(StringHelper.combine("", ""));
                    userPortrait=record.optString(StringHelper.combine("", ""));
                    // The connect starts only after the token field has been stored from the
                    // response.
                    connectNow(ChatManager.this);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(TAG, StringHelper.combine("", "")+code+StringHelper.combine("", "")+msg);
                // Code 1 tells the listener the token fetch failed, as opposed to code 2 for a
                // failed connect.
                if (listener != null) listener.onConnectionError(1);
            }
        });
    }

    public final void connectRong() {
        Log.d(TAG, StringHelper.combine("", ""));

        // Uses whatever is in token at call time. An empty token still reaches the SDK, whose
        // failure comes back through onError.
        RongCoreClient.connect(token, new IRongCoreCallback.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.d(TAG, StringHelper.combine("", "")+userId);
                // Set before notifying the listener, so a connectIfNeeded call made from
                // onConnected sees the connected state.
                connected = true;
                if (listener != null) listener.onConnected();
                // Any exception from cancelling the SDK heartbeat is swallowed so the push
                // shutdown calls below still run.
                try {
                    RongIMClient.getInstance().cancelSDKHeartBeat();
                } catch (Exception e) {
                }
                RongPushClient.cancelPushHeartBeat(AppHolder.getApp().getApplicationContext());
                RongPushClient.stopService(AppHolder.getApp().getApplicationContext());
                RongPushClient.stopRongPush(AppHolder.getApp().getApplicationContext());
            }

            @Override
            public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus code) {
                Log.d(TAG, StringHelper.combine("", "")+code.toString());
            }

            @Override
            public void onError(IRongCoreEnum.ConnectionErrorCode errorCode) {
                Log.d(TAG, StringHelper.combine("", "")+errorCode.getValue());
                // connected is not changed here; only the status listener or a later success
                // updates it.
                if (listener != null) listener.onConnectionError(2);
            }
        });
    }

    /**
     * A null uri sends text. Otherwise the uri is sent as an image, used as both the thumbnail and
     * the local source. Every message goes to the current targetId as a GROUP conversation, with a
     * UserInfo built from the fetched name and portrait attached.
     */
    public void sendMessage2(Uri uri,String text) {
        Log.d(TAG, StringHelper.combine("", "")+targetId);
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;

        UserInfo userInfo=new UserInfo(userName,userPortrait,null);
        if(uri==null) {
            TextMessage textMessage = TextMessage.obtain(text);
            textMessage.setUserInfo(userInfo);

            Message message = Message.obtain(targetId, conversationType, textMessage);

            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    Log.d(TAG, StringHelper.combine("", ""));
                }

                @Override
                public void onSuccess(Message message) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Log.d(TAG, StringHelper.combine("", "") + message.getMessageId() + StringHelper.combine("", "") + message.getSentTime() + StringHelper.combine("", "") + textMessage.getContent());
                    UserInfo userInfo = textMessage.getUserInfo();
                    // onMessageSent fires only when the echoed content carries user info with a
                    // non-empty name. Otherwise a successful send is only logged.
                    if (listener != null && userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        listener.onMessageSent(message);
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.d(TAG, StringHelper.combine("", "") + errorCode.name() + StringHelper.combine("", "") + errorCode.msg);
                    if (listener != null)
                        listener.onSendError(StringHelper.combine("", ""), errorCode);
                }
            });
        }else{
            // Media messages go through sendMediaMessage so the SDK uploads the file before
            // delivery.
            ImageMessage imageMessage = ImageMessage.obtain(uri,uri);
            imageMessage.setUserInfo(userInfo);

            Message message = Message.obtain(targetId, conversationType, imageMessage);
            RongIMClient.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onSuccess(Message message) {
                    //发送成功
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    // getRemoteUri is read after success, when the upload has produced the remote
                    // location.
                    Log.d(TAG, StringHelper.combine("", "") + message.getMessageId() + StringHelper.combine("", "") + message.getSentTime() + StringHelper.combine("", "") + imageMessage.getRemoteUri());
                    UserInfo userInfo = imageMessage.getUserInfo();
                    if (listener != null && userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                        listener.onMessageSent(message);
                    }
                }

                // Cancel, attach and progress events are ignored, so the listener learns only of
                // final success or failure.
                @Override
                public void onCanceled(Message message) {
                }

                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onProgress(Message message, int i) {
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.d(TAG, StringHelper.combine("", "") + errorCode.name() + StringHelper.combine("", "") + errorCode.msg);
                    if (listener != null)
                        listener.onSendError(StringHelper.combine("", ""), errorCode);
                }
            });
        }
    }

    public final void registerListeners() {
        // Runs off the calling thread; the three listener fields must already be initialised,
        // which holds because field initialisers finish before getInstance calls this.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, StringHelper.combine("", ""));

                RongCoreClient.addConnectionStatusListener(connectionStatusListener);
                RongCoreClient.addOnReceiveMessageListener(messageReceiveListener);

                RongIMClient.setOnRecallMessageListener(recallListener);
            }
        });
    }

    /**
     * TOKEN_INCORRECT drops the connection and fetches a fresh token through the current activity,
     * which must be a BaseActivity. That fetch reconnects on success. SIGN_OUT clears connected;
     * CONNECTED and CONNECTING both set it. Any other status leaves the flag as it was.
     */
    public IRongCoreListener.ConnectionStatusListener connectionStatusListener = new IRongCoreListener.ConnectionStatusListener() {
        @Override
        public void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            Log.d(TAG, StringHelper.combine("", "") + connectionStatus.getValue() + StringHelper.combine("", "") + connectionStatus.getMessage());
            if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT.getValue()) {
                RongCoreClient.getInstance().disconnect();
                // If no activity is in front, no new token is requested and the connection stays
                // down.
                BaseActivity currentActivity = (BaseActivity) AppActivities.getSingleton().currentActivity();
                if (currentActivity != null) {
                    requestToken(ChatManager.this,currentActivity);
                }
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.SIGN_OUT.getValue()) {
                connected = false;
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
                connected = true;
            }
            else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTING.getValue()) {
                // With CONNECTING counted as connected, connectIfNeeded does not start a second
                // connect while one is in progress.
                connected = true;
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.getValue()) {

            }
        }
    };

    /**
     * Both onReceived overloads only log and defer to the wrapper's default handling; delivery to
     * the listener happens in onReceivedMessage.
     */
    public OnReceiveMessageWrapperListener messageReceiveListener = new OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, ReceivedProfile profile) {
            Log.d(TAG, StringHelper.combine("", "") + message.getObjectName() + StringHelper.combine("", "") + message.getMessageId() + StringHelper.combine("", "") + message.getSenderUserId() + StringHelper.combine("", "") + message.getSentTime());
            return super.onReceived(message, profile);
        }

        @Override
        public void onOfflineMessageSyncCompleted() {
            Log.d(TAG, StringHelper.combine("", ""));
            // Set before the listener is told, so code reacting to onOfflineSynced can read the
            // flag as true.
            offlineSynced = true;
            if (listener != null) listener.onOfflineSynced();
            super.onOfflineMessageSyncCompleted();
        }

        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            Log.d(TAG, StringHelper.combine("", "") + message.getObjectName() + StringHelper.combine("", "") + message.getMessageId() + StringHelper.combine("", "") + left + StringHelper.combine("", "") + hasPackage + StringHelper.combine("", "") + offline);
            return super.onReceived(message, left, hasPackage, offline);
        }

        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            Log.d(TAG, StringHelper.combine("", "") + message.getObjectName() + StringHelper.combine("", "") + message.getTargetId() + StringHelper.combine("", "") + message.getMessageId() + StringHelper.combine("", "") + message.getSenderUserId() + StringHelper.combine("", "") + message.getSentTime() + StringHelper.combine("", "") + targetId + StringHelper.combine("", "") + profile.isOffline());
            // Messages for any conversation other than the current targetId are dropped here.
            if (!message.getTargetId().equals(targetId)) return;

            // Messages flagged as offline are not forwarded; only live messages reach the
            // listener.
            if (!profile.isOffline()) {
                if (listener != null) {
                    listener.onMessageReceived(message);
                }
            }
        }
    };


    /**
     * 消息撤回的监听器
     */
    public RongIMClient.OnRecallMessageListener recallListener = new RongIMClient.OnRecallMessageListener() {
        @Override
        public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
            Log.d(TAG, StringHelper.combine("", "") + message.getObjectName() + StringHelper.combine("", "") + message.getTargetId() + StringHelper.combine("", "") + message.getMessageId() + StringHelper.combine("", "") + message.getSenderUserId()+StringHelper.combine("", "") + message.getSentTime() + StringHelper.combine("", "") + targetId);
            // Recalls for other conversations are still acknowledged by the return below but are
            // not forwarded.
            if (message.getTargetId().equals(targetId)) {
                if (listener != null) {
                    listener.onMessageRecalled2(message);
                }
            }
            return true;
        }
    };

    /**
     * Changing this redirects later sends and changes which incoming messages and recalls are
     * forwarded. There is no reconnect.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Static wrapper used from the fetch callback to start connectRong on the given manager.
     */
    public static void connectNow(ChatManager chatManager) {
        chatManager.connectRong();
    }

    /**
     * Static wrapper used by the TOKEN_INCORRECT branch; it clears the current token before
     * fetching a new one.
     */
    public static void requestToken(ChatManager chatManager,Context context) {
        chatManager.fetchToken(context);
    }
}

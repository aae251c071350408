/*
 * Holds state shared by presenters: the host activity, a view callback, a Gson, a main-thread
 * Handler and two disposable handles. attachView stores the view and wraps it in a LoginCallback
 * that forwards success data to onItemData and failures to onItemAction. release clears the
 * handler and activity and disposes disposable; init must run before the handler is used again.
 * cancelPendingRequest disposes subscription independently of release.
 */
package pi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import callback.LoginCallback;

import callback2.ResultCallback;

import disposable.Disposable;

import disposables.SubscriptionHandle;

public abstract class BasePresenter {

    public Activity activity;
    public ResultCallback view;
    public Gson gson = new Gson();
    public Disposable disposable;
    public LoginCallback callback;
    public SubscriptionHandle subscription;
    public boolean distributeHandled = false;
    public boolean loginStarted = false;
    /**
     * handleMessage only delegates to the default, so plain messages sent here do nothing.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void release() {
        if (null != handler) {
            // A null token removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        activity = null;
        if (null != disposable && !disposable.isDisposed()) {
            // A disposable that was already disposed is skipped here, so the field keeps
            // referencing it.
            disposable.dispose();
            disposable = null;
        }
    }

    public void onStart() {
    }

    public void attachView(ResultCallback callback) {
        this.view = callback;
        // A null view leaves the callback null instead of a wrapper that would forward to null.
        bindCallback(callback == null ? null : new LoginCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onItemData(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onItemAction(code, message);
            }
        });
    }

    /**
     * Only the handler is recreated; activity and disposable stay as release left them.
     */
    public void init() {
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void bindCallback(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    public void cancelPendingRequest() {
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Cleared even when the handle was already disposed, so a later call finds nothing to
        // cancel.
        subscription = null;
    }
}

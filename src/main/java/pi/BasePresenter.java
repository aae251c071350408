package pi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import callback2.ResultCallback;

import disposable.Disposable;

public abstract class BasePresenter {

    public Activity activity;
    public ResultCallback view;
    public Gson gson = new Gson();
    public Disposable disposable;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void release() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        activity = null;
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void onStart() {
    }

    public void attachView(ResultCallback callback) {
        this.view = callback;
    }
}

package local.pilot.street.press;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import network.NetworkUtil;

/** Hears the system's connectivity broadcasts and tells its callback when the device goes on- or offline. */
public class CognitiveProspectReceiver extends BroadcastReceiver {

    public interface Callback {
        void onStateChanged(boolean online);
    }

    public Callback callback;
    public Boolean lastOnline;

    public void register(Context context, Callback callback) {
        this.callback = callback;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
        callback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean online = NetworkUtil.isConnected(context);
        if (lastOnline != null && lastOnline == online) {
            return;
        }
        lastOnline = online;
        if (callback != null) {
            callback.onStateChanged(online);
        }
    }
}

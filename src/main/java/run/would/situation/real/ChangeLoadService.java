/*
 * Runs as a foreground service whose job is to show or remove a FloatPanel. onCreate posts the
 * notification, subscribes to a Boolean event on RxBus's default bus and then applies a stored
 * preference. A true value from either source calls startWhenActivityReady, and a false value
 * calls releaseWorker. The static running and connected flags are shared with start and stop, and
 * onDestroy releases the panel, disposes the subscription and clears both flags.
 */
package run.would.situation.real;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import bus.RxBus;

import com.base.common.BuildConfig_;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import app.floatlist.FloatPanel;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import app.orders.PreferenceStore;

import scandal.negotiation.saving.domestic.DeckPotActivity;

import app.text2.StringHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChangeLoadService extends Service {

    public static final String channelId = StringHelper.combine("", "");
    public FloatPanel worker;
    public Disposable subscription;

    /**
     * Both flags are static, so start and stop read them without a reference to a service
     * instance.
     */
    public static boolean running = false;
    public static boolean connected = false;

    public Notification notification;

    public static void start(Context context) {
        // running tracks the panel, not the service, so start still sends an intent while the
        // service is alive with no panel shown. Any exception from starting the service is
        // swallowed.
        if (!running) {
            Intent intent = new Intent(context, ChangeLoadService.class);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void stop(Context context) {
        // When no panel is running, nothing is stopped.
        if (running) {
            connected = false;
            context.stopService(new Intent(context, ChangeLoadService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager mNotificationManager = (NotificationManager) QuiteRepresent.getApp().getSystemService(StringHelper.combine("", ""));
        // The same notification id 1 is used on every creation. Below Android O no channel is
        // created and startForeground is not called.
        int notificationId = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, BuildConfig_.metaAppId,
                    NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(getApplicationContext(), channelId).build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // From UPSIDE_DOWN_CAKE on, the special-use foreground service type is passed
                // explicitly.
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            } else {
                startForeground(notificationId, notification);
            }
        }
        connected = true;
        // Exceptions from starting or releasing the panel are caught and printed inside accept, so
        // none propagates out of the consumer.
        subscription = RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean entry) {
                try {
                    if (entry) {
                        startWhenActivityReady();
                    } else {
                        releaseWorker();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Applies the stored flag once at creation, the same way a bus event would.
        if (PreferenceStore.getInstance().getBoolean(StringHelper.combine("", ""), false)) {
            startWhenActivityReady();
        } else {
            releaseWorker();
        }
    }

    public void releaseWorker() {
        if (worker != null) {
            worker.release();
            worker = null;
        }
        running = false;
    }

    public final void restartWorker() {
        if (worker != null) {
            worker.release();
            worker = null;
        }
        // Any previous panel is released first so at most one exists; the new panel gets the
        // application context, not an activity.
        worker = new FloatPanel(QuiteRepresent.getApp());

        worker.show();
    }

    public void startWhenActivityReady() {
        // With no current activity nothing happens and running keeps its value. A failed
        // permission check stores false, so later creations release the panel instead of retrying.
        Activity activity = AppActivities.getSingleton().currentActivity();
        if (activity != null) {
            if (DeckPotActivity.checkPermission(activity)) {
                restartWorker();
                running = true;
            } else {
                PreferenceStore.getInstance().putBoolean(StringHelper.combine("", ""), false);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (worker != null) {
            worker.release();
            worker = null;
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        running = false;
        connected = false;
        super.onDestroy();
    }
}

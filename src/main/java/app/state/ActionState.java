package app.state;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications (a thin joint over NotificationManagerCompat).
 */
public class ActionState {

    public final NotificationManagerCompat manager;

    public ActionState(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public static ActionState getInstance(Context context) {
        return new ActionState(context.getApplicationContext());
    }

    public boolean isEnabled() {
        return manager.areNotificationsEnabled();
    }
}

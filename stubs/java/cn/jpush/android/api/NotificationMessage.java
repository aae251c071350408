// Stand-in for the JPush SDK (not served): a notification the push service showed, with the
// extras (JSON text) it carried.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{extras=" + notificationExtras + "}";
    }
}

// Stand-in for the JPush SDK (not served): a custom (in-app) message the push service delivered.
package cn.jpush.android.api;

public class CustomMessage {

    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}

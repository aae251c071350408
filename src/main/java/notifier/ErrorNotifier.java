package notifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A short message at the bottom of the screen (a toast). Its text can change while it shows;
 * once its time is over or it is dismissed, dismissed (and finished) are true.
 */
public class ErrorNotifier {

    public static final long SHOW_TIME = 2000L;

    public boolean dismissed = false;
    public boolean finished = false;

    public final Toast toast;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable finish = new Runnable() {
        @Override
        public void run() {
            dismissed = true;
            finished = true;
        }
    };

    public ErrorNotifier(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void setMessage(String text) {
        toast.setText(text);
    }

    public void setText(String text) {
        setMessage(text);
    }

    public void show() {
        dismissed = false;
        finished = false;
        toast.show();
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, SHOW_TIME);
    }

    public void dismiss() {
        handler.removeCallbacks(finish);
        toast.cancel();
        dismissed = true;
        finished = true;
    }
}

package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 界面底部的提示条；显示期间可更新文字，显示结束或关闭后 cancelled 为 true。
 */
public class ErrorNotifier {

    /** 提示显示的时长 */
    public static final long SHOW_TIME = 2000L;

    public boolean cancelled = false;

    private final Toast toast;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            cancelled = true;
        }
    };

    public ErrorNotifier(Context context, String text) {
        this.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void updateText(String text) {
        toast.setText(text);
    }

    public void show() {
        cancelled = false;
        toast.show();
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, SHOW_TIME);
    }

    public void dismiss() {
        handler.removeCallbacks(finish);
        toast.cancel();
        cancelled = true;
    }
}

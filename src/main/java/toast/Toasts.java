package toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 简短提示。
 */
public class Toasts {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}

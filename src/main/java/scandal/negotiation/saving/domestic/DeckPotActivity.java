package scandal.negotiation.saving.domestic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 悬浮窗权限：检查是否已允许，未允许时打开本页去系统设置里申请。
 */
public class DeckPotActivity extends Activity {

    public static final int REQUEST_OVERLAY = 1001;

    /** 已允许显示悬浮窗则返回 true；否则打开申请页并返回 false。 */
    public static boolean checkPermission(Activity activity) {
        if (canDrawOverlays(activity)) {
            return true;
        }
        activity.startActivity(new Intent(activity, DeckPotActivity.class));
        return false;
    }

    public static boolean canDrawOverlays(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_OVERLAY);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(canDrawOverlays(this) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}

/*
 * Static helpers for web views and input: wiping cookies and web storage through the imported web
 * SDK, hiding the soft keyboard, and converting dp to pixels. A global enabled flag is also kept,
 * and only its getter and setter touch it here.
 */
package app.webutil;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.text2.StringHelper;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import expand.market.abuse.owner.App;

public class WebUtils
{
    public static boolean enabled;

    public static void clearWebData() {
        CookieSyncManager syncManager = CookieSyncManager.createInstance(App.getApp());

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on before the removals, so it stays on after the data is
        // wiped.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        syncManager.sync();
        WebStorage.getInstance().deleteAllData();
    }

    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringHelper.combine("", ""));
        if (imm != null) {
            View view = activity.getWindow().getDecorView();
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    public static int dpToPx(Context context, float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative results to the nearest integer: 10.3 dp
        // at density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static void setEnabled(boolean enabled)
    {
        WebUtils.enabled = enabled;
    }

}

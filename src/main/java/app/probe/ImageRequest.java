package app.probe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 沉浸式状态栏设置：with(activity) 取得设置，链式配置后 init()/apply() 作用到窗口。
 */
public class ImageRequest {

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean colorSet;
    private boolean darkFont;
    private boolean darkNavigation;
    private Boolean fitsWindows;
    private boolean transparent;
    private boolean fullScreen;

    private ImageRequest(Activity activity) {
        this.activity = activity;
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context instanceof Activity ? (Activity) context : null);
    }

    public ImageRequest statusBarColor(int colorRes) {
        if (activity != null) {
            statusBarColor = ContextCompat.getColor(activity, colorRes);
            colorSet = true;
        }
        return this;
    }

    public ImageRequest barColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public ImageRequest statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImageRequest darkFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public ImageRequest setDarkFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public ImageRequest statusBarDark(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public ImageRequest navigationBarDark(boolean dark) {
        darkNavigation = dark;
        return this;
    }

    public ImageRequest navigationBarDarkIcon(boolean dark) {
        return navigationBarDark(dark);
    }

    public ImageRequest fitsSystemWindows(boolean fits) {
        fitsWindows = fits;
        return this;
    }

    public ImageRequest fitsWindows(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public ImageRequest fitsWindow(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public ImageRequest setFitWindow(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public ImageRequest transparent() {
        transparent = true;
        statusBarColor = Color.TRANSPARENT;
        colorSet = true;
        return this;
    }

    public ImageRequest transparentBar() {
        return transparent();
    }

    public ImageRequest transparentStatusBar() {
        return transparent();
    }

    public ImageRequest fullScreen() {
        fullScreen = true;
        return this;
    }

    /** 默认：透明状态栏，内容留出状态栏位置。 */
    public ImageRequest withDefaults() {
        if (!colorSet) {
            statusBarColor = Color.TRANSPARENT;
            colorSet = true;
        }
        if (fitsWindows == null) {
            fitsWindows = true;
        }
        return this;
    }

    public ImageRequest init() {
        if (activity == null) {
            return this;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return this;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (colorSet) {
            window.setStatusBarColor(statusBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (transparent || fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (darkNavigation) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (fitsWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsWindows);
            }
        }
        return this;
    }

    public ImageRequest apply() {
        return init();
    }

    public void release() {
    }

    public void destroy() {
        release();
    }

    public void recycle() {
        release();
    }
}

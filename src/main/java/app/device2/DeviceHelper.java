/*
 * Provides device and screen helpers through one lazily created shared instance: dp-to-pixel
 * conversion, display density and size, device strings, and status and navigation bar heights.
 * Several methods read system values through reflection or resource lookups by name. Most of them
 * turn a failed lookup into a neutral result (false, 0, an empty string or a density of 1.0)
 * instead of throwing. The density field is only filled after init is called.
 */
package app.device2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import text.CombineStr;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Holds no state besides density, so the shared instance can be used from any caller.
 */
public class DeviceHelper {
    public static DeviceHelper instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DeviceHelper getInstance() {
        if (instance == null) {
            instance = new DeviceHelper();
        }
        return instance;
    }

    /**
     * dp转像素
     */
    public int dpToPx(float dpValue, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * getDensity(context) + 0.5F);
    }

    public int dp2px(float dpValue, Context context) {
        return dpToPx(dpValue, context);
    }

    /** The screen density of the context, kept for later. */
    public float density = 1.0f;

    /**
     * Until this runs, density stays at 1.0. getDensity reads fresh values and does not use the
     * cached field.
     */
    public void init(Context context) {
        density = getDensity(context);
    }

    /**
     * 获取手机型号
     */
    public String getModel() {
        String model = Build.MODEL;
        // Replaces a null model with an empty string so callers can use the result without a null
        // check.
        if (model == null) {
            model = "";
        }
        return model;
    }

    /**
     * 获取手机Android版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取Device描述
     */
    public static String getDeviceDescription(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + CombineStr.combine("", "") + " " + getOsVersion();
    }

    /**
     * 获取屏幕密度
     */
    public float getDensity(Context context) {
        float v = 1.0f;
        try {
            // A null context or missing resources makes this throw, and the method then returns
            // 1.0.
            v = context.getResources().getDisplayMetrics().density;
        } catch (Exception ignored) {
        }
        return v;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 是否手机号
     */
    public boolean isPhoneNumber(String value) {
        // True only when the value has the expected prefix and exactly 11 characters. A null value
        // throws.
        return value.startsWith(CombineStr.combine("", "")) && value.length() == 11;
    }

    /**
     * 字节转两位十六进制
     */
    public static String byteToHex(final byte b) {
        // A negative byte is sign-extended to an int, so toHexString gives eight digits. For
        // example, -86 gives "ffffffaa".
        String hex = CombineStr.combine("", "") + Integer.toHexString(b);
        int len = hex.length();
        // Keeps only the last two hex digits, the low byte: "ffffffaa" becomes "aa".
        return hex.substring(len - 2);
    }

    /**
     * 通过反射设置或清除窗口参数中的标志位
     */
    public boolean setWindowFlag(Window window, boolean bShow) {
        try {
            if (window != null) {
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                Field f1 = WindowManager.LayoutParams.class.getDeclaredField(CombineStr.combine("",
                        ""));
                Field f2 = WindowManager.LayoutParams.class.getDeclaredField(CombineStr.combine("",
                        ""));
                f1.setAccessible(true);
                f2.setAccessible(true);
                // getInt(null) reads f1 as a static field, so it must be a static int constant of
                // LayoutParams.
                int bits = f1.getInt(null);
                // f2 is read from this window's own params. The flag bits are then set or cleared
                // on that value.
                int systemUiVisibility = f2.getInt(localLayoutParams);
                if (bShow) {
                    systemUiVisibility |= bits;
                } else {
                    systemUiVisibility &= ~bits;
                }
                f2.setInt(localLayoutParams, systemUiVisibility);
                // Changes to the params object take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(localLayoutParams);
                // True means the reflection and the update both succeeded. A null window or any
                // reflective failure returns false.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 通过反射调用窗口的方法设置或清除标志位
     */
    public boolean setLightStatusBar(Window window, boolean isLight) {
        try {
            if (window != null) {
                Class clazz = window.getClass();
                int layoutParams = 0;
                Class layoutParamsCls = Class.forName(CombineStr.combine("",
                        ""));
                Field field = layoutParamsCls.getField(CombineStr.combine("",
                        ""));
                layoutParams = field.getInt(layoutParamsCls);
                // Looks up a method on the window's runtime class that takes two int arguments, so
                // the lookup depends on the window implementation.
                Method method = clazz.getMethod(CombineStr.combine("", ""), int.class, int.class);
                if (isLight) {
                    // Both calls pass the constant as the second argument. Only the first argument
                    // differs: the constant to set, zero to clear.
                    method.invoke(window, layoutParams, layoutParams);
                } else {
                    method.invoke(window, 0, layoutParams);
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    //拿到MAC
    public String getMacAddress2(Context context) {
        String mac;
        StringBuffer buf = new StringBuffer();
        try {
            // Reads the named interface directly when it exists, and falls back to the Wi-Fi
            // connection info otherwise.
            NetworkInterface interf = NetworkInterface.getByName(CombineStr.combine("", ""));
            if (interf == null) {
                // Only SocketException is caught, so a null service or connection info throws out
                // of this method.
                WifiManager wifi = (WifiManager) context.getSystemService(CombineStr.combine("", ""));
                mac = wifi.getConnectionInfo().getMacAddress();
            } else {
                byte[] bytemac = interf.getHardwareAddress();
                if (bytemac != null && bytemac.length > 1) {
                    for (int i = 0; i < bytemac.length; i++) {
                        // Adds a separator after every byte except the last. For a six-byte
                        // address this gives six pairs and five separators.
                        if (i == bytemac.length - 1) {
                            buf.append(byteToHex(bytemac[i]));
                        } else {
                            buf.append(byteToHex(bytemac[i])).append(CombineStr.combine("", ""));
                        }
                    }
                    mac = buf.toString();
                } else {
                    mac = "";
                }
            }
        } catch (SocketException e) {
            mac = "";
        }
        // The Wi-Fi fallback can return null, which becomes an empty string here, as do short
        // addresses and socket errors.
        return mac == null ? "" : mac;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(View v) {
        int result = 0;
        int resourceId = v.getContext().getResources().getIdentifier(CombineStr.combine("", ""), CombineStr.combine("", ""), CombineStr.combine("", ""));
        // getIdentifier returns 0 when the resource is not found, so the height stays 0.
        if (resourceId > 0) {
            result = v.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and
            // the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        //屏幕内容高度，不含虚拟按键
        Point outPoint = new Point();
        display.getSize(outPoint);
        // getSize gives the usable height, without system decorations such as the navigation bar.
        int show = outPoint.y;

        //屏幕整体（含虚拟按键）高度
        Point point = new Point();
        display.getRealSize(point);
        // getRealSize gives the full physical height, with the bars included.
        int havedShow = point.y;

        int NavBarHeight = 0;
        // 获取 底部导航栏 高度；（虚拟按键高度）
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier(CombineStr.combine("", ""), CombineStr.combine("",
                ""), CombineStr.combine("", ""));
        //获取NavigationBar的高度
        int NavBarHeight70 = resources.getDimensionPixelSize(resourceId);
        // Returns the resource height only when the gap between the two heights covers it, with 10
        // pixels of slack. For example, a real height of 2400 and a usable height of 2274 leave
        // 126, which is more than 126 - 10, so the method returns 126. A hidden bar leaves a gap
        // of 0, so it returns 0.
        if (havedShow - show > NavBarHeight70 - 10)
            return NavBarHeight70;
        return NavBarHeight;
    }

}

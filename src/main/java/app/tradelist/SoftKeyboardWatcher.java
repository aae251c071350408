/*
 * Detects the soft keyboard opening and closing by reading the height of the window's visible
 * display frame after every global layout of an activity's decor view. The first layout records a
 * baseline height. Later changes of more than 200 pixels are reported to the callback and become
 * the new baseline.
 */
package app.tradelist;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 输入法打开，隐藏监听监听类
 */

public class SoftKeyboardWatcher {
    public interface KeyboardCallback {
         void onKeyboardShown(int height);
         void onKeyboardHidden(int height);
    }

    public View decorView;
    public int previousHeight;
    public KeyboardCallback listener;

    /**
     * The layout listener registered on the decor view refers to the new watcher, so the caller
     * does not have to keep it.
     */
    public static void attach(Activity activity, KeyboardCallback callback) {
        new SoftKeyboardWatcher(activity).setListener(callback);
    }

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int d = rect.height();
                        System.out.println(""+d);
                        // Shrinking from 1800 to 1000 reports onKeyboardShown(800) and stores
                        // 1000, and growing back to 1800 reports onKeyboardHidden(800); a change
                        // of 200 or less matches no branch and leaves the baseline unchanged.
                        if (previousHeight == 0) {
                            previousHeight = d;
                        } else if (previousHeight == d){
                            //高度没变化
                            return;
                        } else if (previousHeight - d > 200){
                            //输入法显示
                            if (listener != null) {
                                listener.onKeyboardShown(previousHeight - d);
                            }
                            previousHeight = d;
                        } else if (d - previousHeight > 200) {
                            //输入法隐藏
                            if (listener != null) {
                                listener.onKeyboardHidden(d - previousHeight);
                            }
                            previousHeight = d;
                        }

                    }
                });
    }

    public final void setListener(KeyboardCallback listener) {
        this.listener = listener;
    }
}

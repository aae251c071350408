/*
 * Builds a PopupWindow around an inflated layout, dims the host window while it is open and
 * restores the window on dismissal. showPopup stores the activity, anchor and item listener,
 * inflates the layout, hands the view to setPopupView, then builds a transparent, focusable,
 * outside-touchable window. Its dismiss callback resets the alpha and forwards to dismissListener.
 * The back key on the content view dismisses through dismissPopup, and both dismiss paths use the
 * activity stored by showPopup.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import events.DismissListener;
import items.ItemClickListener;

/**
 * Popup 辅助类
 */
public class PopupHelper {

    public Activity activity;

    public PopupWindow popupWindow = null;
    public View contentView;
    public View anchorView = null;
    public RecyclerView recycler;
    public ItemClickListener itemListener;
    public RecyclerView.OnScrollListener scrollListener;

    public DismissListener dismissListener = null;

    /**
     * 当弹窗显示出来时，使背景暗下来
     *
     * @param bgAlpha  0.0f 完全透明 ... 1.0f 完全不透明
     */
    public void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears FLAG_DIM_BEHIND and any other value adds it, so restoring full opacity
        // also removes the dim.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public void dismissPopup() {
        // Clears the static instance before checking the window, so getInstance returns null after
        // any dismissPopup call.
        instance = null;
        if (popupWindow == null) {
            return;
        }
        // The dismiss callback set in showPopup also resets the alpha, so both paths leave the
        // window at full opacity.
        PopupHelper.this.setWindowAlpha(activity, 1.0f);
        popupWindow.dismiss();
    }

    /**
     * @param width  PopupWindow 宽度
     * @param height PopupWindow 高度 (MATCH_PARENT, WRAP_CONTENT, size)
     */
    public void showPopup(final Activity activity, View anchor, int contentLayoutID, ItemClickListener listener, int width, int height) {
        this.activity = activity;
        anchorView = anchor;
        itemListener = listener;

        // Inflated with no parent, so the XML root's layout params are dropped and the width and
        // height passed here size the window.
        contentView = LayoutInflater.from(activity).inflate(contentLayoutID, null);
        setPopupView(contentView);
        popupWindow = new PopupWindow(contentView, width, height);

        // A non-null background together with setOutsideTouchable lets taps outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // Focusable so the content view receives key events, which the back-key listener below
        // relies on.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupHelper.this.setWindowAlpha(activity, 1.0f);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                switch (keyCode) {
                    // Back dismisses, drops focus and updates the window, consuming the event;
                    // other keys return false and pass on.
                    case KeyEvent.KEYCODE_BACK: {
                        dismissPopup();
                        popupWindow.setFocusable(false);
                        popupWindow.update();
                        result = true;
                        break;
                    }
                }
                return result;
            }
        });
    }

    public static PopupHelper getInstance() {
        return instance;
    }

    public void setPopupView(View view) {
        throw null;
    }

    public boolean isPopupShowing() {
        // False until showPopup has built a window, and again once that window has been dismissed.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showPopupDefaultSize(Activity activity, View anchor, int contentLayoutID, ItemClickListener listener) {
        // Passes MATCH_PARENT for both width and height, so the popup fills the parent in both
        // directions.
        showPopup(activity, anchor, contentLayoutID, listener, android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static PopupHelper instance;

}

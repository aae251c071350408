/*
 * Base class for dialogs that slide up from the screen bottom and host a subclass layout inside a
 * BottomSheetBehavior. The one-argument constructor runs setupContent, then configureWindow, then
 * initContentView, so a subclass must set layoutRes and contentPadding in setupContent before
 * inflation uses them. When the sheet collapses, the cancel listener is notified and the dialog is
 * dismissed. show binds the sheet behaviour again each time, and it falls back to dismiss if
 * showing throws.
 */
package app.ui.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.device2.DeviceHelper;
import app.dialog.DialogListener;
import app.photo.PhotoPickDialog;
import app.widgets.DialogClickListener;
import ui.news.ResultCallback;

import hyh.ph.bn.R;

public abstract class BottomAnimDialog extends Dialog {
    public FragmentActivity host;
    /**
     * Subclass layout placed into the action stub; 0 means nothing is inflated there.
     */
    public int layoutRes = 0;
    /**
     * Optional padding applied to the inflated wrapper; null keeps the layout's own padding.
     */
    public Rect contentPadding = null;

    public ViewStub actionStub = null;
    public View dialogLayout = null;

    public BottomSheetBehavior sheetBehavior;
    public DialogClickListener stateListener = null;
    public ResultCallback dismissListener = null;
    public DialogListener hideListener = null;

    /**
     * Both flags start false and are not read in this class.
     */
    public boolean canDismiss = false, dismissOnOutside = false;
    public PhotoPickDialog.PhotoPickListener cancelListener;

    public BottomAnimDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);

        // The cast throws ClassCastException when the context is not a FragmentActivity.
        host = (FragmentActivity) context;
        setupContent();
        configureWindow();
        initContentView();
    }

    /**
     * This constructor skips setupContent, window setup and inflation, and leaves host null. show
     * returns early while host is null, so a subclass using this constructor must set host and
     * build its own content.
     */
    public BottomAnimDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void initContentView() {
        LayoutInflater inflater = this.getLayoutInflater();
        if (inflater != null) {
            View contentLayout = inflater.inflate(R.layout.recipeshow, null, false);
            //如有padding，则重新设置padding值
            if (contentPadding != null) {
                contentLayout.setPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            }
            dialogLayout = contentLayout.findViewById(R.id.dialog_layout);
            setupBottomSheet(dialogLayout);

            actionStub = (ViewStub) contentLayout.findViewById(R.id.action_content);
            // The stub is inflated only when a subclass layout is set. bindViews then gets the
            // inflated root so the subclass can find its views.
            if (layoutRes != 0 && actionStub != null) {
                actionStub.setLayoutResource(layoutRes);
                View inflaterView = actionStub.inflate();
                bindViews(inflaterView);
            }
            addContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    abstract public void setupContent();
    abstract public void bindViews(View actionView);

    @Override
    public void dismiss() {
        // The result callback fires with null before the window closes, and the hide listener
        // fires after it closes.
        if (dismissListener != null) {
            dismissListener.onResult(null);
        }
        super.dismiss();
        if (hideListener != null) hideListener.onDialogAction(null);
    }

    public void setupBottomSheet(View dialogLayout) {
        if (dialogLayout == null) {
            return;
        }
        // BottomSheetBehavior.from throws unless dialogLayout is a child of a CoordinatorLayout
        // that has a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(dialogLayout);
        // A peek height of 0, together with hideable set to true, lets a downward drag collapse
        // the sheet to nothing, and the callback below treats that as a close.
        sheetBehavior.setPeekHeight(0);//默认状态下高度
        sheetBehavior.setHideable(true);// 设置是否可以隐藏
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed state closes the dialog; hidden and every other state are
                // ignored.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (cancelListener != null) cancelListener.onCancel();
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * 设置窗口
     */
    public void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            float bottomOffset = 0.0F;
            // An offset of 0 dp is converted to pixels to give the window's vertical offset.
            lp.y = DeviceHelper.getInstance().dpToPx(bottomOffset, host);
            window.setAttributes(lp);
            // The slide-in animation is applied on every API level except Android 8.0 (O), where
            // the window opens without it.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                window.setWindowAnimations(R.style.BottomAnimation);// 弹出动画
            }
        }
    }

    public BottomAnimDialog setHideListener(DialogListener hideListener) {
        this.hideListener = hideListener;
        return this;
    }

    @Override
    public void show() {
        try {
            Activity activity = this.host;
            // With a missing or finishing host, the method returns without showing anything.
            if (activity == null || activity.isFinishing()) return;
            // Runs again on each show, so the sheet starts expanded even after an earlier
            // collapse.
            setupBottomSheet(dialogLayout);
            onPreShow();
            super.show();
        } catch (Exception e) {
            // Any exception while showing is caught, and the dialog is dismissed instead, which
            // still fires both dismissal callbacks.
            dismiss();
        }
    }

    /**
     * Hook that runs just before super.show; it is empty by default.
     */
    public void onPreShow() {
    }
}

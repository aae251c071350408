package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.text2.StringHelper;

public class DimOverlay {
    public static void dim(Activity activity, float dimAmount) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        Drawable overlay = new ColorDrawable(0xFF000000);
        overlay.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        overlay.setAlpha((int)(0xFF * dimAmount));
        rootView.getOverlay().add(overlay);
    }

    public static void clearDim(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView().getRootView()).getOverlay().clear();
    }

    public static boolean isWrapped(String str) {
        boolean isWrapped = false;
        if (str != null && str.length() >= 1) {
            if (str.startsWith(StringHelper.combine("", "")) && str.endsWith(StringHelper.combine("", ""))) {
                isWrapped = true;
            } else if (str.startsWith(StringHelper.combine("", "")) && str.endsWith(StringHelper.combine("", ""))) {
                isWrapped = true;
            }
        }
        return isWrapped;
    }

    public static void setDimAmount(Context context, float dimAmount) {
        if (dimAmount == 1.0f) {
            DimOverlay.clearDim((Activity) context);
        } else {
            DimOverlay.dim((Activity) context, dimAmount);
        }
    }
}

/*
 * Small popup that shows one title string next to an anchor view. The constructor builds it
 * through PopupHelper.showPopup at wrap-content size, and setPopupView writes the title into its
 * text view.
 */
package popup4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;

import popup.PopupHelper;

public class TitlePopup extends PopupHelper {

    public Activity activity3;
    public String title;
    public TextView titleView;

    public TitlePopup(Activity activity, View view2, String title) {
        // title is assigned before showPopup, so it is already set if setPopupView runs during
        // that call.
        this.title = title;
        this.activity3 = activity;
        showPopup(activity, view2,R$layout.machinedivorce,itemListener, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setPopupView(View view) {
        this.titleView = (TextView) view.findViewById(R$id.title_view);
        titleView.setText(title);
    }

    public void showAnchored(View view) {
        // Does nothing while already showing, for an empty title, for a finishing activity or
        // without an anchor; otherwise it drops down from the view, shifted 15 px to the left.
        if (isPopupShowing() || TextUtils.isEmpty(title) || activity3.isFinishing() || view == null)
            return;

        int xy[] = new int[2];
        view.getLocationOnScreen(xy);

        popupWindow.showAsDropDown(view,-15,0,80);
    }


}

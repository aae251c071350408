/*
 * Shows a small popup with two text items below an anchor view and reports a tap on either item to
 * the ItemClickListener as index 0 or 1.
 */
package popup3;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.libs.base.AppActivities;

import app.device2.DeviceHelper;
import app.list.ItemClickListener;

import hyh.ph.bn.R;

import popup.PopupHelper;

import resource.ColorUtil;

public class TwoItemPopup extends PopupHelper implements View.OnClickListener {

    /**
     * Background resource for the popup's root view; assigned before showPopupDefaultSize because
     * setPopupView reads it.
     */
    public int backgroundRes;

    public TwoItemPopup(Activity mContext, View parent, int bgRes, ItemClickListener listener) {
        super();
        this.backgroundRes = bgRes;
        showPopupDefaultSize(mContext, parent, R.layout.emissioncancer
                , listener);
        // popupWindow is set up only after showPopupDefaultSize, so these lines rely on that call
        // having created it; both dimensions wrap the content.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ColorUtil.getDrawable(mContext, R.color.fulloil));
        popupWindow.setTouchable(true);
        // The interceptor returns false, so touches are never consumed here and reach the popup
        // normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void setPopupView(View paramView) {
        paramView.setBackgroundResource(backgroundRes);

        TextView btn1 = paramView.findViewById(R.id.mTextlayout1);
        TextView btn2 = paramView.findViewById(R.id.mTextlayout2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }

    public void showAtAnchor(View parent) {
        if (isPopupShowing()) {
            return;
        }
        // Does nothing while already showing or when the activity is finishing; the x offset is
        // the current activity's screen width and the y offset is -30.
        if (!activity.isFinishing()) {
            popupWindow.showAsDropDown(parent, DeviceHelper.getInstance()
                    .getScreenWidth(AppActivities.getSingleton().currentActivity()), -30);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTextlayout1) {
            // Taps are reported by position only; no item object is passed.
            itemListener.onItemClick(0, null);
        } else if (id == R.id.mTextlayout2) {
            itemListener.onItemClick(1, null);
        }
    }
}

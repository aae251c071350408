/*
 * Bottom-anchored sheet dialog with a title and three options, two of which are reported to an
 * ActionSheetListener; any click the fast-click guard lets through closes it. The constructor
 * builds the dialog, and after dismiss drops it the next show rebuilds it, so one
 * ActionSheetDialog object can be shown repeatedly.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

import no.ClickGuard;

/**
 * 底部弹出Dialog
 */
public class ActionSheetDialog implements View.OnClickListener {
    public final Context context;
    public TextView titleView;
    public Dialog dialog;
    public ActionSheetListener listener;

    public ActionSheetDialog(Context context) {
        this.context = context;
        createDialog();
    }

    public void dismiss()
    {
        if(dialog!=null)
        {
            dialog.dismiss();
            dialog=null;
        }
    }

    /**
     * Inflates the layout, routes its buttons to this object and places the window at the bottom
     * at full screen width; the window settings are skipped when the dialog has no window.
     */
    public final void createDialog() {
        View dlg = View.inflate(context, R.layout.specificallyrestore, null);
        bindViews(dlg);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context, R.style.dialog_no_title);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dlg, lp);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
            lp1.gravity = Gravity.BOTTOM;
            lp1.width = DeviceHelper.getInstance().getScreenWidth(context);
            dialogWindow.setAttributes(lp1);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public final void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_select_img).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show() {
        // dismiss nulls the dialog, so showing again rebuilds it from the layout, which also
        // rebinds titleView to the new view.
        if (dialog == null) {
            createDialog();
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        // A fast repeated click is ignored entirely and leaves the sheet open.
        if (ClickGuard.isFastClick())
        {
            return;
        }

        if (listener != null) {
            int id = v.getId();
            if (id == R.id.tv_take_photo) {
                listener.onTakePhotoClick(this, v);

            } else if (id == R.id.tv_select_img) {
                listener.onSelectImageClick(this, v);

            }
        }

        // Also reached for cancel and when no listener is set, so every accepted click closes the
        // sheet.
        dismiss();

    }

    public ActionSheetDialog setListener(ActionSheetListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ActionSheetListener {
         void onTakePhotoClick(ActionSheetDialog dlg, View v);
         void onSelectImageClick(ActionSheetDialog dlg, View v);
    }
}

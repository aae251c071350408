/*
 * A bottom dialog with a copy action and a cancel action for a link given to the constructor.
 * setupContent supplies the layout resource. bindViews expects that layout to contain ll_copy and
 * tv_copy_link_cancel. A copy tap puts the link on the clipboard, shows a notice built from an app
 * string and closes the dialog. onCreate turns off cancelling by Back and by outside touches, so
 * the two buttons are the only way out.
 */
package app.copylink;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import notice.ErrorNotifier;

import app.ui.bottomsheet.BottomAnimDialog;
import app.util.common.AppUtil;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

public class CopyLinkDialog extends BottomAnimDialog {

    public View copyLayout;
    public TextView cancelView;
    public String link;

    public CopyLinkDialog(Context context, String link) {
        super(context);
        this.link = link;
    }

    @Override
    public void bindViews(final View view) {
        copyLayout = view.findViewById(R$id.ll_copy);
        cancelView = view.findViewById(R$id.tv_copy_link_cancel);

        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so such a link makes the copy
                // tap do nothing and leaves the dialog open.
                if (TextUtils.isEmpty(link)) {
                    return;
                }

                AppUtil.copyToClipboard(link);
                new ErrorNotifier(QuiteRepresent.getApp(), QuiteRepresent.getAppString(R$string.summercoverage)).show();
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together these stop Back and outside touches from dismissing the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setupContent() {
        // This sets the inherited layoutRes field rather than inflating a view.
        layoutRes = R$layout.savemoment;
    }
}

/*
 * Shows a dialog with a title, two value lines and a tip, configured through the nested Builder.
 * Builder setters return the builder so calls chain, and build passes the builder to the
 * constructor, which copies its values into the dialog's own fields. Once the content view is
 * inflated, onContentInflated hides the inherited action bar and close layout, looks up the views,
 * routes clicks to onClick and calls fillViews to show each non-empty value. Clicking the confirm
 * button or the close icon dismisses the dialog and then reports the view id to any clickListener.
 */
package app.ui.distribute;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;

public class DistributeDialog extends LoadingDialog {


    public TextView subvalueView1;
    public TextView subvalueView2;
    public TextView confirmButton;
    public TextView tipsView;
    public ImageView closeIcon;
    public TextView titleView;
    public TextView subtitleView1;
    public TextView subtitleView2;

    public int style = 1;
    public String title = "";
    public String subvalue1 = "";
    public String subvalue2 = "";
    public String tips = "";

    /**
     * Values are copied once here, so later changes to the Builder do not reach this dialog;
     * fillViews reads only these copies.
     */
    public DistributeDialog(DistributeDialog.Builder builder, Context context) {
        super(context);
        this.style = builder.style;
        this.title = builder.title;
        this.subvalue1 = builder.subvalue1;
        this.subvalue2 = builder.subvalue2;
        this.tips = builder.tips;
    }

    @Override
    public void onContentInflated(View contentView) {
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        // Each lookup expects its id in the inflated content view; a missing id leaves a null
        // field, and the listener setup or fillViews then throws.
        closeIcon = (ImageView) contentView.findViewById(R.id.icon_view_close);

        confirmButton = (TextView) contentView.findViewById(R.id.tv_dialog_btn1);
        tipsView = (TextView) contentView.findViewById(R.id.tips_view1);
        titleView = (TextView) contentView.findViewById(R.id.title_view);
        subtitleView1 = (TextView) contentView.findViewById(R.id.subtitle_view1);
        subtitleView2 = (TextView) contentView.findViewById(R.id.subtitle_view2);
        subvalueView1 = (TextView) contentView.findViewById(R.id.subvalue_view1);
        subvalueView2 = (TextView) contentView.findViewById(R.id.subvalue_view2);

        // The dialog itself is the listener, so both clicks arrive in onClick.
        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        // Runs last because it writes to the views looked up above.
        fillViews();
    }

    @Override
    public void init() {
        // Stores the layout resource and sets all four padding values to zero through the
        // inherited setPadding2.
        contentLayoutRes = R.layout.serverepresentative;
        setPadding2(0, 0, 0, 0);
    }


    /**
     * A string is shown only when TextUtils.isEmpty is false, which treats null and empty alike; a
     * Builder whose setTitle was never called leaves title null, so titleView is hidden. A
     * non-empty subvalue2 also makes subtitleView2 visible, pairing the label with its value.
     */
    public final void fillViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(subvalue1)) {
            subvalueView1.setText(subvalue1);
            subvalueView1.setVisibility(View.VISIBLE);
        } else {
            subvalueView1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(subvalue2)) {
            subvalueView2.setText(subvalue2);
            subtitleView2.setVisibility(View.VISIBLE);
            subvalueView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs, so the listener is notified after
        // dismissal; any other view id only reaches the callback.
        if (view.getId() == R.id.tv_dialog_btn1 || view.getId() == R.id.icon_view_close) {
            dismiss();
            if (clickListener != null) {
                clickListener.onDialogClick(view.getId());
            }
        } else {
            if (clickListener != null) {
                clickListener.onDialogClick(view.getId());
            }
        }
    }



    public static class Builder {
        public int style = 1;
        /**
         * Unlike the other strings, title starts as null rather than empty.
         */
        public String title;
        public String subvalue1 = "";
        public String subvalue2 = "";
        public String tips = "";

        public DistributeDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DistributeDialog.Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public DistributeDialog.Builder setSubvalue1(String subvalue1) {
            this.subvalue1 = subvalue1;
            return this;
        }

        public DistributeDialog.Builder setSubvalue2(String subvalue2) {
            this.subvalue2 = subvalue2;
            return this;
        }

        public DistributeDialog.Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public DistributeDialog build(Context context) {
            return new DistributeDialog(this, context);
        }

    }
}

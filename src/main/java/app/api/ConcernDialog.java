/*
 * Shows a non-cancelable dialog built from one CampaignDistribute record. init runs before
 * inflation to pick the layout and horizontal padding. onContentInflated then hides the base
 * dialog's action bar and close area and fills the title, subtitle, a read-only progress bar and a
 * status line that colours one value. The left button only dismisses, while the right one first
 * reports its view id to clickListener.
 */
package app.api;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import dialogs.loading.LoadingDialog;

import app.text2.StringHelper;
import app.device2.DeviceHelper;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class ConcernDialog extends LoadingDialog {

    public CampaignDistribute distribute;
    public TextView titleView;
    public TextView subtitleView;
    public TextView statusView;
    public SeekBar progressBar;

    public TextView titleView3;
    public TextView titleView4;

    public ConcernDialog(Context context, CampaignDistribute distribute) {
        super(context);
        this.distribute = distribute;
    }

    @Override
    public void init() {

        this.contentLayoutRes = R.layout.resolveradio;
        // Converts 20 density-independent units to pixels for the left and right padding; for
        // example, a density of 3.0 gives 60 px.
        int padding = (int) (20 * DeviceHelper.getInstance().getDensity(activity));
        setPadding2(padding, 0, padding, 0);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onContentInflated(View view) {
        dialogLayout.setBackgroundColor(getContext().getResources().getColor(R.color.fulloil));
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        titleView = (TextView) view.findViewById(R.id.task_title);
        subtitleView = (TextView) view.findViewById(R.id.task_title2);
        statusView = (TextView) view.findViewById(R.id.task_statu);
        progressBar = (SeekBar) view.findViewById(R.id.task_view_seek);
        // Disabled so the user cannot drag it; the bar only displays the value read from
        // distribute.
        progressBar.setEnabled(false);
        titleView3 = (TextView) view.findViewById(R.id.title_view3);
        titleView4 = (TextView) view.findViewById(R.id.title_view4);
        titleView.setText(distribute.j(StringHelper.combine("", "")));
        subtitleView.setText(distribute.j(StringHelper.combine("", "")));
        String subTitle = distribute.j(StringHelper.combine("", ""));
        String totalTitle = distribute.j(StringHelper.combine("", ""));
        progressBar.setProgress(distribute.h(StringHelper.combine("", "")));
        String marked = QuiteRepresent.getAppString(R.string.concernednose, totalTitle, subTitle);
        SpannableString spannable = new SpannableString(marked);
//添加当前文本串前景颜色
        int start = 0;
        // If totalTitle is not found in the formatted message, start stays 0 and the colour is
        // applied to the first totalTitle.length() characters instead.
        if (marked.contains(totalTitle)) {
            start = marked.indexOf(totalTitle);
        }
        // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the span's start takes the colour,
        // while text inserted at its end does not.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))),
                start, start + totalTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        statusView.setText(spannable);
        titleView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        titleView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none set, the dialog still closes.
                if (clickListener != null) {
                    clickListener.onClick(view.getId());
                }
                dismiss();
            }
        });
    }

}

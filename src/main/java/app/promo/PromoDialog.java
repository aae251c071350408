/*
 * Shows a dialog with a text containing one clickable link, a confirm button and a close icon. The
 * link sets a pending flag on a new SettingsDispatcher, calls its enterApp and closes the dialog.
 * Both buttons dismiss the dialog, may switch a tab on a running WoundPastActivity, and finish the
 * host activity with a result code chosen by source. fromLaunch only changes the close icon, which
 * then finishes the activity and appends to LogBuffer instead of checking source.
 */
package app.promo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import click.ClickGuard;

import app.device2.DeviceHelper;

import dialogs.loading.LoadingDialog;

import expand.market.abuse.owner.AppResources;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import ixdano.remainder.AppGlobals;

import registry.ActivityRegistry;

import session.LogBuffer;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

public class PromoDialog extends LoadingDialog {

    public String source;
    public boolean fromLaunch;

    public TextView confirmButton;
    public TextView contentText;
    public ImageView iconView;
    public ImageView closeIconView;

    public PromoDialog(Context context, String source, boolean fromLaunch) {
        super(context);
        this.source = source;
        this.fromLaunch = fromLaunch;
    }

    @Override
    public void onContentInflated(View view) {
        // Hides the base dialog's bar and close layout; closing goes through icon_view_close
        // instead.
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        confirmButton = view.findViewById(R.id.tv_dialog_btn1);
        contentText = view.findViewById(R.id.tv_content);
        closeIconView = view.findViewById(R.id.icon_view_close);
        iconView = view.findViewById(R.id.icon_view);

        closeIconView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setLinkText();

        // Back presses and outside touches cannot close it, so only the close icon, the confirm
        // button and the link do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.romanticadult;

        // 15 scaled by screen density, so density 3 gives 45 pixels of left and right padding.
        int padding = (int) (DeviceHelper
            .getInstance()
            .getDensity(activity) * 15);

        setPadding2(padding, 0, padding, 0);
    }

    public final void setLinkText() {
        // The span runs from length minus 7 to length minus 2: for a 20-character string it covers
        // indices 13 to 17 and leaves the last two characters plain, and the string needs at least
        // seven characters for a valid range.
        String str = AppResources.getAppString(R.string.mindregion);

        SpannableString clickableText = new SpannableString(str);
        // The link covers a fixed range near the end of the text
        clickableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SettingsDispatcher dispatcher = new SettingsDispatcher();
                dispatcher.setPending(true);
                dispatcher.enterApp(activity);
                dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colors the link and removes its underline.
                ds.setColor(activity
                    .getResources()
                    .getColor(R.color.accompanymeaning));

                ds.setUnderlineText(false);
            }
        }, str.length() - 7, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(clickableText);
        // LinkMovementMethod lets the span receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard reports as too fast are ignored.
        if (!ClickGuard.isFastClick()) {
            // Found by simple class name plus AppGlobals.mainNum; it may be absent, so each
            // switchTab is guarded.
            WoundPastActivity tradingActivity = (WoundPastActivity) ActivityRegistry
                .findActivity(WoundPastActivity.class.getSimpleName() + AppGlobals.mainNum);

            int id = v.getId();

            if (id == R.id.icon_view_close) {
                dismiss();
                if (!fromLaunch) {
                    // Result 120 follows a tab switch, 102 is set for one other source, and any
                    // remaining source finishes without a result.
                    if (source.equals(StringHelper.combine("", "")) || source.equals(StringHelper.combine("", ""))) {
                        if (null != tradingActivity) {
                            tradingActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        }
                        activity.setResult(120);
                        activity.finish();
                    } else if (source.equals(StringHelper.combine("", "")) || source.equals(StringHelper.combine("", ""))) {
                        if (null != tradingActivity) {
                            tradingActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        }
                        activity.setResult(120);
                        activity.finish();
                    } else if (source.equals(StringHelper.combine("", ""))) {
                        activity.setResult(102);
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                } else {
                    // From launch the close icon skips the source checks, finishes the activity
                    // and appends an entry to LogBuffer.
                    activity.finish();
                    LogBuffer
                        .getInstance()
                        .append(StringHelper.combine("", ""), false, true);
                }
            } else if (id == R.id.tv_dialog_btn1) {
                // Confirm uses the same source checks as the close icon, whether or not fromLaunch
                // is set.
                dismiss();
                if (source.equals(StringHelper.combine("", "")) || source.equals(StringHelper.combine("", "")) || source.equals(StringHelper.combine("", ""))) {
                    if (null != tradingActivity) {
                        tradingActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                    activity.setResult(120);
                    activity.finish();
                } else if (source.equals(StringHelper.combine("", "")) || source.equals(StringHelper.combine("", ""))) {
                    if (null != tradingActivity) {
                        tradingActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                    activity.setResult(120);
                    activity.finish();
                }  else if (source.equals(StringHelper.combine("", ""))) {
                    activity.setResult(102);
                    activity.finish();
                } else {
                    activity.finish();
                }
            }

        }

    }

}

/*
 * A dialog built on LoadingDialog that shows a title and one content string. The content appears
 * either in a WebView or as HTML text in a TextView, depending on whether it contains a marker
 * string. init chooses the layout, onContentInflated wires the views once the layout exists, and
 * onClick dismisses the dialog for the confirm or close view.
 */
package ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.log2.LogUtil;
import app.text2.StringHelper;
import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;

public class TextDialog extends LoadingDialog {

    public String title, content;
    public ImageView closeView;
    public TextView titleView, confirmButton, contentView;
    public WebView webView;


    public TextDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
        // Logs the full content at error level, after a prefix.
        LogUtil.error(StringHelper.combine("", "") + content);
    }

    @Override
    public void init() {
        // Only sets contentLayoutRes; the views are looked up later in onContentInflated.
        contentLayoutRes = R.layout.limitconcerned;
    }

    @Override
    public void onContentInflated(final View view) {
        actionBar.setVisibility(View.GONE);
        // Hides the inherited action bar and close area, so only this layout's close icon remains.
        closeLayout.setVisibility(View.GONE);

        closeView = (ImageView) view.findViewById(R.id.iv_close);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        webView = (WebView) view.findViewById(R.id.webview);
        confirmButton = (TextView) view.findViewById(R.id.tv_dialog_btn1);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // A null or empty title keeps whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Back presses and touches outside the dialog also close it, besides the two buttons.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        webView.setNestedScrollingEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName(StringHelper.combine("", ""));
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // content must not be null here, since contains throws NullPointerException on null. The
        // result decides which of the two views is shown and which is hidden.
        if (content.contains(StringHelper.combine("", ""))) {
            webView.loadData(content, StringHelper.combine("", ""), StringHelper.combine("", ""));
            webView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(Html.fromHtml(content));
            webView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onClick(View v) {
        // One handler serves both views that were given this as their listener; clicks with any
        // other id do nothing.
        if (v.getId() == R.id.tv_dialog_btn1 || v.getId() == R.id.iv_close)
            dismiss();
    }

}

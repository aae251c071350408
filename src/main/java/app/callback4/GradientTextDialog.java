/*
 * Shows a dialog with two gradient-painted title texts, a confirm button and a close icon. Confirm
 * reports its view id to a DialogClickListener, and both buttons dismiss. The constructor finds
 * the views, wires the clicks and applies the gradient before setContentView.
 */
package app.callback4;

import afraid.most.around.spiritual.EncodedTextView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.ImageView;

import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

import no.ClickGuard;

public class GradientTextDialog extends Dialog implements View.OnClickListener {
    public EncodedTextView titleText1;
    public EncodedTextView titleText2;
    public EncodedTextView confirmButton;
    public ImageView closeButton;
    public DialogClickListener listener = null;
    public int animIndex = 0;

    public GradientTextDialog(Context context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        View root = getLayoutInflater().inflate(R.layout.sightpersuade, null);

        titleText1 = (EncodedTextView) root.findViewById(R.id.upload_content_1);
        titleText2 = (EncodedTextView) root.findViewById(R.id.upload_content_2);
        closeButton = (ImageView) root.findViewById(R.id.close_btn);
        confirmButton = (EncodedTextView) root.findViewById(R.id.tv_dialog_btn1);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // applyGradient reads the titles' current text, so it must run after the views are found;
        // it replaces that text with styled copies.
        applyGradient(context);
        setContentView(root);
    }

    // Paints both titles with a vertical gradient spanning the text height
    public final void applyGradient(Context context) {
        String strColorBegin = StringHelper.combine("", "");
        String strColorEnd = StringHelper.combine("", "");
        // Color.parseColor throws IllegalArgumentException for a string that is not a color, and
        // nothing here catches it, so the constructor would fail.
        int colorBegin = Color.parseColor(strColorBegin);
        int colorEnd = Color.parseColor(strColorEnd);
        Spannable spannable = new SpannableString(titleText1.getText());
        // The gradient runs from y=0 to the first title's text size in pixels, and CLAMP keeps the
        // end color beyond that; with 48px text, anything drawn below a height of 48 uses the end
        // color.
        LinearGradient shader = new LinearGradient(0, 0, 0, titleText1.getTextSize(), new int[]{colorBegin, colorEnd}, null, Shader.TileMode.CLAMP);
        CharacterStyle prt = new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setShader(shader);
            }
        };
        spannable.setSpan(prt, 0, titleText1.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable spannable2 = new SpannableString(titleText2.getText());
        // The same span, and so the same shader sized from titleText1, is reused for titleText2.
        spannable2.setSpan(prt, 0, titleText2.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText1.setText(spannable);
        titleText2.setText(spannable2);
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) return;
        // The close icon only dismisses; the confirm button notifies the listener with its id
        // first.
        if (v.getId() == R.id.close_btn) {
            dismiss();
        } else {
            if (listener != null) {
                listener.onDialogClick(v.getId());
            }
            dismiss();
        }
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows a frameless dialog that fills the screen. Its content is inflated and wired in the
 * constructor, so its views exist before show(). Tapping the list layout or the cancel button only
 * dismisses the dialog. Tapping viewButton first passes its view id to the listener given through
 * setListener, then dismisses. loadAdImage only registers a show listener, so it must be called
 * before show() for the configured image to load into adImage.
 */
package app.ui.scholarship;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import com.base.common.ConfigUtil;
import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

public class LoadingDialog extends Dialog {
    public TextView viewButton;
    public DialogClickListener listener;
    public FragmentActivity activity;
    public ImageView adImage;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.dialog_loading_bar_no_frame);
        // The cast throws ClassCastException unless the Activity is a FragmentActivity; the stored
        // activity is later handed to Glide.with.
        this.activity = (FragmentActivity)activity;
        inflateContent();
    }

    /**
     * The click handlers read the listener field when clicked, not at bind time, so setListener
     * may be called after construction.
     */
    public final void bindViews(View view) {
        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adImage = (ImageView) view.findViewById(R.id.ads_imageview);

        viewButton = view.findViewById(R.id.btn_view1);
        viewButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // With no listener set, the button still dismisses the dialog.
                if(listener != null){
                    listener.onClick(view.getId());
                }
                // Dismissing after the callback means the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
    }

    public final void inflateContent() {
        LayoutInflater inflater = getLayoutInflater();
        // When no inflater is available, no content is added and viewButton and adImage stay null.
        if (inflater != null) {
            // Inflating with a null root and attachToRoot false leaves the sizing to the
            // LayoutParams passed to addContentView below.
            View contentView = inflater.inflate(R.layout.oppositenurse, null, false);
            bindViews(contentView);
            addContentView(
                contentView,
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            );
        }
    }

    @Override
    public void onStart() {
        // Semi-transparent black full-screen backdrop
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4d000000));
        // This runs on every start, so the full-screen size is reapplied each time the dialog is
        // shown.
        getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
    }
    public void setListener(DialogClickListener listener){
        this.listener = listener;
    }

    public void loadAdImage(){
        // This replaces any earlier OnShowListener, and the image request waits until the dialog
        // is actually shown.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                String imgUrl = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));

                // The same mipmap is shown while loading and when the load fails, and
                // Glide.with(activity) ties the request to that activity's lifecycle.
                Glide.with(activity).load(imgUrl).placeholder(R.mipmap.prosecutormr).error(R.mipmap.prosecutormr).into(adImage);
            }
        });
    }
}

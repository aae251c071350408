/*
 * A full-screen dialog that shows one promotional image. The constructor inflates the layout, and
 * tapping either the outer layout or the cancel button closes the dialog. bindAd must be called
 * before the dialog is shown: it makes a tap on the image hand the campaign to the
 * PromotionManager and close the dialog, and it loads the image with Glide only once the dialog
 * appears.
 */
package app.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import bean.up.grass.imply.CampaignDistribute;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

import app.promotion.PromotionManager;

import run.believe.sentence.PrayChristianActivity;

import app.text2.StringHelper;

public class AdDialog extends Dialog {
    public FragmentActivity activity;
    public ImageView adImageView;

    public AdDialog(Activity context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        // The constructor requires a FragmentActivity; passing any other Activity throws
        // ClassCastException here.
        this.activity = (FragmentActivity) context;
        setupContentView();
    }

    public final void initViews(View contentView) {
        contentView.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adImageView = contentView.findViewById(R.id.ads_imageview);
    }

    public final void setupContentView() {
        LayoutInflater inflater = getLayoutInflater();
        // With no inflater the dialog gets no content, and adImageView stays unset.
        if (inflater != null) {
            View contentView = inflater.inflate(R.layout.athletemedicine, null, false);
            initViews(contentView);
            addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void bindAd(
            CampaignDistribute info,
            PromotionManager manager) {
        // Inside PrayChristianActivity this returns before anything is wired, so the image gets no
        // click action and no image is loaded.
        if (activity instanceof PrayChristianActivity) return;
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.handleAction(activity, info);
                dismiss();
            }
        });
        // Loading is deferred to onShow, so Glide runs again on each show, and a failed load falls
        // back to the same mipmap as the placeholder.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                String imageUrl = info.getString(StringHelper.combine("", ""));
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(R.mipmap.prosecutormr)
                        .error(R.mipmap.prosecutormr)
                        .into(adImageView);
            }
        });
    }

    @Override
    public void onStart() {
        // The alpha byte 0x4D (77 of 255) gives black at about 30% opacity behind the full-screen
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

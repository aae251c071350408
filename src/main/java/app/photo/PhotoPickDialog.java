/*
 * Shows a bottom dialog with take-photo, select-image, view and cancel options and reports the
 * choice to a PhotoPickListener. bindViews routes every option's click to onClick, which calls one
 * listener method and then dismisses the dialog; the dismiss flags given to the constructor are
 * applied in onCreate.
 */
package app.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.bottomsheet.BottomAnimDialog;

import hyh.ph.bn.R;

public class PhotoPickDialog extends BottomAnimDialog implements View.OnClickListener {

    /**
     * Called without a null check on every click of a known option, so it must not be null.
     */
    private final PhotoPickListener listener;

    public TextView takePhotoView;
    public TextView selectImageView;
    public View cancelView;
    public View viewPhotoView;

    public PhotoPickDialog(Context context, boolean canDismiss, boolean dismissOnOutside, PhotoPickListener listener) {
        super(context);
        // Held in the base dialog's fields until onCreate applies them as cancelable and
        // cancel-on-outside-touch.
        this.canDismiss = canDismiss;
        this.dismissOnOutside = dismissOnOutside;
        this.listener = listener;
    }

    @Override
    public void bindViews(View view) {
        selectImageView = view.findViewById(R.id.tv_select_img);
        takePhotoView = view.findViewById(R.id.tv_take_photo);
        cancelView = view.findViewById(R.id.tv_cancel);
        viewPhotoView = view.findViewById(R.id.tv_view);

        takePhotoView.setOnClickListener(this);
        selectImageView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        viewPhotoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The view option reports onCancel, the same as cancel; an unknown id calls no listener
        // method but still dismisses.
        if (id == R.id.tv_cancel) {
            listener.onCancel();
        } else if (id == R.id.tv_view) {
            listener.onCancel();
        } else if (id == R.id.tv_take_photo) {
            listener.onTakePhoto();
        } else if (id == R.id.tv_select_img) {
            listener.onSelectImage();
        }

        dismiss();
    }

    public interface PhotoPickListener {
        void onCancel();

        void onTakePhoto();

        void onSelectImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(canDismiss);
        setCanceledOnTouchOutside(dismissOnOutside);
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.splitlose;
    }
}

/*
 * Launches camera capture or gallery selection from an Activity or, when fragment is set, from a
 * Fragment, using request code 4 for the camera and 3 for the gallery. A PhotoPickDialog offers
 * both choices; its callbacks go through static wrappers to permission requests, and a granted
 * permission starts the matching intent. The host must forward permission results to
 * onPermissionResult, because permissionHelper holds the pending request. It must also resolve
 * gallery results with resolveResultPath, which relies on the intent stored by startPickIntent.
 * The camera's output target is kept in imageUri on API 29+ and in cameraPath on older releases.
 */
package app.photo2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import pi.BasePresenter;
import app.images.ImageUtils;
import app.photo.PhotoPickDialog;
import app.text2.StringHelper;

import com.libs.base.PermissionUtil;

/**
 * Photo picker helper - handles camera and gallery image selection
 */
public class ImagePickerHelper extends BasePresenter {
    /**
     * Used for the dialog, for path resolution and for launching intents when fragment is null.
     */
    public Activity activity4;
    /**
     * When set, intents and permission requests go through it, so results arrive at the fragment
     * instead of the activity.
     */
    public Fragment fragment;// may be null

    /**
     * Holds the gallery intent built in startPickIntent; resolveResultPath passes it to
     * ImageUtils.getPathFromIntent.
     */
    public Intent cameraIntent;
    public String cameraPath;//Camera capture image path
    public Uri imageUri;//Camera capture image uri on API 29+
    public PhotoPickDialog photoDialog;
    /**
     * Replaced on every request, so only the most recent request receives forwarded results.
     */
    public PermissionUtil permissionHelper;

    public ImagePickerHelper(Activity mActivity, Fragment mFragment) {
        this.activity4 = mActivity;
        this.fragment = mFragment;
    }

    /**
     * Starts the camera
     */
    public final void startCameraCapture() {
        // Any exception while building or launching the intent is caught and dropped, in which
        // case no activity starts and no result follows.
        try {
            Intent intent;
            // Only one of imageUri and cameraPath is updated per call; the other keeps whatever
            // value it had before.
            if (Build.VERSION.SDK_INT >= 29) {
                imageUri = ImageUtils.toUri(activity4, "");
                intent = ImageUtils.buildUriIntent(imageUri);
            } else {
                cameraPath = ImageUtils.createImageFilePath();
                intent = ImageUtils.buildFileUriIntent(activity4, cameraPath);
            }
            if (fragment == null)
                activity4.startActivityForResult(intent, 4);
            else
                fragment.startActivityForResult(intent, 4);
        } catch (Exception e) {
        }
    }

    /**
     * Meant to be called from the host's permission callback; it does nothing if no request has
     * been made yet.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts the album picker
     */
    public final void startPickIntent() {
        try {
            cameraIntent = ImageUtils.buildImagesIntent();
            if (fragment == null)
                activity4.startActivityForResult(cameraIntent, 3);
            else fragment.startActivityForResult(cameraIntent, 3);
        } catch (Exception e) {
        }
    }

    /**
     * Request camera permission from Fragment
     */
    public final void requestCameraPermissionFragment() {
        permissionHelper = new PermissionUtil();
        // Request code 5; a grant starts the camera, and a refusal leaves everything unchanged.
        permissionHelper.requestPermissionFromFragment(this.fragment, StringHelper.combine("", ""), 5,
                new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        startCamera(ImagePickerHelper.this);
                    }

                    @Override
                    public void onRefused() {

                    }
                });
    }

    public final void requestCameraPermissionActivity() {
        permissionHelper = new PermissionUtil();
        permissionHelper.requestPermission(this.activity4, StringHelper.combine("", ""), 5,
                new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        startCamera(ImagePickerHelper.this);
                    }

                    @Override
                    public void onRefused() {

                    }
                });
    }

    public final void requestPickPermission() {
        // On API 33+ the gallery opens with no permission request. Older releases request code 8
        // through the fragment if present, otherwise through the activity.
        if (Build.VERSION.SDK_INT >= 33) {
            startPickIntent();
        } else {
            permissionHelper = new PermissionUtil();
            if (fragment == null) {
                permissionHelper.requestPermission(this.activity4, StringHelper.combine("", ""), 8,
                        new PermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void onGranted() {
                                startPickImage(ImagePickerHelper.this);
                            }

                            @Override
                            public void onRefused() {
                            }
                        });
            } else {
                permissionHelper.requestPermissionFromFragment(this.fragment, StringHelper.combine("", ""), 8,
                        new PermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void onGranted() {
                                startPickImage(ImagePickerHelper.this);
                            }

                            @Override
                            public void onRefused() {
                            }
                        });
            }

        }
    }

    /**
     * Displays the dialog for picking/capturing
     */
    public boolean showPhotoDialog() {
        // The dialog is built once and then reused, so whichever show method runs first fixes its
        // flags and listener for later calls.
        if (photoDialog == null) {
            photoDialog = new PhotoPickDialog(activity4, true, true, new PhotoPickDialog.PhotoPickListener() {
                @Override
                public void onTakePhoto() {
                    if (fragment == null) {
                        requestCameraFromActivity(ImagePickerHelper.this);
                    } else {
                        requestCameraFromFragment(ImagePickerHelper.this);
                    }
                }

                @Override
                public void onSelectImage() {
                    onPickPermissionRequested(ImagePickerHelper.this);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Always returns true once the dialog is shown.
        photoDialog.show();
        return true;
    }

    /**
     * Shows the photo picker dialog with a custom back listener for cancel
     * @param backListener Callback for dialog cancel
     * @return always true
     */
    public boolean showPhotoDialogWithCallback(PhotoPickDialog.PhotoPickListener backListener) {
        if (photoDialog == null) {
            // Same choices as showPhotoDialog, but a cancel is passed on to backListener when it
            // is non-null.
            photoDialog = new PhotoPickDialog(activity4, false, false, new PhotoPickDialog.PhotoPickListener() {
                @Override
                public void onTakePhoto() {
                    if (fragment == null) {
                        requestCameraFromActivity(ImagePickerHelper.this);
                    } else {
                        requestCameraFromFragment(ImagePickerHelper.this);
                    }
                }

                @Override
                public void onCancel() {
                    if (backListener != null)
                        backListener.onCancel();
                }

                @Override
                public void onSelectImage() {
                    onPickPermissionRequested(ImagePickerHelper.this);
                }
            });
        }
        photoDialog.show();
        return true;
    }


    public String resolveResultPath(Intent data) {
        // Resolves the picked image from the result data together with the stored gallery intent,
        // so startPickIntent must have run first.
        return ImageUtils.getPathFromIntent(activity4, cameraIntent, data);
    }

    /**
     * Static wrappers let the anonymous listeners reach the helper instance through
     * ImagePickerHelper.this.
     */
    public static void requestCameraFromActivity(ImagePickerHelper helper) {
        helper.requestCameraPermissionActivity();
    }

    public static void requestCameraFromFragment(ImagePickerHelper helper) {
        helper.requestCameraPermissionFragment();
    }

    public static void onPickPermissionRequested(ImagePickerHelper helper) {
        helper.requestPickPermission();
    }

    public static void startCamera(ImagePickerHelper helper) {
        helper.startCameraCapture();
    }

    public static void startPickImage(ImagePickerHelper helper) {
        helper.startPickIntent();
    }
}

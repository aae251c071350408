/*
 * Fragment screen that picks, compresses and uploads a two-sided image pair (front at index 0,
 * back at index 1), then hands the results to a callback. A tap on either container records the
 * side in currentSide and selectedImageView and opens the picker. onActivityResult compresses the
 * chosen image, and setSelectedImage shows it and marks that side ready; the submit button is
 * enabled once both sides are ready. Submitting compresses and uploads each side on a thread pool
 * and stores the server values in remotePaths, and submit passes the file list to resultCallback
 * once both values are filled. Uploading needs uploader, and the result needs resultCallback and
 * category, so the host supplies these through the setters.
 */
package move.incorporate.head.cry;

import app.trade.page.TradeUtil;

import accomplish.increasingly.whether.adjustment.NineWitness;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.io.File;
import java.util.ArrayList;

import move.incorporate.ceiling.lab.PerhapsPeak;
import move.procedure.mood.LossRepresent;

import app.ui.base.BaseFragment;
import app.images.ImageUtils;
import app.ui.event.ValueCallback2;
import app.callback4.ResultCallback;
import app.text2.StringHelper;
import app.log2.LogUtil;
import app.base3.RequestHelper;
import app.api2.ApiClient;
import app.photo2.ImagePickerHelper;
import crop.CropCallback;
import image.assets.AssetBitmaps;
import network.NetworkUtil;
import thread.ThreadPool;

public class FreezeYour extends BaseFragment implements View.OnClickListener {
    public TextView submitButton;
    public ProgressBar progressBar;
    public ImageView frontImageView;
    public View frontOverlay;
    public RelativeLayout frontContainer;
    public ImageView backImageView;
    public View backOverlay;
    public RelativeLayout backContainer;

    /**
     * Set when an image for that side is shown and cleared by reset; both must be true for
     * updateSubmitState to enable the submit button.
     */
    public boolean frontReady = false;
    public boolean backReady = false;

    /**
     * Passed with the result list to resultCallback and used in each entry's fileType; set through
     * setCategory.
     */
    public int category = 0;

    // Local file paths of the compressed images, front and back
    public String[] localPaths = new String[2];
    // Values returned by the server for each uploaded image
    public String[] remotePaths = new String[2];
    // 0 = front side, 1 = back side
    public int currentSide = 0;
    /**
     * Receives the two-entry file list and the category from submit; when it is null, submit shows
     * a message instead.
     */
    public ValueCallback2<ArrayList<LossRepresent>> resultCallback;

    /**
     * Performs each side's upload in uploadImages; when it is null, the upload tasks only compress
     * and nothing is sent.
     */
    public ApiClient uploader;
    /**
     * Set together with currentSide in onClick before the picker opens, so the image that later
     * arrives in setSelectedImage goes to the side that was tapped.
     */
    public ImageView selectedImageView;
    /**
     * Set by setSelectedImage; uploadImages returns at once unless both URIs are non-null.
     */
    public Uri frontUri = null;
    public Uri backUri = null;

    /**
     * Created in initData with this fragment, so picker results reach onActivityResult and
     * permission results can be forwarded to it.
     */
    public ImagePickerHelper imagePicker;

    @Override
    public int getLayoutId() {
        return R.layout.gunstation;
    }

    /**
     * Returns both sides to their placeholder images and clears the ready flags, overlays and
     * local and remote paths, so the next submit uploads both sides again.
     */
    public void reset() {
        this.frontReady = false;
        this.backReady = false;
        frontImageView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_backinfo1));
        backImageView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_backinfo2));
        frontOverlay.setVisibility(View.GONE);
        backOverlay.setVisibility(View.GONE);
        localPaths[0] = null;
        localPaths[1] = null;
        remotePaths[0] = null;
        remotePaths[1] = null;
    }

    /**
     * Disables the submit button and swaps its label for the spinner while uploads run;
     * enableSubmit reverses this.
     */
    public void showLoading() {
        submitButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setText("");
    }

    @Override
    public void initViews() {
        this.submitButton = (TextView) this.rootView.findViewById(R.id.sign_in_button);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.sign_in_progress);
        this.frontImageView = (ImageView) this.rootView.findViewById(R.id.backinfo_image_view);
        this.frontOverlay = (View) this.rootView.findViewById(R.id.backinfo_image_alpha_1);
        this.frontContainer = (RelativeLayout) this.rootView.findViewById(R.id.ll_backinfo_image_view);
        this.backImageView = (ImageView) this.rootView.findViewById(R.id.backinfo_back_image_view);
        this.backOverlay = (View) this.rootView.findViewById(R.id.backinfo_back_image_alpha_2);
        this.backContainer = (RelativeLayout) this.rootView.findViewById(R.id.ll_backinfo_back_image_view);
        this.frontImageView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_backinfo1));
        this.backImageView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_backinfo2));
        this.submitButton.setOnClickListener(this);
        this.frontContainer.setOnClickListener(this);
        this.backContainer.setOnClickListener(this);
    }

    @Override
    public void initData() {
        imagePicker = new ImagePickerHelper(getActivity(), this);
        // Starts the button disabled with the inactive background, because neither side has an
        // image yet.
        updateSubmitState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker leaves the current images and state untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3: {
                try {
                    Uri resultUri = null;
                    // For request code 3 the URI comes from the intent; without intent data the
                    // code falls back to a resolved path and then to the picker's camera path,
                    // each used only if that file exists.
                    if (data != null) {
                        resultUri = data.getData();
                    } else {
                        String realPath = imagePicker.resolveResultPath(data);
                        if (!TextUtils.isEmpty(realPath) && new File(realPath).exists()) {
                            resultUri = Uri.fromFile(new File(realPath));
                        } else if (!TextUtils.isEmpty(imagePicker.cameraPath) && new File(imagePicker.cameraPath).exists()) {
                            resultUri = Uri.fromFile(new File(imagePicker.cameraPath));
                        } else {
                            imagePicker.cameraPath = null;
                            // Neither fallback file exists, so the stale camera path is dropped
                            // and nothing is shown.
                            return;
                        }
                    }
                    if (resultUri.toString().contains(StringHelper.combine("", ""))) {
                        showLoading2(QuiteRepresent.getAppString(R.string.nonethelessoption));
                        return;
                    }
                    // Both outcomes pass the callback's URI to setSelectedImage, so the image is
                    // shown even when compression reports an error.
                    ImageUtils.compressWithCallback(hostActivity, resultUri, new CropCallback() {

                        @Override
                        public void onSuccess(Uri uri) {
                            setSelectedImage(uri);
                        }

                        @Override
                        public void onError(Throwable e, Uri uri) {
                            setSelectedImage(uri);
                        }
                    });

                } catch (Exception ignored) {

                }
                break;
            }

            case 4: {
                try {
                    Uri resultUri = null;
                    // For request code 4 on Android 10 and later the picker's stored imageUri is
                    // used directly; older versions fall back to the resolved result path and then
                    // to the camera path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (imagePicker.imageUri != null) {
                            resultUri = imagePicker.imageUri;
                        }
                    } else {
                        String realPath = imagePicker.resolveResultPath(data);
                        if (!TextUtils.isEmpty(realPath) && new File(realPath).exists()) {
                            resultUri = Uri.fromFile(new File(realPath));
                        } else if (!TextUtils.isEmpty(imagePicker.cameraPath) && new File(imagePicker.cameraPath).exists()) {
                            resultUri = Uri.fromFile(new File(imagePicker.cameraPath));
                        } else {
                            imagePicker.cameraPath = null;
                            return;
                        }
                    }

                    ImageUtils.compressWithCallback(hostActivity, resultUri, new CropCallback() {

                        @Override
                        public void onSuccess(Uri uri) {
                            setSelectedImage(uri);
                        }

                        @Override
                        public void onError(Throwable e, Uri uri) {
                            setSelectedImage(uri);
                        }
                    });

                } catch (Exception ignored) {

                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The network check runs before the rapid-click guard, so every tap without a connection
        // shows the offline message, including taps on the image containers.
        if (!NetworkUtil.isNetworkAvailable()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        if (TradeUtil.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.sign_in_button:
                try {
                    uploadImages();
                } catch (Exception ignored) {
                }
                break;
            case R.id.ll_backinfo_image_view:
                // Side index 0 is the front; setSelectedImage reads currentSide to decide which
                // URI, flag and overlay to update.
                selectedImageView = frontImageView;
                currentSide = 0;
                if (this.imagePicker != null) {
                    this.imagePicker.showPhotoDialog();
                }
                break;
            case R.id.ll_backinfo_back_image_view:
                selectedImageView = backImageView;
                currentSide = 1;
                if (this.imagePicker != null) {
                    this.imagePicker.showPhotoDialog();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.imagePicker != null) {
            // Lets the picker continue a flow after a permission prompt it started.
            this.imagePicker.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Uploads both sides and then submits. When both remote values already exist, it submits
     * without uploading. Otherwise both sides are compressed and uploaded again in two independent
     * thread-pool tasks, even if one side was uploaded before. Each success stores the parsed data
     * value in remotePaths and calls submit, which acts only when both slots are filled, so
     * whichever upload finishes second delivers the result. Either failure restores the button and
     * shows the failure code.
     */
    public final void uploadImages() {
        if (frontUri == null || backUri == null) {
            return;
        } else if (!TextUtils.isEmpty(remotePaths[0]) && !TextUtils.isEmpty(remotePaths[1])) {
            // Both sides are already uploaded, submit directly
            showLoading();
            submit();
            return;
        }
        LogUtil.debugTag(tag, StringHelper.combine("", "") + localPaths[0]);
        LogUtil.debugTag(tag, StringHelper.combine("", "") + localPaths[1]);
        showLoading();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = ImageUtils.compressToFile(getActivity(), frontUri);
                if (uploader != null && file != null) {
                    // The local path is stored before the upload so that buildFileList can later
                    // read this side's file name.
                    localPaths[0] = file.getAbsolutePath();
                    uploader.verifyUser(getActivity(), localPaths[0], new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            try {
                                NineWitness features = RequestHelper.gson.fromJson(data.toString(), NineWitness.class);
                                remotePaths[0] = features.data;
                                submit();
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onFailure(String msg, String code) {
                            enableSubmit();
                            showLoading2(code);
                        }
                    });
                }

            }
        });
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same steps as the front task, for index 1.
                File file = ImageUtils.compressToFile(getActivity(), backUri);
                if (uploader != null && file != null) {
                    localPaths[1] = file.getAbsolutePath();
                    uploader.verifyUser(getActivity(), localPaths[1], new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            try {
                                NineWitness features = RequestHelper.gson.fromJson(data.toString(), NineWitness.class);
                                remotePaths[1] = features.data;
                                submit();
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onFailure(String msg, String code) {
                            enableSubmit();
                            showLoading2(code);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one entry per side, pairing the local file name with the server value at the same
     * index. For example, localPaths[0] "/cache/a.jpg" and remotePaths[0] "x" give fileName
     * "a.jpg" and filePath "x". Each localPaths entry must be non-null, which holds once
     * uploadImages has set it.
     */
    public ArrayList<LossRepresent> buildFileList() {
        ArrayList<LossRepresent> data = new ArrayList<>();
        for (int i = 0; i < localPaths.length; i++) {
            File file = new File(localPaths[i]);
            LossRepresent cardBean = new LossRepresent();
            cardBean.fileName = file.getName();
            cardBean.filePath = remotePaths[i];
            if (i == 0) {
                // The type text for each side is built from category.
                cardBean.fileType = (StringHelper.combine("", "") + category) + StringHelper.combine("", "");
            } else if (i == 1) {
                cardBean.fileType = (StringHelper.combine("", "") + category) + StringHelper.combine("", "");
            }
            data.add(cardBean);
        }
        return data;
    }

    /**
     * Checks submitButton for null so it can run before initViews has bound the views; it makes
     * the button clickable again, hides the spinner and restores the label.
     */
    public void enableSubmit() {
        if (submitButton != null) {
            submitButton.setClickable(true);

            progressBar.setVisibility(View.INVISIBLE);

            submitButton.setText(QuiteRepresent.getAppString(R.string.manufacturerthus));
        }
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setResultCallback(ValueCallback2<ArrayList<LossRepresent>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setUploader(ApiClient uploader) {
        this.uploader = uploader;
    }

    /**
     * Shows the new image in the view chosen by the last tap and records it for the side in
     * currentSide; it returns without change if either the URI or the target view is missing.
     */
    public final void setSelectedImage(Uri uri) {
        if (uri == null || selectedImageView == null) {
            return;
        }

        Glide.with(getActivity()).load(uri).into(selectedImageView);
        // A new image invalidates the previous upload of this side
        remotePaths[currentSide] = null;
        if (currentSide == 0) {
            frontUri = uri;
            frontReady = true;
            frontOverlay.setVisibility(View.VISIBLE);
        } else if (currentSide == 1) {
            backUri = uri;
            backReady = true;
            backOverlay.setVisibility(View.VISIBLE);
        }

        // Re-evaluates the button so that the second side's image enables submitting.
        updateSubmitState();
    }

    /**
     * Enables the button with the active background only when both sides have an image; otherwise
     * the button is disabled with the inactive background.
     */
    public void updateSubmitState() {
        if (frontReady && backReady) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.shallgiant);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

    /**
     * Runs after each side's upload and when uploadImages finds both remote values present. It
     * does nothing until both are non-empty, then restores the button and passes the list and
     * category to resultCallback.
     */
    public final void submit() {
        if (!TextUtils.isEmpty(remotePaths[0]) && !TextUtils.isEmpty(remotePaths[1])) {
            enableSubmit();
            ArrayList<LossRepresent> fileList = buildFileList();
            if (resultCallback != null) {
                resultCallback.onValue(fileList, category);
            } else {
                showLoading2(StringHelper.combine("", ""));
            }
        }
    }
}

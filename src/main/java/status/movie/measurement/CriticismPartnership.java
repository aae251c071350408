/*
 * Collects two photos, a front side (index 0) and a back side (index 1), from the gallery or
 * camera. Each photo is compressed and shown in its card, and the submit button is enabled once
 * both sides have one. On submit, each photo is compressed to a file and uploaded on the thread
 * pool through presenter.verifyUser, and the response data goes into uploadedData. When both slots
 * are filled, submitForm sends them through submitMarks and shows a confirmation dialog. onClick
 * sets currentSide and selectedImage before it opens the picker, and showSelectedImage later reads
 * them. setPresenter must be called before submitting.
 */
package status.movie.measurement;

import app.trade.page.TradeUtil;

import accomplish.increasingly.whether.adjustment.NineWitness;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api2.ApiClient;

import app.callback4.ResultCallback;

import app.crop.CropCallback;

import app.images.ImageUtils;

import app.network.NetworkUtil;

import app.photo2.ImagePickerHelper;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

import app.thread.ThreadPool;

import app.ui.base.BaseFragment;

import app.widgets.DialogClickListener;

import com.base.common.CommonDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$drawable;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;
import hyh.ph.bn.R$string;

import image.assets.AssetBitmaps;

import java.io.File;
import java.util.ArrayList;

import move.incorporate.ceiling.lab.PerhapsPeak;

import run.collective.soil.slave.MarkRepresent;

import scandal.negotiation.thanks.regulate.DevelopWoodenActivity;

public class CriticismPartnership extends BaseFragment implements View.OnClickListener {

    public TextView submitButton;
    public ProgressBar submitProgress;
    public ImageView frontCardImage;
    public View frontCardAlpha;
    public RelativeLayout frontCardContainer;
    public ImageView backCardImage;
    public View backCardAlpha;
    public RelativeLayout backCardContainer;
    /**
     * These flags mean a photo has been chosen for that side, not uploaded. refreshSubmitButton
     * uses them to decide whether submitting is allowed.
     */
    public boolean frontUploaded = false;
    public boolean backUploaded = false;

    public ApiClient presenter;

    public void setPresenter(ApiClient presenter) {
        this.presenter = presenter;
    }

    public Gson gson = new Gson();
    public ImagePickerHelper photoPicker;

    /**
     * Absolute paths of the compressed upload files, indexed by side. buildFileList takes file
     * names from them.
     */
    public String[] filePaths = new String[2];
    /**
     * The data value returned by each side's upload. A slot is cleared whenever a new photo is
     * chosen for that side, which forces that side to be uploaded again.
     */
    public String[] uploadedData = new String[2];
    public ImageView selectedImage;
    public int currentSide = 0; // 0=正面, 1=反面
    public Uri frontUri = null; // 保存正面图片Uri
    public Uri backUri = null;  // 保存反面图片Uri

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent intent) {
        super.onActivityResult(requestCode, resultcode, intent);

        // Cancelled or failed picker results are ignored.
        if (resultcode != Activity.RESULT_OK) return;

        try {
            // 相册返回
            if (requestCode == 3) {
                Uri sourceUri = null;
                // The URI from the returned intent is preferred. Without one, the code tries the
                // path the picker resolves and then the camera path, and clears cameraPath and
                // stops if neither file exists.
                if (intent != null) {
                    sourceUri = intent.getData();
                } else {
                    String imagePath = photoPicker.resolveResultPath(intent);
                    if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                        if (!TextUtils.isEmpty(photoPicker.cameraPath) && new File(photoPicker.cameraPath).exists()) {
                            imagePath = photoPicker.cameraPath;
                        } else {
                            photoPicker.cameraPath = null;
                            return;
                        }
                    }
                    sourceUri = Uri.fromFile(new File(imagePath));
                }
                // A URI that matches this check gets a message and is not compressed or shown.
                if (sourceUri.toString().contains(StringHelper.combine("", ""))) {
                    showLoading2(QuiteRepresent.getAppString(R$string.nonethelessoption));
                    return;
                }
                // Both callbacks display the URI they receive, so a compression error still shows
                // an image whenever a URI is passed back.
                ImageUtils.compressWithCallback(
                        hostActivity,
                        sourceUri,
                        new CropCallback() {
                            @Override
                            public void onSuccess(Uri imageUri) {
                                showSelectedImage(imageUri);
                            }

                            @Override
                            public void onError(Throwable e, Uri imageUri) {
                                showSelectedImage(imageUri);
                            }
                        }
                );

            }
            // 相机返回
            else if (requestCode == 4) {
                Uri sourceUri = null;
                // On API 29 and above the camera result is read from the URI the picker prepared.
                // Older versions resolve a file path with the same fallback used for the gallery.
                if (Build.VERSION.SDK_INT >= 29) {
                    sourceUri = photoPicker.imageUri;
                } else {
                    String imagePath = photoPicker.resolveResultPath(intent);
                    if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                        if (!TextUtils.isEmpty(photoPicker.cameraPath) && new File(photoPicker.cameraPath).exists()) {
                            imagePath = photoPicker.cameraPath;
                        } else {
                            photoPicker.cameraPath = null;
                            return;
                        }
                    }
                    sourceUri = Uri.fromFile(new File(imagePath));
                }
                ImageUtils.compressWithCallback(
                        hostActivity,
                        sourceUri,
                        new CropCallback() {
                            @Override
                            public void onSuccess(Uri imageUri) {
                                showSelectedImage(imageUri);
                            }

                            @Override
                            public void onError(Throwable e, Uri imageUri) {
                                showSelectedImage(imageUri);
                            }
                        }
                );

            }
        } catch (Exception e) {
        }
    }

    /**
     * Locks the button and swaps its label for the progress spinner. resetSubmitState reverses
     * each of these steps.
     */
    public void startSubmitting() {
        submitting = true;
        submitButton.setClickable(false);
        submitProgress.setVisibility(View.VISIBLE);
        submitButton.setText("");
    }

    /**
     * Which card and which side get the image depends on the last card tapped in onClick.
     */
    public final void showSelectedImage(Uri imageUri) {
        if (imageUri == null || selectedImage == null) return;

        // 加载图片
        Glide.with(getActivity()).load(imageUri).into(selectedImage);

        // 清除已上传的数据
        uploadedData[currentSide] = null;

        // 保存图片Uri
        if (currentSide == 0) {
            frontUri = imageUri;
            frontUploaded = true;
            frontCardAlpha.setVisibility(View.VISIBLE);
        } else if (currentSide == 1) {
            backUri = imageUri;
            backUploaded = true;
            backCardAlpha.setVisibility(View.VISIBLE);
        }

        // Choosing the second side's photo is what makes the submit button clickable.
        refreshSubmitButton();
    }

    /**
     * Does nothing until both sides have a photo. When both slots already hold upload data,
     * meaning no photo changed since the last upload, it skips straight to submitting.
     */
    public final void uploadImages() {
        // 检查是否已经选择了两张图片
        if (frontUri == null || backUri == null) {
            return;
        }

        // 如果两张图片都已经上传完成，直接提交表单
        if (!TextUtils.isEmpty(uploadedData[0]) && !TextUtils.isEmpty(uploadedData[1])) {
            startSubmitting();
            submitForm();
            return;
        }

        // 否则，分别异步上传两张图片
        startSubmitting();

        // 上传正面图片（异步）
        ThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                File frontFile = ImageUtils.compressToFile(getActivity(), frontUri);
                // If presenter was never set or compression returns no file, this task ends
                // without a callback.
                if (presenter == null || frontFile == null) {
                    return;
                }
                filePaths[0] = frontFile.getAbsolutePath();
                presenter.verifyUser(getActivity(), filePaths[0], new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response text is parsed with Gson, and its data field becomes this
                        // side's upload result. Parse errors are swallowed.
                        try {
                            String s = data.toString();
                            NineWitness ub = gson.fromJson(s, NineWitness.class);
                            uploadedData[0] = ub.data;
                            submitAfterUploads();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        // An upload failure shows the server message and unlocks the button.
                        showLoading2(message);
                        resetSubmitState();
                    }
                });
            }
        });

// 上传反面图片（异步）
        ThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                File backFile = ImageUtils.compressToFile(getActivity(), backUri);

                if (presenter == null || backFile == null) {
                    return;
                }
                filePaths[1] = backFile.getAbsolutePath();
                presenter.verifyUser(getActivity(), filePaths[1], new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            String s = data.toString();
                            NineWitness ub = gson.fromJson(s, NineWitness.class);
                            uploadedData[1] = ub.data;
                            submitAfterUploads();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        showLoading2(message);
                        resetSubmitState();
                    }
                });
            }
        });


    }

    /**
     * Set by startSubmitting and cleared by resetSubmitState.
     */
    public boolean submitting = false;

    /**
     * Runs after each side's upload. submitForm then decides whether both results are present yet.
     */
    private void submitAfterUploads() {
        submitForm();
    }

    public final void submitForm() {
        // 检查图片是否上传完成
        if (TextUtils.isEmpty(uploadedData[0]) || TextUtils.isEmpty(uploadedData[1])) {
            resetSubmitState();
            return;
        }

        // 构建文件列表
        ArrayList<MarkRepresent> fileList = buildFileList();

        // 提交表单
        presenter.submitMarks("", "",
                "", fileList, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            showConfirmDialog();
                        } catch (Exception e) {
                        }
                        // The submit state is reset after success even if building the dialog
                        // throws.
                        resetSubmitState();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        showLoading2("" + message);
                        resetSubmitState();
                    }
                });
    }

    public final void showConfirmDialog() {
        String confirmMsg = QuiteRepresent.getAppString(R$string.fatpresent);
        String signStr = QuiteRepresent.getAppString(R$string.disabilityitalian);
        // Highlights the first occurrence of signStr inside the message. For example, if it starts
        // at index 10 and is 4 characters long, indexes 10 to 13 are coloured. If it is not found,
        // the text stays plain.
        int start = confirmMsg.indexOf(signStr);
        SpannableString spannableString = new SpannableString(confirmMsg);
        if (start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R$color.appreciatefire)), start, start + signStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
// 显示确认对话框
        final CommonDialog dialog = new CommonDialog.Builder()
                .setIconResId(R$mipmap.manageexplosion)
                .setTitleText(QuiteRepresent.getAppString(R$string.hardlysorry))
                .setContentText(spannableString)

                .setButtonText(QuiteRepresent.getAppString(R$string.filmfourth))
                .setCloseVisible(true)
                .setCancelable2(false)
                .create(hostActivity);

        dialog.setListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                // The main button enters the app and marks the host to finish when it resumes. The
                // close button finishes the host with result code 12. Both paths cast the host to
                // DevelopWoodenActivity, so this fragment must run inside that activity. Either
                // way, the dialog is dismissed afterwards.
                if (id == R$id.tv_dialog_btn1) {
                    new SettingsDispatcher().enterApp(hostActivity);
                    DevelopWoodenActivity activity = (DevelopWoodenActivity) hostActivity;
                    if (activity != null) {
                        activity.finishOnResume = true;
                    }
                } else if (id == R$id.close_btn) {
                    DevelopWoodenActivity activity = (DevelopWoodenActivity) hostActivity;
                    activity.setResult(12);
                    activity.finish();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void resetSubmitState() {
        // Returns quietly if the views were never bound.
        if (submitButton == null) {
            return;
        }
        submitting = false;
        submitButton.setClickable(true);
        submitProgress.setVisibility(View.INVISIBLE);
        submitButton.setText(QuiteRepresent.getAppString(R$string.screamcapability));
    }

    /**
     * 刷新提交按钮状态
     */
    public void refreshSubmitButton() {
        // Enabled only when both sides have a chosen photo, with a different background for each
        // state.
        if (frontUploaded && backUploaded) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R$drawable.shallgiant);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R$drawable.reservationsevere);
        }
    }

    @Override
    public int getLayoutId() {
        return R$layout.liftpast;
    }

    @Override
    public void initViews() {
        submitButton = (TextView) rootView.findViewById(R$id.sign_in_button);
        submitProgress = (ProgressBar) rootView.findViewById(R$id.sign_in_progress);
        // front views
        frontCardImage = (ImageView) rootView.findViewById(R$id.card_image_view);
        frontCardAlpha = rootView.findViewById(R$id.card_image_alpha_1);
        frontCardContainer = (RelativeLayout) rootView.findViewById(R$id.ll_card_image_view);
        // back views
        backCardImage = (ImageView) rootView.findViewById(R$id.card_back_image_view);
        backCardAlpha = rootView.findViewById(R$id.card_back_image_alpha_2);
        backCardContainer = (RelativeLayout) rootView.findViewById(R$id.ll_card_back_image_view);

        // append listeners
        submitButton.setOnClickListener(this);
        frontCardContainer.setOnClickListener(this);
        backCardContainer.setOnClickListener(this);

        upload1Image = (ImageView) rootView.findViewById(R$id.text_upload1);
        upload2Image = (ImageView) rootView.findViewById(R$id.text_upload2);
        upload3Image = (ImageView) rootView.findViewById(R$id.text_upload3);
        upload4Image = (ImageView) rootView.findViewById(R$id.text_upload4);
        // Guide images and placeholder card images are loaded from bundled asset bitmaps, not from
        // layout drawables.
        upload1Image.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.dep_kyc_upload1));
        upload2Image.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.dep_kyc_upload2));
        upload3Image.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.dep_kyc_upload3));
        upload4Image.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.dep_kyc_upload4));
        frontCardImage.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_card1));
        backCardImage.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_card2));
        // No photos are chosen yet, so this starts the button in its disabled state.
        refreshSubmitButton();
    }

    public ImageView upload1Image, upload2Image, upload3Image, upload4Image;

    @Override
    public void initData() {
        // The picker is created here, after the views exist. onClick and
        // onRequestPermissionsResult both check it for null.
        photoPicker = new ImagePickerHelper(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        // The network check comes before the rapid-click check, so an offline tap always shows the
        // message.
        if (!NetworkUtil.isConnected()) {
            showLoading2(QuiteRepresent.getAppString(R$string.avoidalter));
            return;
        }
        if (TradeUtil.isRapidClick()) {
            return;
        }
        if (v.getId() == R$id.sign_in_button) {
            uploadImages();
        } else if (v.getId() == R$id.ll_card_image_view) {
            // The target card and side must be set before the picker opens, because the result
            // callback reads them.
            selectedImage = frontCardImage;
            currentSide = 0;
            if (photoPicker != null) photoPicker.showPhotoDialog();
        } else if (v.getId() == R$id.ll_card_back_image_view) {
            selectedImage = backCardImage;
            currentSide = 1;
            if (photoPicker != null) photoPicker.showPhotoDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoPicker != null) {
            // Permission results go to the picker so it can continue the camera or gallery request
            // it started.
            photoPicker.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds one entry per side, index-aligned with the uploads. fileName comes from the local
     * compressed file and filePath holds the server's returned data. For example, index 1 pairs
     * the back file's name with uploadedData[1].
     */
    public ArrayList<MarkRepresent> buildFileList() {
        ArrayList<MarkRepresent> fileList = new ArrayList<>();
        for (int i = 0; i < filePaths.length; i++) {
            File file = new File(filePaths[i]);
            MarkRepresent fp = new MarkRepresent();
            fp.fileName = file.getName();
            fp.filePath = uploadedData[i];

            if (i == 0) {
                fp.fileType = StringHelper.combine("", "");
            } else if (i == 1) {
                fp.fileType = StringHelper.combine("", "");
            }
            fileList.add(fp);
        }
        return fileList;
    }
}

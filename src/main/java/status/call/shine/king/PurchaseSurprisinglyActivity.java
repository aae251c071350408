/*
 * Collects a feedback message of up to 200 characters, a type chosen from a key-to-label list, and
 * up to three photos, then sends them through ApiClient.uploadAvatar. Photos arrive from the
 * gallery (request 22), the camera (request 23) or removal in the preview screen (request 24), and
 * each accepted path goes into both selectedPaths and the photoPicker view so the two stay in
 * step. The type list is read from a GTConfig cache on each tap, and fetchPlainList refreshes that
 * cache in the background. The badge count comes first from the launching intent and is then
 * refreshed from the server on every resume.
 */
package status.call.shine.king;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import app.api.ApiClient;
import app.search.BaseActivity;
import callback.ResultCallback;
import crop.CropCallback;
import app.images.ImageUtils;
import app.tradelist.SoftKeyboardWatcher;
import ui.listener.ItemClickListener;
import app.log2.LogUtil;
import network.NetworkUtil;
import permission.PermissionChecker;
import ui.popup3.SelectListDialog;
import app.sheet.ActionSheetDialog;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.GTConfig;
import com.libs.base.PermissionUtil;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import run.injury.bake.surround.PatientRecently;

import scheme.scared.attend.depending.ImagePreviewActivity;

import status.call.controversy.indeed.InterpretGeneration;

/**
 * Screen setup runs through the BaseActivity hooks getLayoutView, initLayoutView and then
 * initViewData, and it also acts as the TextWatcher that enables the submit button.
 */
public class PurchaseSurprisinglyActivity extends BaseActivity implements TextWatcher {

    /**
     * Intent extra key that initViewData reads for a photo path to attach in advance; it is static
     * so launching code can use the same key.
     */
    public static final String extraPath = StringHelper.combine("","");
    public final String logTag = StringHelper.combine("","");
    /**
     * Paths of the attached photos in the order they were added; onActivityResult refuses new ones
     * once three are held, matching photoPicker.setMaxCount(3).
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>(3);
    public ScrollView feedbackScroll;
    public PatientRecently photoPicker;
    public EditText contentEdit;
    public TextView wordCount;
    public TextView selectType;
    public TextView submitButton;
    /**
     * Guards against a second upload while one is in flight; both upload callbacks set it back to
     * false.
     */
    public boolean submitting = false;
    public ApiClient api = new ApiClient();
    /**
     * Scratch path for a captured or compressed photo, cleared once the path has been added.
     */
    public String pendingPhotoPath;
    /**
     * Content Uri that openCamera hands to the camera on Android 10 and above; the request 23
     * branch reads only this field.
     */
    public Uri pendingUri;

    public View badgeView;
    /**
     * Number that decides the badge's visibility; any value above zero shows it.
     */
    public int badgeCount = 0;
    /**
     * Rebuilt from the cached JSON each time the type selector is tapped.
     */
    public FrustrationScholarship typeList = new FrustrationScholarship();
    /**
     * Key of the chosen type; empty means none is chosen and blocks submit, and submit parses it
     * with Integer.parseInt, so keys must be numeric strings.
     */
    public String selectedType = "";
    public View paddingView;

    /**
     * On Android 13 and above the image picker opens at once with no permission step. Below that,
     * when PermissionChecker reports the permission missing, it is requested and the picker opens
     * on grant; otherwise showPermissionDialog is shown.
     */
    public final void pickImage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent i = ImageUtils.buildImagesIntent();
            // Request code 22 routes the result to the gallery branch of onActivityResult.
            mContext.startActivityForResult(i, 22);
            return;
        }

        if (!PermissionChecker.hasPermission(this, StringHelper.combine("",""))) {
            if (permissionUtil == null) {
                // Created lazily and kept in the field so onRequestPermissionsResult can pass the
                // system result back to it.
                permissionUtil = new PermissionUtil();
            }
            permissionUtil.requestPermission(this,
                    StringHelper.combine("",""), 5,
                    new PermissionUtil.OnRequestPermissionResult() {
                        @Override
                        public void onGranted() {
                            Intent i = ImageUtils.buildImagesIntent();
                            mContext.startActivityForResult(i, 22);

                        }

                        @Override
                        public void onRefused() {
                        }
                    });

        } else {
            showPermissionDialog();
        }
    }

    /**
     * Fallback used when compression fails: decodes a sampled bitmap from the Uri, writes it as
     * JPEG at quality 100 into a new image file path and returns that path. An IOException is only
     * logged, so the path is returned whether or not the write succeeded.
     */
    public final String saveBitmapToFile(Uri uri) {

        Bitmap b = ImageUtils.decodeSampledBitmap(this, uri);
        File cache = new File(ImageUtils.createImageFilePath());
        try (FileOutputStream cacheOut = new FileOutputStream(cache)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, cacheOut);
        } catch (IOException e) {
            LogUtil.errorTrace(logTag, e);
        }
        return cache.getPath();
    }

    /**
     * Returns null for a null or empty list and skips empty entries, so ["a.jpg", "", "b.jpg"]
     * gives two Files.
     */
    public final List<File> toFileList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<File> files = new ArrayList<>();
        for (String item : list) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            files.add(new File(item));
        }
        return files;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 22 && data != null) {
            // Re-checks the three-photo limit because the picker could have been opened before the
            // list filled.
            if (selectedPaths.size() >= 3) return;
            final Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // A Uri containing the checked marker is rejected with a toast and nothing is added.
            if (uri.toString().contains(StringHelper.combine("",""))) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.nonethelessoption));
                return;
            }

            // Inside the callbacks the outer uri is the picked one, because onSuccess's own
            // parameter hides it only in onSuccess. On success the compressed path is added; on
            // error the original is re-encoded through saveBitmapToFile and that path is added
            // instead.
            ImageUtils.compressWithCallback(this, uri, new CropCallback() {

                @Override
                public void onSuccess(Uri uri) {
                    selectedPaths.add(uri.getPath());
                    photoPicker.addItem(uri.getPath());
                }

                @Override
                public void onError(Throwable throwable, Uri fallbackUri) {
                    String cache = saveBitmapToFile(uri);
                    selectedPaths.add(cache);
                    photoPicker.addItem(cache);
                }
            });


        } else if (requestCode == 23) {
            if (selectedPaths.size() >= 3) return;
            // Returns when pendingUri was never set; openCamera sets it only on Android 10 and
            // above.
            if (pendingUri == null) return;

            ImageUtils.compressWithCallback(this, pendingUri, new CropCallback() {

                @Override
                public void onSuccess(Uri uri) {
                    pendingPhotoPath = uri.getPath();
                    // A compressed Uri without a path adds nothing and leaves pendingPhotoPath as
                    // it is.
                    if (TextUtils.isEmpty(pendingPhotoPath)) {
                        return;
                    }
                    selectedPaths.add(pendingPhotoPath);
                    photoPicker.addItem(pendingPhotoPath);
                    // Cleared so a later capture cannot reuse this path.
                    pendingPhotoPath = null;
                }

                @Override
                public void onError(Throwable throwable, Uri fallbackUri) {
                    pendingPhotoPath = saveBitmapToFile(pendingUri);
                    if (TextUtils.isEmpty(pendingPhotoPath)) {
                        return;
                    }
                    selectedPaths.add(pendingPhotoPath);
                    photoPicker.addItem(pendingPhotoPath);
                    pendingPhotoPath = null;
                }
            });


        } else if (requestCode == 24 && data != null) {
            // The preview returns the paths the user deleted, and both the list and the picker
            // drop them.
            ArrayList<String> items = data.getStringArrayListExtra(StringHelper.combine("",""));
            if (items == null || items.isEmpty()) return;
            selectedPaths.removeAll(items);
            photoPicker.removeItemsByContent(items);
        }
    }

    public PermissionUtil permissionUtil;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made through permissionUtil get their result; before the first request
        // there is nothing to forward to.
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge from the server each time the screen comes back to the front.
        showConfigMessage();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() > 0) {
            submitButton.setSelected(true);
        } else {
            submitButton.setSelected(false);
        }

    }

    /**
     * Android 10 and above gets a content Uri from ImageUtils.toUri, while older versions get a
     * file path wrapped by buildFileUriIntent. Any exception while building or starting the intent
     * is caught, and then no camera opens and no message is shown.
     */
    public final void openCamera() {
        try {
            Intent intent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pendingUri = ImageUtils.toUri(this,"");
                intent = ImageUtils.buildUriIntent(pendingUri);
            } else {
                pendingPhotoPath = ImageUtils.createImageFilePath();
                intent = ImageUtils.buildFileUriIntent(this, pendingPhotoPath);

            }

            startActivityForResult(intent, 23);
        } catch (Exception e) {
        }
    }

    /**
     * Binds the views and sets up the title bar, the 200-character limit with its counter, the
     * photo picker callbacks, the type selector and the keyboard padding. badgeCount starts from
     * the intent extra, default 0, and updateBadge runs only after badgeView has been found.
     */
    @Override
    public void initLayoutView() {
        badgeCount = getIntent().getIntExtra(StringHelper.combine("",""), 0);
        photoPicker = findViewById(R.id.piv_add_photo);
        contentEdit = findViewById(R.id.et_content);
        wordCount = findViewById(R.id.tv_word_count);
        selectType = findViewById(R.id.tv_select_type);
        submitButton = findViewById(R.id.tv_submit);
        paddingView = findViewById(R.id.tv_padding);

        // Clicks reach onClick, which calls submit.
        submitButton.setOnClickListener(this);
        feedbackScroll = findViewById(R.id.feedback_scroll_view);
        mTitleBar.setAppTitle(R.string.teaspoonpresent);
        mTitleBar.setRightResource(R.string.retirementanger);
        int color_main = getResources().getColor(R.color.accompanymeaning);
        int color_grey = getResources().getColor(R.color.prioritydeep);
        mTitleBar.rightButton.setTextColorValue(color_main, color_grey);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    onBackPressed();
                } else if (id == R.id.title_right_btn) {
                    ActivityManager.openFingerRespond(PurchaseSurprisinglyActivity.this, 0);
                }
            }
        });
        // The badge is looked up in the title bar's root view, not in the activity layout.
        badgeView = mTitleBar.getRootView().findViewById(R.id.badge);

        // The LengthFilter and the counter both use 200, so typed text cannot pass the number
        // shown.
        contentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(200)
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // Typing 15 characters formats 15 and 200 into the counter pattern.
                wordCount.setText(String.format(Locale.getDefault(), StringHelper.combine("",""), len, 200));
            }
        });

        photoPicker.setMaxCount(3);
        photoPicker.setOnPickImageListener(new PatientRecently.PickImageListener() {

            @Override
            public void onItemClick(PatientRecently view, int position) {
                Intent intent = new Intent(PurchaseSurprisinglyActivity.this, ImagePreviewActivity.class);
                // Passes a new copy of selectedPaths and the tapped position; any paths deleted in
                // the preview come back under request 24.
                intent.putStringArrayListExtra(StringHelper.combine("",""), new ArrayList<>(selectedPaths));
                intent.putExtra(StringHelper.combine("",""), position);
                startActivityForResult(intent, 24);
            }

            @Override
            public void onItemRemoved(PatientRecently view, InterpretGeneration item, String content) {
                // The picker has already dropped the item, so only the path list needs updating
                // here.
                selectedPaths.remove(content);
            }

            @Override
            public void onAddClick(PatientRecently view) {
                showPickMenu();

            }
        });
        setupTypeSelector();

        updateBadge();

        // The padding view is shown while the soft keyboard is open and hidden when it closes.
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                paddingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                paddingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViewData() {
        // Runs after initLayoutView, so photoPicker exists; an empty or missing path attaches
        // nothing.
        String path = getIntent().getStringExtra(extraPath);
        if (!TextUtils.isEmpty(path)) {
            selectedPaths.add(path);
            photoPicker.addItem(path);
        }
        // Registered here rather than in initLayoutView, so it listens alongside the counter
        // watcher.
        contentEdit.addTextChangedListener(this);
    }

    /**
     * Same permission flow as pickImage but with no version shortcut; on grant it opens the
     * camera.
     */
    public final void checkCameraPermission() {
        if (!PermissionChecker.hasPermission(this, StringHelper.combine("",""))) {
            if (permissionUtil == null) {
                permissionUtil = new PermissionUtil();
            }
            permissionUtil.requestPermission(this,
                    StringHelper.combine("",""), 5,
                    new PermissionUtil.OnRequestPermissionResult() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onRefused() {
                        }
                    });

        } else {
            showPermissionDialog();
        }
    }

    /**
     * Action sheet offering two choices: taking a photo or picking from the gallery.
     */
    public final void showPickMenu() {
        new ActionSheetDialog(this)
                .setListener(new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onTakePhotoClick(ActionSheetDialog dialog, View v) {
                        checkCameraPermission();
                    }

                    @Override
                    public void onSelectImageClick(ActionSheetDialog dialog, View v) {
                        pickImage();
                    }
                }).show();
    }

    /**
     * Checks run in order: network, type, non-empty text, then the in-flight flag, and each
     * failure shows a toast or log and returns before any upload. Photos are optional; with none,
     * toFileList gives null.
     */
    public void submit(View view) {
        LogUtil.infoTag(logTag, StringHelper.combine("",""));
        if (!NetworkUtil.isConnected(this)) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.slightlyceremony));
            return;
        }

        if (TextUtils.isEmpty(selectedType)) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.cutarrive));
            return;
        }

        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.noddangerous));
            return;
        }
        if (submitting) {
            LogUtil.infoTag(logTag, StringHelper.combine("",""));
            return;
        }
        submitting = true;
        // A copy of selectedPaths is converted, so edits made after this point do not change the
        // files being sent.
        List<File> files = toFileList(new ArrayList<>(selectedPaths));
        LogUtil.infoTag(logTag, StringHelper.combine("",""));
        showLoading();
        api.uploadAvatar(this, content, Integer.parseInt(selectedType), "", files, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                CommonDialog2.Builder builder = new CommonDialog2.Builder();
                builder.setIconRes(R.mipmap.capsix);
                builder.setCloseVisible(false);
                builder.setTitle(QuiteRepresent.getAppString(R.string.consumeexceed));
                builder.setContent(QuiteRepresent.getAppString(R.string.techniquebecome));
                builder.setButton1Text(QuiteRepresent.getAppString(R.string.systemjewish));
                // The result dialog cannot be cancelled; its only button dismisses it, calls
                // openFingerRespond with 1 and finishes the activity.
                resultDialog = builder.build(PurchaseSurprisinglyActivity.this);
                resultDialog.setOnButtonClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(int id) {
                        if (id == R.id.tv_dialog_btn1) {
                            resultDialog.dismiss();
                            ActivityManager.openFingerRespond(PurchaseSurprisinglyActivity.this, 1);
                            finish();
                        }
                    }
                });
                resultDialog.setCancelable(false);
                resultDialog.show();
                // Reset after the dialog is shown so another submit is possible only if the
                // activity stays open.
                submitting = false;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                hideLoading();
                showToastPopWindow(errorMsg);
                // On failure the server's message is shown and the form stays as it was, so the
                // user can retry.
                submitting = false;
            }
        });
    }

    public CommonDialog2 resultDialog;

    @Override
    public int getLayoutView() {
        return R.layout.readproperly;
    }

    /**
     * Both buttons finish the activity; the positive one opens the settings screen first.
     */
    public final void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringHelper.combine("",""))
                .setPositiveButton(QuiteRepresent.getAppString(R.string.fundamentalconfusion), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.openBrandSettings(PurchaseSurprisinglyActivity.this);
                        finish();
                    }
                })
                .setNegativeButton(QuiteRepresent.getAppString(R.string.preparationhorse), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();
    }


    /**
     * Needs badgeView, so it must not run before initLayoutView.
     */
    public final void updateBadge() {
        if (badgeCount > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed fetch leaves badgeCount and the badge as they were.
     */
    public final void showConfigMessage() {
        api.fetchWithDefaults(this, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                badgeCount = object.optInt(StringHelper.combine("",""));
                updateBadge();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Each tap parses the cached JSON into one item per key, holding a selected flag (a
     * case-insensitive match with selectedType), the key and its label. For example, with cached
     * {"1":"A","2":"B"} and selectedType "2", the second item is flagged. Picking an item stores
     * its key and shows its label.
     */
    public final void setupTypeSelector() {
        selectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jsonString = GTConfig.instance().getRawString(StringHelper.combine("",""));
                try {

                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Cleared first so repeated taps do not keep adding the same entries.
                    typeList.reset();

                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        CampaignDistribute item = new CampaignDistribute();
                        item.putBoolean(StringHelper.combine("",""), selectedType.equalsIgnoreCase(key));
                        item.putString(StringHelper.combine("",""), key);
                        item.putString(StringHelper.combine("",""), jsonObject.optString(key));
                        typeList.addItem(item);
                    }

                    new SelectListDialog(PurchaseSurprisinglyActivity.this, QuiteRepresent.getAppString(R.string.cutarrive), typeList, new ItemClickListener() {
                        @Override
                        public void onItemClick(int index, CampaignDistribute item) {
                            selectedType = item.getString(StringHelper.combine("",""));
                            selectType.setText(item.getString(StringHelper.combine("","")));
                        }
                    }).show();

                } catch (JSONException e) {
                    // A cache that is not valid JSON turns into an unchecked exception inside the
                    // click handler.
                    throw new RuntimeException(e);
                }
            }
        });

        // Only updates the cache; a dialog already open keeps its items until the next tap
        // re-reads them.
        api.fetchPlainList(this, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONObject typeObj = object.optJSONObject(StringHelper.combine("",""));
                String localTypeObj = GTConfig.instance().getRawString(StringHelper.combine("",""));
                // Only store the type list when it differs from the cached one
                if (localTypeObj == null || !localTypeObj.equalsIgnoreCase(typeObj.toString())) {
                    LogUtil.debug(StringHelper.combine("",""));
                    GTConfig.instance().setRawString(StringHelper.combine("",""), typeObj.toString());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Only the submit button registers this listener, so every click here is a submit.
     */
    @Override
    public void onClick(View v) {
        submit(v);
    }

}

/*
 * Deposit screen for an order key taken from the launching intent. It lists coin types, shows the
 * chosen coin's deposit address as text and as a QR code, and shows the order number, amount and
 * bonus. initViewData starts three independent requests: count tips, the coin list (whose first
 * entry is then selected and has its address loaded) and the order details. Addresses that have
 * been turned into QR codes are kept in cache by coin type, so switching back to a coin skips the
 * network. Back, the back icon and cancel all go through confirmation dialogs, and one path of
 * those opens a FeedbackDialog that submits a transfer and then finishes the activity.
 */
package status.author.military;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.network2.ApiService;
import app.probe.ImageRequest;
import screens.BaseScreenActivity;
import app.settings2.SettingsDispatcher;
import app.util.common.AppUtil;
import app.widgets.DialogClickListener;
import callback.ResultCallback;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import notifier.ErrorNotifier;

import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import barcode.QrBitmapEncoder;

import feedback.FeedbackDialog;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import move.incorporate.substance.fewer.SmileOnly;

import clicks.ClickGuard;

import popup2.SelectPopup;

import coins.CoinTypeAdapter;

import status.already.touch.tongue.CriticalMember;
import status.call.controversy.write.VersusSecure;
import status.call.shine.daily.EnhanceSeek;
import status.involve.DismissLiterature;

import ui.dialog5.ConfirmDialog;

import dialogs.DialogUtil;

public class RainLadyActivity extends BaseScreenActivity {
    public ImageView backButton;
    public ImageView qrCodeView;
    public ImageView guideView;
    public ImageView guideView2;
    public TextView pnoText;
    public TextView amountText;
    public TextView bonusText;
    public TextView cNameText;
    public TextView rateTipText;
    public TextView addressText;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView copyButton;
    public TextView bonusTitle;
    public TextView transferTitle;
    public TextView countTips;
    public ImageView customView;
    public View addressLayout;
    public RecyclerView cTypeList;
    public View helpLayout;
    public ProgressBar progressBar;
    public CheckBox transferCheckBox;
    public ConfirmDialog closeDialog;
    public DialogUtil confirmDialog;
    public CoinTypeAdapter cTypeAdapter;
    public String[] names;
    public SelectPopup listDialog;
    /**
     * This is the address record on screen; clearSelection resets it before every coin switch.
     */
    public VersusSecure.Data selectedDetail;
    public ApiClient loader;
    /**
     * Set when loadLiterature parses the order details; showLiteratureInfo reads it.
     */
    public DismissLiterature.Data pendingInfo;
    public String tag = RainLadyActivity.class.getSimpleName();
    /**
     * The order key is read from the intent in initViewData and passed to the address, order and
     * transfer requests.
     */
    public String requestKey = "";
    /**
     * The adapter is built with this empty list; loadCriticalMember later points the field at the
     * parsed list and pushes it with setNewData.
     */
    public List<CriticalMember.Data> dataList = new ArrayList<>();
    public CriticalMember.Data selectedMember;
    /**
     * Entries are added only in generateQrCode after a QR bitmap is made, so a coin whose encoding
     * failed is requested again the next time it is picked.
     */
    public HashMap<String, VersusSecure.Data> cache = new HashMap<>();
    public boolean loadedOnce = false;
    public boolean exiting = false;


    @Override
    public int getLayoutView() {
        return R.layout.resolvesurprised;
    }

    @Override
    public void initLayoutView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        cTypeList = (RecyclerView) findViewById(R.id.rv_c_type);
        pnoText = (TextView) findViewById(R.id.tv_pno);
        amountText = (TextView) findViewById(R.id.tv_amount);
        bonusText = (TextView) findViewById(R.id.tv_bonus);
        cNameText = (TextView) findViewById(R.id.tv_crypto_c_name);
        rateTipText = (TextView) findViewById(R.id.tv_crypto_rate_tip);
        addressText = (TextView) findViewById(R.id.tv_crypto_address);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        cancelButton = (TextView) findViewById(R.id.tv_crypto_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_crypto_confirm);
        guideView = (ImageView) findViewById(R.id.iv_guide);
        guideView2 = (ImageView) findViewById(R.id.iv_guide2);
        customView = (ImageView) findViewById(R.id.tv_custom);
        addressLayout = (View) findViewById(R.id.v_address);
        copyButton = (TextView) findViewById(R.id.tv_copy);
        progressBar = (ProgressBar) findViewById(R.id.qrcode_in_progress);
        bonusTitle = (TextView) findViewById(R.id.title_bonus);
        helpLayout = (View) findViewById(R.id.cl_help);
        transferCheckBox = (CheckBox) findViewById(R.id.cb_transfer);
        transferTitle = (TextView) findViewById(R.id.tv_title_transfer);
        countTips = (TextView) findViewById(R.id.v_count_tips);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        guideView.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        guideView2.setOnClickListener(this);
        customView.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        transferTitle.setOnClickListener(this);
        initImmersionBar();
        // This must run after cTypeList is found above, because initCoinList attaches the adapter
        // to it.
        initCoinList();
    }

    @Override
    public void initViewData() {
        requestKey = getIntent().getStringExtra(StringHelper.combine("", ""));
        // The loader is created before loadCriticalMember and loadLiterature, which both send
        // their requests through it; loadCountTips uses its own ApiService.
        loader = new ApiClient(this);
        loadCountTips();
        loadCriticalMember();
        loadLiterature(requestKey);
    }

    /**
     * 初始化币种选择
     */
    public final void initCoinList() {
        cTypeAdapter = new CoinTypeAdapter(this, dataList);
        // A horizontal layout with reverseLayout set to true, so the first coin is placed at the
        // right end.
        cTypeList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true));
        cTypeList.setAdapter(cTypeAdapter);
        cTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click handler reads dataList at tap time, so it sees the list that
            // loadCriticalMember stored, not the one the adapter was built with.
            selectedMember = dataList.get(position);
            loadCoinInfo(requestKey, selectedMember.getCoinType()); //需要重新调用获取地址信息请求
        });

    }

    public void showBackDailog() {
        // When directExit is set in the global GTConfig, the confirmation is skipped and the
        // feedback dialog opens straight away.
        if (GTConfig.instance().directExit) {
            showExitDialog(this);
        } else {
            if (closeDialog == null) {
                String title = QuiteRepresent.getAppString(R.string.windowdesperate);
                String msg = QuiteRepresent.getAppString(R.string.iraqilow);
                String confirm = QuiteRepresent.getAppString(R.string.ringprofit);
                // The dialog is built only while closeDialog is null, and cannot be cancelled by
                // back or outside touches, so only its buttons close it.
                closeDialog = new ConfirmDialog(mContext, title, msg, confirm);
                closeDialog.setCancelable(false);
                closeDialog.setCanceledOnTouchOutside(false);
                closeDialog.setCallback(id -> {

                    // The positive button only closes the dialog, while the negative one also
                    // opens the exit feedback dialog, which finishes the activity when it is
                    // dismissed.
                    if (id == R.id.action_btn_pos) {

                    } else if (id == R.id.action_btn_neg) {
                        showExitDialog(this);
                    }
                    closeDialog.dismiss();
                    // Clearing the field makes the next back press build a fresh dialog.
                    closeDialog = null;
                });
            }

            if (closeDialog != null) {
                closeDialog.show();
            }

            // The dismiss listener is attached on every call; whatever closes the dialog clears
            // the field, so a stale instance is never shown again.
            closeDialog.setOnDismissListener(dialog -> {
                if (closeDialog != null) {
                    closeDialog.cancel();
                    closeDialog = null;
                }
            });

        }

    }

    public FeedbackDialog exitDialog = null;

    /**
     * exitDialog is created once, with a callback that sends the entered amount to
     * requestTransfer. Dismissing it in any way finishes the given activity, so the dismiss that
     * DismissCallback performs after a successful order also closes this screen.
     */
    public final void showExitDialog(Activity activity) {
        if (exitDialog == null) {
            exitDialog = new FeedbackDialog(activity, money -> requestTransfer(money));
        }
        if (exitDialog != null) {
            exitDialog.show();
        }
        exitDialog.setOnDismissListener(dialog -> {
            if (exitDialog != null) {
                exitDialog.cancel();
                exitDialog = null;
            }
            activity.finish();
        });

    }

    private void requestTransfer(String money) {
        // Submits a UT wallet order for this order key with the entered amount; DismissCallback
        // closes the exit dialog on success or shows the error message.
        loader.submitWalletOrder(EnhanceSeek.WalletType.UT, requestKey, money, 0, "", new DismissCallback(this));

    }

    @Override
    public void initImmersionBar() {
        ImageRequest.with(this)
                .transparentBar()
                .darkFont(true)
                .fitsWindow(true)
                .init();

    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key is consumed and sent to showBackDailog, so the system never finishes this
        // activity on its own.
        if (i == KeyEvent.KEYCODE_BACK) {
            showBackDailog();
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }

    public void onViewClick(View view) {
        // Taps that ClickGuard reports as too fast are dropped before any action is dispatched.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_back) {
            showBackDailog();
        } else if (i == R.id.tv_crypto_cancel) {
            showConfirmDialog(this);
        } else if (i == R.id.tv_crypto_confirm) {
            // Confirm opens another page, sets result code 213 for the caller and closes this
            // screen.
            ActivityManager.openLiteraryLicense(mContext, 2);
            setResult(213);
            finish();
        } else if (i == R.id.iv_guide) {
            ActivityManager.openTrackSituation(mContext, "");
        } else if (i == R.id.iv_guide2) {
            // The second guide loads a list for branch id 0, which loadScholarship shows as a
            // picker anchored to customView.
            loadScholarship(0);
        } else if (i == R.id.tv_custom) {
            new SettingsDispatcher().enterApp(this);
        } else if (i == R.id.cl_help) {
            // Help opens a page described by a CampaignDistribute, holding a URL read from the
            // config object and two fixed values.
            CampaignDistribute distribute = new CampaignDistribute();
            String url = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
            distribute.putString(StringHelper.combine("", ""), url);
            distribute.putString(StringHelper.combine("", ""), "");
            distribute.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            ActivityManager.openCognitiveSlideDefault(this, distribute);
        } else if (i == R.id.tv_copy) {
            // Copy works only once an address is shown; clearSelection empties the text while a
            // new coin is loading.
            if (!TextUtils.isEmpty(addressText.getText().toString())) {
                AppUtil.copyToClipboard(addressText.getText().toString());
                new ErrorNotifier(
                        QuiteRepresent.getApp()
                        , QuiteRepresent.getAppString(R.string.summercoverage)
                ).show();
            }
        } else if (i == R.id.tv_title_transfer) {
            showTransferDialog();
        }
    }

    /**
     * 显示转账说明弹窗
     */
    public final void showTransferDialog() {
        // A dialog with one button that only closes it.
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setTitle(QuiteRepresent.getAppString(R.string.whereembrace));
        builder.setContent(QuiteRepresent.getAppString(R.string.milkincorporate));
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.professorargue));
        CommonDialog2 dialog = builder.build(this);
        dialog.setOnButtonClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 清除币种地址信息的选择状态
     */
    public final void clearSelection() {
        // Resetting the text and QR image before a switch keeps the previous coin's address from
        // showing while the new one loads.
        selectedDetail = null;
        addressText.setText("");
        qrCodeView.setImageBitmap(null);
    }

    /**
     * 加载币种地址信息
     */
    public final void loadCoinInfo(String key, String value) {
        clearSelection();
        // On a cache hit the stored record, which already holds its QR bitmap, is shown at once
        // and no request is sent.
        if (cache.containsKey(value)) {
            selectedDetail = cache.get(value);
            progressBar.setVisibility(View.GONE);
            showAddressInfo();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            loader.postCommand(key, value, new ResultCallback() {
                @Override
                public void onSuccess(Object arg0) {
                    // This drops stale replies. If coin A is requested and the user picks B before
                    // A's reply arrives, value no longer matches selectedMember, so A's data is
                    // neither shown nor cached.
                    if (!TextUtils.equals(value, selectedMember.getCoinType())) {
                        return;
                    }
                    try {
                        VersusSecure responseObject =
                                gson.fromJson(arg0.toString(), VersusSecure.class);
                        selectedDetail = responseObject.getData();
                        // generateQrCode caches the record and also displays it.
                        generateQrCode(value);
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // If parsing fails, the address and QR code stay cleared and only the
                        // progress bar is hidden.
                        e.printStackTrace();

                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String arg0, String arg1) {
                    // On failure the server message is shown as a toast and the address stays
                    // empty.
                    showToastPopWindow(arg1);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 生成二维码
     */

    public final void generateQrCode(String key) {
        try {
            QrBitmapEncoder codeWriter = new QrBitmapEncoder();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A margin of 0 removes the quiet zone around the code; the bitmap is 400 by 400
            // pixels.
            hints.put(EncodeHintType.MARGIN, 0);
            Bitmap bitmap = codeWriter.encodeBitmap(selectedDetail.getCoinInAddress(), BarcodeFormat.QR_CODE, 400, 400, hints);
            selectedDetail.setQrcode(bitmap);
            // The record is cached only when encoding succeeds, because an exception in
            // encodeBitmap skips this line.
            cache.put(key, selectedDetail);
        } catch (Exception ex) {
            //do nothing
        }
        // This runs outside the try, so the address text still appears when the QR code cannot be
        // made.
        showAddressInfo();
    }

    public final void showAddressInfo() {
        addressText.setText(selectedDetail.getCoinInAddress());
        qrCodeView.setImageBitmap(selectedDetail.getQrcode());
    }

    /**
     * 加载详情数据
     */
    public final void loadLiterature(String key) {
        // Failures are ignored, leaving the order number, amount and bonus fields as laid out.
        loader.queryByKey(key, new ResultCallback() {
            @Override
            public void onSuccess(Object arg0) {
                try {
                    DismissLiterature responseData =
                            gson.fromJson(arg0.toString(), DismissLiterature.class);
                    pendingInfo = responseData.getData();
                    showLiteratureInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String arg0, String arg1) {
            }
        });
    }

    /**
     * 展示详情信息
     */
    @SuppressLint("DefaultLocale")
    public final void showLiteratureInfo() {
        pnoText.setText(pendingInfo.getPno());
        // The amount is formatted with the pay amount and a localized currency string.
        amountText.setText(String.format(StringHelper.combine("", ""), pendingInfo.getPayAmount(), QuiteRepresent.getAppString(R.string.indiantell)));

        String discountMoney = String.format(StringHelper.combine("", ""), pendingInfo.getDiscountAmount());
        // When the formatted discount equals the string it is compared with, the bonus value and
        // its title are both hidden; otherwise the discount is shown with a localized suffix.
        if (discountMoney.equals(StringHelper.combine("", ""))) {
            bonusText.setVisibility(View.GONE);
            bonusTitle.setVisibility(View.GONE);
        } else {
            bonusText.setText(String.format(StringHelper.combine("", "")
                    , discountMoney, QuiteRepresent.getAppString(R.string.balanceagent)));
            bonusText.setVisibility(View.VISIBLE);
            bonusTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示选择列表
     */
    public final void showCoinPicker(FrustrationScholarship data) {
        // One label per item, in item order, so the index the picker reports maps straight back to
        // data.getItem(i).
        names = new String[data.getItemCount()];
        for (int i = 0; i < data.getItemCount(); i++) {
            names[i] = data.getItem(i).getString(StringHelper.combine("", ""));
        }
        listDialog = new SelectPopup(mContext, customView, "", -1, names, (i, bean) -> {
            // Choosing an entry opens a page built from two string fields copied from that item.
            CampaignDistribute item = data.getItem(i);
            CampaignDistribute bean2 = new CampaignDistribute();
            bean2.putString(StringHelper.combine("", ""), item.getString(StringHelper.combine("", "")));
            bean2.putString(StringHelper.combine("", ""), item.getString(StringHelper.combine("", "")));
            ActivityManager.openCognitiveSlideDefault(mContext, bean2);
        });
        listDialog.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
        listDialog.show(customView);

    }


    /**
     * 取消按钮的确认对话框
     */
    public final void showConfirmDialog(Activity activity) {
        // The dialog is built only while confirmDialog is null, and the callback clears the field,
        // so each cancel tap builds a new one.
        if (confirmDialog == null) {
            confirmDialog = DialogUtil.create(activity, ""
                    , QuiteRepresent.getAppString(R.string.producerparticularly)
                    , QuiteRepresent.getAppString(R.string.controversialunder)
                    , QuiteRepresent.getAppString(R.string.heritagepersonal)
                    , (id) -> {
                        // The positive button only closes the dialog, the negative one finishes
                        // the activity at once, and the close icon opens the exit feedback dialog,
                        // which finishes the activity when dismissed.
                        if (id == R.id.action_btn_pos) {
                        } else if (id == R.id.action_btn_neg) {
                            finish();
                        } else if (id == R.id.icon_view_close) {
                            showExitDialog(activity);
                        }
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    });
        }

        if (confirmDialog != null) {
            confirmDialog.setCloseVisible(true);
            confirmDialog.show();
        }
    }


    /**
     * These static helpers forward to the instance methods and are called from the anonymous
     * callbacks below.
     */
    public static void refreshCoinList(RainLadyActivity activity) {
        activity.notifyCoinListChanged();
    }

    public static void showLiteratureInfoFor(RainLadyActivity activity) {
        activity.showLiteratureInfo();
    }

    public static void loadCoinInfoFor(RainLadyActivity activity, String key, String value) {
        activity.loadCoinInfo(key, value);
    }

    public static void generateQrCodeFor(RainLadyActivity activity, String key) {
        activity.generateQrCode(key);
    }

    public static void showCoinPickerFor(RainLadyActivity activity, FrustrationScholarship scholarship) {
        activity.showCoinPicker(scholarship);
    }

    /**
     * 加载充值币种
     */
    public final void loadCriticalMember() {
        loader.fetchSummary2(new ResultCallback() {
            @Override
            public void onSuccess(Object resultData) {
                try {
                    CriticalMember responseObject =
                            gson.fromJson(resultData.toString(), CriticalMember.class);
                    dataList = responseObject.getData();
                    // The first coin is selected automatically. An empty or missing list makes
                    // this line throw, and the catch below then leaves no coin selected and sends
                    // no address request.
                    selectedMember = dataList.get(0);
                    refreshCoinList(RainLadyActivity.this);
                    loadCoinInfoFor(RainLadyActivity.this, requestKey, selectedMember.getCoinType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }


    public final void notifyCoinListChanged() {
        // This hands the adapter the current dataList, which is needed because loadCriticalMember
        // replaced the list the adapter was built with.
        cTypeAdapter.setNewData(dataList);
    }

    public final void loadScholarship(long branchId) {
        ApiService service = new ApiService();
        // The reply is expected to be a FrustrationScholarship; a null reply shows no picker, and
        // failures are ignored.
        service.fetchArrangement(this, SmileOnly.variantValueM, 15, branchId, "", new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                FrustrationScholarship scholarship = (FrustrationScholarship) o;
                if (scholarship != null) {
                    showCoinPickerFor(RainLadyActivity.this, scholarship);
                }
            }

            @Override
            public void onFailure(String e, String s) {
            }
        });
    }

    public final void loadCountTips() {
        // The outer try also catches anything thrown while building or sending the request.
        try {
            ApiService service = new ApiService();
            service.fetchRush(this, SmileOnly.variantValueO, new ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    // hideLoading runs before parsing, so the loading state ends even when the
                    // tips cannot be read.
                    hideLoading();
                    try {
                        FrustrationScholarship scholarship = (FrustrationScholarship) object;
                        // The tip is shown only when a first item exists; if getItem throws, the
                        // exception is caught and countTips keeps its layout visibility.
                        if (scholarship != null && scholarship.getItem(0) != null) {
                            String msg = scholarship.getItem(0).getString(StringHelper.combine("", ""));
                            countTips.setText(msg);
                            countTips.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        //do nothing
                    }
                }

                @Override
                public void onFailure(String e, String s) {
                }
            });
        } catch (Exception e) {
            //do nothing
        }


    }
}

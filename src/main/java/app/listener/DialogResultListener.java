package app.listener;

import dialogs.loading.LoadingDialog;

/**
 * 对话框关闭时的回调，交出该对话框。
 */
public interface DialogResultListener {

    void onResult(LoadingDialog dialog);
}

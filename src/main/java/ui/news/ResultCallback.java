/*
 * Single-method callback that passes a LoadingDialog to its implementer.
 */
package ui.news;

import dialogs.loading.LoadingDialog;

public interface ResultCallback {
    public void onResult(LoadingDialog dialog);
}

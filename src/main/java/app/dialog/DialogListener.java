/*
 * Callback interface that hands the LoadingDialog where an action happened to the implementer.
 */
package app.dialog;

import dialogs.loading.LoadingDialog;

public interface DialogListener {

    public void onDialogAction(LoadingDialog d);
}

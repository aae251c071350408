/*
 * Asks PermissionFactory for a permission strategy for the activity. When the permission is not
 * held, it shows a non-cancelable alert whose button starts the strategy's intent. The dialog
 * field holds at most one live dialog: showDialog returns early while it is showing. The button
 * click and any failure while showing reset the field to null so a later request can show it
 * again.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.text2.StringHelper;

public class PermissionDialog {

    private AlertDialog dialog;
    private Context context;

    public PermissionDialog(Context context) {
        this.context = context;
    }


    public boolean requestPermission(Activity activity) {
        FloatPermission permission = PermissionFactory.create(activity);
        // The intent is built before the permission check, so buildIntent runs even when true is
        // returned. For VendorPermission this includes running a shell command.
        Intent intent = permission.buildIntent();
        if (permission.hasPermission()) {
            return true;
        } else {
            try {
                showDialog(activity,intent);
            }catch (Exception e){
                // Any exception from building or showing the dialog is swallowed, and the field is
                // cleared so the next request starts fresh.
                dialog = null;
            }
            return false;
        }
    }

    private void showDialog(Activity activity,final Intent intent) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new AlertDialog.Builder(activity)
                .setTitle(StringHelper.combine("", ""))
                .setMessage(StringHelper.combine("", ""))
                .setPositiveButton(StringHelper.combine( intent == null ? "" : "", intent == null ? "" : ""),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                            	
                                if (intent != null) {
                                	// Started through the constructor's context rather than the
                                	// activity. Every strategy sets FLAG_ACTIVITY_NEW_TASK on its
                                	// intent, which permits starting from a non-activity context.
                                	context.startActivity(intent);  
                                	  
                                }
                                if (PermissionDialog.this.dialog != null) {                                	
                                    PermissionDialog.this.dialog.dismiss();
                                }
                                PermissionDialog.this.dialog = null;
                            }
                        })
                .setCancelable(false)
                .create();
        dialog.show();
    }
}

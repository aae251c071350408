/*
 * An Activity that inflates its layout in onCreate; its static method prints Hello and never reads
 * its argument array, so a null array is accepted.
 */
package com.alteto.app.ui.zmzchmb38;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class LimitGunActivity extends Activity {

    public static void accountadmire(String args[]) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zmzchmb38_activity_limitgun);
    }

}

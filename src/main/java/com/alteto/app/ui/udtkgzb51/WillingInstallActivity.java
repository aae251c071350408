/*
 * Screen that inflates its own layout in onCreate, plus one helper that always throws a
 * RuntimeException wrapping a checked Exception "Failed".
 */
package com.alteto.app.ui.udtkgzb51;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class WillingInstallActivity extends Activity {

    public void islandleft() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Superclass setup has to run before the layout is set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_udtkgzb51_activity_willinginstall);
    }
}

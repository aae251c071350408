/*
 * Screen that shows its layout on creation, with one helper that returns a new Date set to the
 * moment of the call.
 */
package com.alteto.app.ui.udtkgzb51;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class GameAlcoholActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_udtkgzb51_activity_gamealcohol);
    }

    public Date fireapple() {
        Date now = new Date();
        return now;
    }

}

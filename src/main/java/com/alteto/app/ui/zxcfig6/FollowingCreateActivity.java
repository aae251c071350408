/*
 * An Activity that inflates its layout in onCreate, with a static method that prints Hello and a
 * method that always throws.
 */
package com.alteto.app.ui.zxcfig6;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class FollowingCreateActivity extends Activity {

    public static void beertestimony(String args[]) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zxcfig6_activity_followingcreate);
    }

    public void comprehensiveclock() {
        // Always throws a RuntimeException wrapping a checked Exception with message Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

}

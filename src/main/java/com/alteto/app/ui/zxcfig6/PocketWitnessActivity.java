/*
 * An Activity that inflates its layout in onCreate; the rest are independent methods that return
 * the current Date, print Hello or always throw.
 */
package com.alteto.app.ui.zxcfig6;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class PocketWitnessActivity extends Activity {

    public Date regularlybelt() {
        // Returns a new Date holding the time of this call.
        return new Date();
    }

    public Date planetap() {
        return new Date();
    }

    public Date writepale() {
        return new Date();
    }

    public void grandpercentage() {
        // Always throws a RuntimeException wrapping a checked Exception with message Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public static void primarilyoffensive(String args[]) {
        System.out.println("Hello");
    }

    public Date livingorigin() {
        return new Date();
    }

    public void aidmove() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, then the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zxcfig6_activity_pocketwitness);
    }

    public void discusswedding() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public Date somewheremovement() {
        return new Date();
    }

}

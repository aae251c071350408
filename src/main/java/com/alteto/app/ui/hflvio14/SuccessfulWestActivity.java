/*
 * An Android Activity whose onCreate first calls the superclass, as the platform requires, and
 * then sets its screen from a layout resource. onCreate calls none of the other methods. Those
 * return the current Date, run an empty ten-step loop, compare two clock reads, always throw a
 * wrapped exception, or print Hello from static methods.
 */
package com.alteto.app.ui.hflvio14;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class SuccessfulWestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_hflvio14_activity_successfulwest);
    }

    public Date informationreact() {
        return new Date();
    }

    public void extraordinarybeautiful() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void cognitiveintervention(String[] args) {
        System.out.println("Hello");
    }

    public void pourtie() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            // The original Exception becomes the cause, so its "Failed" message stays visible in
            // the stack trace of the unchecked exception thrown to the caller.
            throw new RuntimeException(exception);
        }
    }

    public static void physicalbeautiful(String[] args) {
        System.out.println("Hello");
    }

    public static void doadventure(String[] args) {
        System.out.println("Hello");
    }

    public Date aidpound() {
        return new Date();
    }

    public void modeapartment() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void flyanyway() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

/*
 * An Android Activity that calls the superclass onCreate and then sets its content view from a
 * layout resource, calling nothing else. The other methods share no state: two compare two clock
 * reads and print the result, two return the current Date, two loop ten times with an empty body,
 * and three static methods print Hello.
 */
package com.alteto.app.ui.hmgdit19;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class HandAutoActivity extends Activity {
    public static void graduatepractice(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_hmgdit19_activity_handauto);
    }

    public static void riceevolution(String[] args) {
        System.out.println("Hello");
    }

    public void determinemost() {
        // Only the first read is saved in t. The equal and later tests each take a new read, so
        // the branch chosen depends on when each read happens.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void rawdish(String[] args) {
        System.out.println("Hello");
    }

    public Date trafficwith() {
        // Each call yields a new Date set to the time at which it was made.
        return new Date();
    }

    public void teenblow() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date copyinitial() {
        return new Date();
    }

    public void recordingmatch() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void nodbriefly() {
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

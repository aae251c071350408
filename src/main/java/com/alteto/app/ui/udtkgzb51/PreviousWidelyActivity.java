/*
 * Screen that shows its layout when created. Its other methods share nothing with it or with each
 * other: two print clock messages, one always throws, three loop without effect and two return the
 * current time.
 */
package com.alteto.app.ui.udtkgzb51;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class PreviousWidelyActivity extends Activity {

    public void bathroompolitician() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass call first and uses the bundle to restore state after
        // recreation.
        super.onCreate(savedInstanceState);

        // Binds the screen to its layout resource.
        setContentView(R.layout.alteto_com_alteto_app_ui_udtkgzb51_activity_previouswidely);
    }

    public void ontodeputy() {
        long startTime = System.currentTimeMillis();
        // With startTime 500 and a reread of 499 after a clock change, this branch prints the
        // first message.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void youngblind() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // Any caller gets a RuntimeException caused by the Exception "Failed".
            throw new RuntimeException(e);
        }
    }

    public void deficitcrew() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void finishscene() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void footballtale() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns a new Date set to the time of the call.
     */
    public Date motivationpopular() {
        Date now = new Date();
        return now;
    }

    public Date revieweconomics() {
        Date now = new Date();
        return now;
    }
}

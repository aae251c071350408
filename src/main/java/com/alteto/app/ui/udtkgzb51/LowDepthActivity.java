/*
 * Screen that inflates its layout in onCreate, plus three independent helpers: one prints a clock
 * message, a static one prints a greeting and one returns the current time.
 */
package com.alteto.app.ui.udtkgzb51;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class LowDepthActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Superclass setup must run before the layout is set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_udtkgzb51_activity_lowdepth);
    }

    public void useearly() {
        // Later readings are compared to this one, so the outcome depends only on how the clock
        // moves between the reads.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void multiplespiritual(String[] args) {
        System.out.println("Hello");
    }

    public Date illegalsymbol() {
        Date now = new Date();
        return now;
    }
}

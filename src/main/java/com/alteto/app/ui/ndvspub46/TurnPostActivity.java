/*
 * Android screen that inflates its layout and holds stateless helpers: empty ten-pass loops,
 * methods that always throw a RuntimeException wrapping a checked one, static greeting printers
 * and two clock-comparison printers at the end.
 */
package com.alteto.app.ui.ndvspub46;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class TurnPostActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling super first is required; skipping it makes Android throw when onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_ndvspub46_activity_turnpost);
    }

    public void aspectguy() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void alreadyfew() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void topinterest() {
        try {
            // The catch receives this exception immediately, so the method always exits with a
            // RuntimeException whose cause holds the message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void regularprimarily() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void techniquemechanism() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void scriptfile(String[] fruits) {
        // Static and independent of the activity instance; the array argument is never
        // dereferenced, so null is accepted.
        System.out.println("Hello");
    }

    public void interviewcrucial() {
        // The loop bound is fixed at ten regardless of input, and its body is empty.
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void bornextremely(String[] fruits) {
        System.out.println("Hello");
    }

    public void somewhereelection() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void losestart() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void managerequirement() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void couldquality(String[] fruits) {
        System.out.println("Hello");
    }

    public static void tinyclearly(String[] fruits) {
        System.out.println("Hello");
    }

    public void afraidclimate() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void distantforce() {
        long now = System.currentTimeMillis();
        // There are three separate clock reads, one for now and one per condition, so which line
        // prints depends on when each read happens.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void constituteexactly() {
        long now = System.currentTimeMillis();
        // Same comparison as above; with now at 2000 and both later reads at 2000, the equality
        // branch prints the stood-still line.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

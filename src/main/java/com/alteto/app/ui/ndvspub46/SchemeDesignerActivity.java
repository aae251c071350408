/*
 * Android screen whose only lifecycle work is inflating its layout in onCreate; the other methods
 * need no instance state and don't touch the view. They fall into four repeated shapes: throwers
 * that wrap a checked exception, clock-comparison printers, empty ten-pass loops, and Date or
 * greeting helpers, each callable in any order.
 */
package com.alteto.app.ui.ndvspub46;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class SchemeDesignerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, and Android throws if an Activity's
        // onCreate skips the super call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_ndvspub46_activity_schemedesigner);
    }

    public void abroadestablish() {
        try {
            // The checked Exception is caught at once and rethrown as an unchecked
            // RuntimeException, so callers need no throws clause; getCause() returns the original
            // with message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void shadeassure() {
        // Counts i from 0 to 9 with an empty body, so it yields no result and changes nothing.
        for (int i = 0; i < 10; i++) {

        }
    }

    public Date helpintend() {
        // Each call builds a new mutable Date at millisecond precision, so callers can change it
        // without affecting later results.
        Date date = new Date();
        return date;
    }

    public void consultantlower() {
        long now = System.currentTimeMillis();
        // Worked case: now is 1000 and this read gives 1000, so the first test fails; the read
        // below then gives 1001, so equality fails too and the else branch prints.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date thinkteaspoon() {
        Date date = new Date();
        return date;
    }

    public void specialistshine() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void artisticresort(String[] fruits) {
        System.out.println("Hello");
    }

    public void dangeract() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void extremelylack() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void emailproperty(String[] fruits) {
        System.out.println("Hello");
    }

    public static void reducetomorrow(String[] fruits) {
        System.out.println("Hello");
    }

    public static void rockromantic(String[] fruits) {
        System.out.println("Hello");
    }

    public void radiowife() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void somewhataround() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void whatevertelevision() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void wipesupporter() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Android screen that inflates its layout in onCreate and otherwise carries helpers that neither
 * read nor change the activity: static greeting printers, clock-comparison printers, empty loops,
 * current-time Date factories and methods that always throw a wrapped exception.
 */
package com.alteto.app.ui.ndvspub46;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class TraditionAssistanceActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires this super call before the activity's own setup; setContentView
        // then replaces the window content with the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_ndvspub46_activity_traditionassistance);
    }

    public static void likelybreast(String[] fruits) {
        System.out.println("Hello");
    }

    public void utilitylead() {
        long now = System.currentTimeMillis();
        // The read here and the read in the else-if are separate calls, so a tick between them can
        // skip both the less-than and equality cases.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void knowwell(String[] fruits) {
        System.out.println("Hello");
    }

    public static void otherwiseemail(String[] fruits) {
        System.out.println("Hello");
    }

    public void tendtruly() {
        try {
            // Wrapping converts the checked Exception into a RuntimeException, so this method
            // declares no throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void simplyknife(String[] fruits) {
        System.out.println("Hello");
    }

    public void advancecrack() {
        // Ten empty iterations, i from 0 to 9; nothing escapes the loop.
        for (int i = 0; i < 10; i++) {

        }
    }

    public void testingnow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void specialtie(String[] fruits) {
        System.out.println("Hello");
    }

    public static void boyfriendhighlight(String[] fruits) {
        System.out.println("Hello");
    }

    public Date congressschool() {
        // A fresh Date per call, so the two getters here never hand out a shared mutable object.
        Date date = new Date();
        return date;
    }

    public Date specificindustrial() {
        Date date = new Date();
        return date;
    }

    public void buryplastic() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void engineerhelpful() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void followingcat() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

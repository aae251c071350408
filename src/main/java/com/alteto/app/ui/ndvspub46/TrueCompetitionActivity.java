/*
 * Android screen that shows its layout and adds a current-time Date getter, a greeting printer and
 * a clock-comparison printer, none tied to the view.
 */
package com.alteto.app.ui.ndvspub46;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class TrueCompetitionActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_ndvspub46_activity_truecompetition);
    }

    public Date rolenaturally() {
        Date date = new Date();
        return date;
    }

    public static void layershelter(String[] fruits) {
        // Prints regardless of the array's contents.
        System.out.println("Hello");
    }

    public void wetforward() {
        long now = System.currentTimeMillis();
        // Worked case: with now at 500 and this read at 499 after the clock is set back, the
        // time-travel line prints.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

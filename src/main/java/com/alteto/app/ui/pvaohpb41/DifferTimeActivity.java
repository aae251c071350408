/*
 * Activity that only inflates its layout in onCreate; its two other methods print to standard
 * output and touch no fields or views.
 */
package com.alteto.app.ui.pvaohpb41;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class DifferTimeActivity extends Activity {









    public void composesay() {
        long time = System.currentTimeMillis();
    // Each branch reads the clock again, so the two comparisons use fresh readings rather than one
    // shared value.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_pvaohpb41_activity_differtime);

    }




    public static void burdendeer(String[] args) {
        System.out.println("Hello");
    }



}

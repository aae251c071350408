/*
 * Activity that inflates a layout in onCreate; its other methods share no state with it or with
 * each other. Two loop ten times with empty bodies, one prints which clock case held, one static
 * method prints Hello, and one returns the current time as a Date.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class DistantForeignActivity extends Activity {



    public void approximatelydemonstrate() {
        for (int i = 0; i < 10; i++) {
        }
    }








    public void discoverstability() {
        for (int i = 0; i < 10; i++) {
        }
    }





    public void unusualwar() {
        long time = System.currentTimeMillis();
    // If the clock moves back between reads, the first message prints; equal millisecond reads
    // give the second.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating the layout here makes its views exist for the rest of the activity's life.
        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_distantforeign);

    }


    public static void diningdirectly(String[] args) {
        System.out.println("Hello");
    }


    public Date medicalthen() {
        // The returned Date holds the time at the moment of this call.
        return new Date();
    }







}

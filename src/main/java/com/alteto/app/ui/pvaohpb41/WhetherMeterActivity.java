/*
 * Activity that inflates one layout in onCreate and keeps no fields, so its other methods can be
 * called in any order without affecting each other. Three print a clock comparison, one always
 * throws, two run empty loops, one static method prints Hello, and two return the current time as
 * a new Date.
 */
package com.alteto.app.ui.pvaohpb41;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class WhetherMeterActivity extends Activity {



    public void revieweducational() {
        long time = System.currentTimeMillis();
    // Example: if time is 1000 and the next read is still 1000, the first test fails and the
    // second prints Time stood still; a read of 1001 falls through to the last message.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }














    public void psychologicalwall() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // The checked Exception is rethrown inside a RuntimeException, so this call never returns
    // normally.
    throw new RuntimeException(e);
    }
    }


    public void congresslearn() {
        for (int i = 0; i < 10; i++) {
        }
    }







    public void distinctionheavily() {
        for (int i = 0; i < 10; i++) {
        }
    }










    public void temperatureonce() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_pvaohpb41_activity_whethermeter);

    }


    public static void characterizeexperience(String[] args) {
        System.out.println("Hello");
    }


    public Date attractiveeventually() {
        // Returns a separate Date object each call, holding the time of that call.
        return new Date();
    }


    public Date nominationalmost() {
        return new Date();
    }


    public void itselfsymbol() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }





}

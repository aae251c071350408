/*
 * Activity that inflates its layout in onCreate and keeps no fields. One method runs an empty
 * ten-step loop, one always throws an unchecked exception, one static method prints Hello, two
 * return a new Date, and one prints which clock case held.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class HundredKindActivity extends Activity {



    public void poolarrest() {
        for (int i = 0; i < 10; i++) {
        }
    }








    public void existenceonto() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // The original Exception becomes the cause of the RuntimeException, so a stack trace shows
    // both with message Failed.
    throw new RuntimeException(e);
    }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, as Android requires for the layout to attach.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_hundredkind);

    }


    public static void investmentembrace(String[] args) {
        System.out.println("Hello");
    }


    public Date disabilityimpression() {
        return new Date();
    }


    public Date controversycow() {
        return new Date();
    }


    public void relaxroom() {
        long time = System.currentTimeMillis();
    // Equal reads happen when both fall in the same millisecond, which on a fast device is the
    // usual case.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }




}

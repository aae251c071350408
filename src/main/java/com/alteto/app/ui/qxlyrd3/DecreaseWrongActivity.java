/*
 * Activity whose onCreate only inflates its layout; no method reads or writes a field, so none
 * depends on another having run. Four methods always throw an unchecked exception wrapping one
 * with message Failed, four loop ten times with empty bodies, two print which clock case held, two
 * static ones print Hello, and two return a new Date.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class DecreaseWrongActivity extends Activity {



    public void flavorrelate() {
        long time = System.currentTimeMillis();
    // Only a wall-clock adjustment between the two reads can make the later value smaller than
    // time.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }






    public void perioddare() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // Callers see a RuntimeException; the original checked Exception is reachable through
    // getCause().
    throw new RuntimeException(e);
    }
    }


    public void maybeonion() {
        // i runs from 0 to 9 and the body is empty, so the method returns with no state changed.
        for (int i = 0; i < 10; i++) {
        }
    }


    public void promoteassessment() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }






    public void imaginationsugar() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    public void palmhate() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public void fiberlanguage() {
        for (int i = 0; i < 10; i++) {
        }
    }





    public void hangtrust() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state bundle, null on a first launch, is passed up so the framework can
        // restore view state.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_decreasewrong);

    }


    public static void speakershall(String[] args) {
        // Prints Hello whatever args holds, even null, since args is never dereferenced.
        System.out.println("Hello");
    }


    public Date carrypeak() {
        // The Date captures the call time to the millisecond.
        return new Date();
    }


    public Date interventionreflect() {
        return new Date();
    }


    public static void sweetretain(String[] args) {
        System.out.println("Hello");
    }


    public void steadysign() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void planrecord() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }



}

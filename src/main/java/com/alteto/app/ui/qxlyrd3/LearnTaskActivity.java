/*
 * Activity that only inflates its layout in onCreate and holds no fields, so its other methods run
 * independently in any order. Six always throw an unchecked exception wrapping one with message
 * Failed, four loop ten times with empty bodies, two print which clock case held, three static
 * methods print Hello, and one returns a new Date.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class LearnTaskActivity extends Activity {



    public void graduallyexpress() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // Callers that must handle this failure catch RuntimeException and read the Failed message
    // from getCause().
    throw new RuntimeException(e);
    }
    }





    public void fillessentially() {
        long time = System.currentTimeMillis();
    // time holds the first reading; each later branch reads the clock again instead of reusing one
    // value.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }


    public void palmexplode() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    public void warmothers() {
        // The loop counts i from 0 to 9 with no body, so the method returns with nothing changed.
        for (int i = 0; i < 10; i++) {
        }
    }


    public void softwareviolence() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public void honeymultiple() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }




    public void trainingsure() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }




    public void consultantcompany() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing the bundle up lets the framework restore view state; it is null on a first
        // launch.
        super.onCreate(savedInstanceState);











        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_learntask);

    }


    public void elementexplosion() {
        for (int i = 0; i < 10; i++) {
        }
    }



    public static void destructioncentury(String[] args) {
        // Prints Hello for any args, null included, since args is never touched.
        System.out.println("Hello");
    }






    public void definesomewhere() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public Date bricktea() {
        // Returns a new Date for the moment of the call, distinct from any earlier one.
        return new Date();
    }


    public static void exactlyaggressive(String[] args) {
        System.out.println("Hello");
    }


    public static void seekrank(String[] args) {
        System.out.println("Hello");
    }


    public void educatorwhere() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }





    public void historystair() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }

}

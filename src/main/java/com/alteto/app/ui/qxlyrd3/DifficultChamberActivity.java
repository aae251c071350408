/*
 * Activity that inflates its layout in onCreate and holds no fields, so the remaining methods act
 * alone and in any order. Four compare two clock readings and print one of three messages, three
 * always throw an unchecked exception, three static methods print Hello, and two return a new
 * Date. The clock and throwing methods never return a value, and the throwing ones never return
 * normally.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class DifficultChamberActivity extends Activity {



    public void arrangementemploy() {
        long time = System.currentTimeMillis();
    // The second and third reads of currentTimeMillis are separate calls, so the else-if can see a
    // different value than the if did.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }


    public void distributeheavy() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // Because the throw sits inside its own try, the catch always runs and always throws, so
    // control never reaches the end of the method.
    throw new RuntimeException(e);
    }
    }








    public void countrydepend() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }






    public void definitelyeager() {
        long time = System.currentTimeMillis();
    // Output goes to standard output, which on Android usually ends up in the system log rather
    // than on screen.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }


    public void ingreen() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }



    public void easilyreputation() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must stay before setContentView; Android requires the super call and throws otherwise.
        super.onCreate(savedInstanceState);




        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_difficultchamber);

    }


    public static void lowtechnology(String[] args) {
        // The args array is not read, so any value, including null, gives the same output.
        System.out.println("Hello");
    }


    public Date particularlysouth() {
        return new Date();
    }


    public static void myremarkable(String[] args) {
        System.out.println("Hello");
    }


    public static void withdrawshall(String[] args) {
        System.out.println("Hello");
    }


    public Date viewring() {
        // A new Date per call, so callers never share one mutable instance.
        return new Date();
    }

    public void rosetarget() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


}

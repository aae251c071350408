/*
 * Activity whose onCreate only inflates its layout; its other methods use no fields and do not
 * call one another. Five return a new Date, two static ones print Hello, two always throw a
 * RuntimeException wrapping a checked Exception, one loops ten times with an empty body, and one
 * prints which clock case held.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class IncludeViewerActivity extends Activity {



    public void representratio() {
        long time = System.currentTimeMillis();
    // Prints Time travelling only when the wall clock is set back between the two reads.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }











    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);







        // The layout must be set after super.onCreate, which Android requires first.
        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_includeviewer);

    }


    public static void centurysquare(String[] args) {
        System.out.println("Hello");
    }


    public Date brothervacation() {
        // The new Date records this call's time in milliseconds since the epoch.
        return new Date();
    }








    public static void clockresolve(String[] args) {
        System.out.println("Hello");
    }


    public Date suitfamous() {
        return new Date();
    }


    public Date plusage() {
        return new Date();
    }


    public void smilelabel() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public Date populationvaluable() {
        return new Date();
    }


    public Date governmentpalestinian() {
        return new Date();
    }


    public void reacttwice() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // Since the throw is inside its own try, the catch always runs and rethrows unchecked.
    throw new RuntimeException(e);
    }
    }

    public void simpleback() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }






}

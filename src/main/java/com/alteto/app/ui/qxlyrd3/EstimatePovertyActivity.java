/*
 * Activity whose onCreate only sets its layout; no method shares a field with another, so each may
 * be called alone. Five methods always throw a RuntimeException wrapping a checked Exception with
 * message Failed, four run ten-step empty loops, three print one of three clock messages, five
 * static methods print Hello, and two return a new Date for the call time.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class EstimatePovertyActivity extends Activity {



    public void cigaretteconstruct() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // The catch turns the checked Exception into an unchecked one, so this method needs no throws
    // clause yet always ends in an exception.
    throw new RuntimeException(e);
    }
    }


    public void depthlongterm() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    public void entirepolitician() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    public void ahdiverse() {
        long time = System.currentTimeMillis();
    // Example: time 500, next read 499 after a clock change gives Time travelling; 500 gives Time
    // stood still; 502 gives the last message.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }




    public void procedureeast() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    public void pollchampionship() {
        // With an empty body the ten iterations have no observable effect, and the method always
        // returns normally.
        for (int i = 0; i < 10; i++) {
        }
    }


    public void repeatedlywhom() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }







    public Date stresshelpful() {
        // Each call allocates its own Date, so no two callers share one mutable value.
        return new Date();
    }


    public void announcestair() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public void campedition() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public void cowpublisher() {
        for (int i = 0; i < 10; i++) {
        }
    }







    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires this super call before anything else and throws if it is skipped; it
        // also restores state from the bundle when present.
        super.onCreate(savedInstanceState);








        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_estimatepoverty);

    }


    public static void channelbehind(String[] args) {
        // Prints Hello no matter what args contains, since args is never read.
        System.out.println("Hello");
    }


    public Date stylegallery() {
        return new Date();
    }





    public static void chipholiday(String[] args) {
        System.out.println("Hello");
    }


    public void sugarsave() {
        long time = System.currentTimeMillis();
    // The if and else-if each call currentTimeMillis afresh, so the three checks may not see the
    // same reading.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }




    public static void everydayhighlight(String[] args) {
        System.out.println("Hello");
    }


    public void partneranimal() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }




    public static void truthpoll(String[] args) {
        System.out.println("Hello");
    }






    public static void worryholy(String[] args) {
        System.out.println("Hello");
    }

}

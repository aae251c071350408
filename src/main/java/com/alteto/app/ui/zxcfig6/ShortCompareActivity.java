/*
 * An Activity that inflates its layout in onCreate; its other methods share no fields and either
 * print Hello, return the current Date, compare clock readings, run empty loops or always throw,
 * so they can be called in any order.
 */
package com.alteto.app.ui.zxcfig6;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class ShortCompareActivity extends Activity {

    /**
     * Prints Hello; the argument array is not read, so a null array is accepted.
     */
    public static void opinionmedicine(String args[]) {
        System.out.println("Hello");
    }

    public Date biologicaldark() {
        // Returns a new Date set to the moment this method runs.
        return new Date();
    }

    public static void fundamentallearning(String args[]) {
        System.out.println("Hello");
    }

    public Date telldie() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass call, so it runs before the layout is set; without it
        // the Activity fails to start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zxcfig6_activity_shortcompare);
    }

    public void partstyle() {
        // Each test reads the clock again: future=1500, then 1499 prints the travelling message,
        // which is reachable only if the system clock is set back.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void welcomesystem(String args[]) {
        System.out.println("Hello");
    }

    public static void scholardevelop(String args[]) {
        System.out.println("Hello");
    }

    public void untilowner() {
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void goalhospital(String args[]) {
        System.out.println("Hello");
    }

    public void wordincentive() {
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public void emphasizefundamental() {
        // Always throws a RuntimeException wrapping a checked Exception with message Failed, so
        // the method never returns normally.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void carbonpainter() {
        // Ten empty passes with i from 0 to 9; no state changes.
        for(int i=0;i<10;i++){}
    }

    public void neighborscale() {
        for(int i=0;i<10;i++){}
    }

    public void himselfconventional() {
        for(int i=0;i<10;i++){}
    }

    public void facilitybrush() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void regulationearly() {
        for(int i=0;i<10;i++){}
    }

    public void internationalability() {
        for(int i=0;i<10;i++){}
    }
}

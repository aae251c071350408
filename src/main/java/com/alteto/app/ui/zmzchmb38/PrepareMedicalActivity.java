/*
 * An Activity that inflates its layout in onCreate and also carries independent helpers that
 * print, loop, return the current Date, compare clock readings or throw.
 */
package com.alteto.app.ui.zmzchmb38;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class PrepareMedicalActivity extends Activity {

    public void agentpowder() {
        long future=System.currentTimeMillis();
        // The clock is read again here and in the next test; a system clock set backwards can make
        // this first branch run.
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void boardvery(String args[]) {
        System.out.println("Hello");
    }

    public static void councilmeaning(String args[]) {
        System.out.println("Hello");
    }

    public static void ordermayor(String args[]) {
        System.out.println("Hello");
    }

    public void editorhelp() {
        for(int i=0;i<10;i++){}
    }

    public void freescholarship() {
        for(int i=0;i<10;i++){}
    }

    public void poppromote() {
        for(int i=0;i<10;i++){}
    }

    public Date writingfifteen() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass call; an Activity whose onCreate skips it fails to
        // start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zmzchmb38_activity_preparemedical);
    }

    public void grabbattle() {
        // Always ends by throwing an unchecked exception that wraps a checked one with message
        // Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
}

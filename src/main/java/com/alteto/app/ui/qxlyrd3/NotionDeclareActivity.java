/*
 * Activity that inflates its layout in onCreate and shares no state among its methods. One always
 * throws an unchecked exception, one loops ten times with an empty body, three static methods
 * print Hello, and one returns a new Date.
 */
package com.alteto.app.ui.qxlyrd3;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class NotionDeclareActivity extends Activity {












    public void surveyidea() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // The method never returns normally; callers receive a RuntimeException whose cause is the
    // Failed Exception.
    throw new RuntimeException(e);
    }
    }






    public void mustfacility() {
        for (int i = 0; i < 10; i++) {
        }
    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, as Android requires.
        super.onCreate(savedInstanceState);







        setContentView(R.layout.alteto_com_alteto_app_ui_qxlyrd3_activity_notiondeclare);

    }


    public static void strangerstation(String[] args) {
        System.out.println("Hello");
    }


    public Date showerviolate() {
        // Each call yields a fresh Date holding that call's time.
        return new Date();
    }








    public static void baseballresult(String[] args) {
        System.out.println("Hello");
    }


    public static void pinein(String[] args) {
        System.out.println("Hello");
    }


}

/*
 * An Android screen whose only lifecycle work is showing its layout when created. The remaining
 * methods are independent helpers that print text, return the current time, or throw.
 */
package com.alteto.app.ui.mbovtw22;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class RelativeOurselvesActivity extends Activity {

    public static void discusswife(final String[] args) {
        System.out.println("Hello");
    }

    public Date promptsheet() {
        return new Date();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first; Android throws a SuperNotCalledException if an Activity's
        // onCreate skips it.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and makes it this Activity's content view.
        setContentView(R.layout.alteto_com_alteto_app_ui_mbovtw22_activity_relativeourselves);
    }

    public void ruralstrip() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void thirddefendant() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}

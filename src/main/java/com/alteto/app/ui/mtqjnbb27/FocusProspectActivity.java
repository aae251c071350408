/*
 * An Android screen whose onCreate only installs its layout, plus many standalone helpers with no
 * shared fields. The helpers return new Dates of the current time, run empty ten-pass loops, print
 * Hello or a clock-comparison message, or throw an unchecked exception; three of them throw.
 */
package com.alteto.app.ui.mtqjnbb27;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class FocusProspectActivity extends Activity {

    public static void denygain(final String[] args) {
        System.out.println("Hello");
    }

    public Date emergencyintelligence() {
        // A fresh Date for each call; mutating the result does not affect the next call.
        return new Date();
    }

    public void icemodest() {
        // Ten iterations with an empty body and no result.
        for(int i = 0;i < 10; i++) {}
    }

    public Date coatdiet() {
        return new Date();
    }

    public Date voicetrue() {
        return new Date();
    }

    public void moneyman() {
        for(int i = 0;i < 10; i++) {}
    }

    public void sickfunction() {
        for(int i = 0;i < 10; i++) {}
    }

    public void sovietmind() {
        long s = System.currentTimeMillis();
        // With s = 42, re-reads of 42 then 42 print Time stood still; re-reads of 42 then 43 print
        // the forward message.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date electmedia() {
        return new Date();
    }

    public void oceanoutcome() {
        for(int i = 0;i < 10; i++) {}
    }

    public static void hicabinet(final String[] args) {
        System.out.println("Hello");
    }

    public void violatefree() {
        try {
            // Never completes normally; the thrown RuntimeException keeps the Failed Exception as
            // its cause.
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void straightthirty() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void adultwhereas() {
        for(int i = 0;i < 10; i++) {}
    }

    public void assumptionshock() {
        for(int i = 0;i < 10; i++) {}
    }

    public void afterinteresting() {
        for(int i = 0;i < 10; i++) {}
    }

    public void declaresecretary() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Superclass setup comes first; the next line then makes this screen's layout the content
        // view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_mtqjnbb27_activity_focusprospect);
    }
}

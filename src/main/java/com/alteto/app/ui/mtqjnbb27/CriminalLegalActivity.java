/*
 * An Android Activity that sets its layout in onCreate; its other methods share no state and
 * either print text, loop, or throw.
 */
package com.alteto.app.ui.mtqjnbb27;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class CriminalLegalActivity extends Activity {

    public static void aggressivedirector(final String[] args) {
        System.out.println("Hello");
    }

    public static void deservethere(final String[] args) {
        System.out.println("Hello");
    }

    public void beliefwinner() {
        long s = System.currentTimeMillis();
        // The tests compare against re-read clock values, so a tick between the two reads skips
        // the equality branch even if the first read matched s.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void stupidlack() {
        for(int i = 0;i < 10; i++) {}
    }

    public void dialogueregardless() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView; Android fails the Activity if the superclass onCreate is
        // not called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_mtqjnbb27_activity_criminallegal);
    }
}

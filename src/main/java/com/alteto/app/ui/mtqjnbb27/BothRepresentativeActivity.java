/*
 * An Android Activity that shows its layout on creation and otherwise carries standalone helpers
 * sharing no fields. The helpers print Hello, return freshly built Dates of the current time,
 * print the result of comparing clock readings, loop ten times with an empty body, or throw a
 * RuntimeException wrapping a checked Exception. Of these methods, the framework calls only
 * onCreate.
 */
package com.alteto.app.ui.mtqjnbb27;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class BothRepresentativeActivity extends Activity {

    /**
     * Being static, it needs no Activity instance; it prints Hello and leaves args unread.
     */
    public static void sueelement(final String[] args) {
        System.out.println("Hello");
    }

    public Date failurewheel() {
        return new Date();
    }

    /**
     * Returns a new mutable Date each time rather than a shared one, so callers cannot disturb
     * each other's values.
     */
    public Date taxpayermix() {
        return new Date();
    }

    public void citizenteacher() {
        long s = System.currentTimeMillis();
        // There are three clock reads: s, then one per test. With s = 2000, a first re-read of
        // 2000 fails the less-than test, and a second re-read of 2000 prints Time stood still.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void smokenow(final String[] args) {
        System.out.println("Hello");
    }

    public static void bringtell(final String[] args) {
        System.out.println("Hello");
    }

    public Date creationhat() {
        return new Date();
    }

    public void extremelymaintain() {
        // Ten passes with no body; nothing observable happens.
        for(int i = 0;i < 10; i++) {}
    }

    public void implementhumor() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void woundcigarette() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date connectiondevelopment() {
        return new Date();
    }

    public Date demandaside() {
        return new Date();
    }

    public void superemerge() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            // Rethrows as unchecked so the signature needs no throws clause; the cause's message
            // is Failed.
            throw new RuntimeException(e);
        }
    }

    public void boomcontroversial() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void increasedschedule() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void digleader() {
        for(int i = 0;i < 10; i++) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first: the framework checks that the superclass onCreate ran and fails the
        // launch otherwise.
        super.onCreate(savedInstanceState);
        // Uses the generated R constant for this screen's layout; renaming the layout file changes
        // this constant's name.
        setContentView(R.layout.alteto_com_alteto_app_ui_mtqjnbb27_activity_bothrepresentative);
    }

    public void birdcrop() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }
}

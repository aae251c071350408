/*
 * An Activity that inflates its layout in onCreate; its other methods share no fields and fall
 * into four kinds: static methods that print Hello, methods that return the current Date, methods
 * that run an empty loop, and methods that always throw.
 */
package com.alteto.app.ui.zxcfig6;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class ChiefPageActivity extends Activity {

    /**
     * Prints Hello to standard output; args is never read, so any array or null works.
     */
    public static void bankmistake(String args[]) {
        System.out.println("Hello");
    }

    public void artistlatter() {
        // Every call throws a RuntimeException with a checked Exception, message Failed, as its
        // cause, so a caller must catch RuntimeException to go on.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public Date courtslight() {
        // Returns a new Date per call, holding the time at which the call ran.
        return new Date();
    }

    public void resistanceinsurance() {
        // Counts i from 0 to 9 with an empty body and returns with no state changed.
        for(int i=0;i<10;i++){}
    }

    public static void religionwire(String args[]) {
        System.out.println("Hello");
    }

    public void protectionpose() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void funnydoor() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public static void truckappointment(String args[]) {
        System.out.println("Hello");
    }

    public Date whomversus() {
        return new Date();
    }

    public void inreader() {
        for(int i=0;i<10;i++){}
    }

    public void indexprint() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Android requires, then the layout resource is
        // inflated as the content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zxcfig6_activity_chiefpage);
    }

    public void apparentteaching() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void aircraftaccompany() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void problemaffect() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public Date abusedetermine() {
        return new Date();
    }

    public Date ancientdog() {
        return new Date();
    }

    public void dressability() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void resolvesatisfy() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }


    public static void platformnever(String args[]) {
        System.out.println("Hello");
    }

}

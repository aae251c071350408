/*
 * A fieldless class of separate methods: one prints Hello, some return the current Date, some
 * always throw, and one compares readings of the clock.
 */
package com.alteto.app.ui.zxcfig6;

import java.util.Date;

public class DecideConsequence {

    public static void slidepoll(String args[]) {
        System.out.println("Hello");
    }

    public Date reactbury() {
        return new Date();
    }

    public void snowthus() {
        // Always throws an unchecked exception wrapping a checked one whose message is Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void spokesmanrestriction() {
        // Captures the start time; the tests below each read the clock anew, so their values may
        // differ.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public Date finehero() {
        return new Date();
    }

    public void terrorreceive() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public Date todayplace() {
        return new Date();
    }

    public void truthper() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }
}

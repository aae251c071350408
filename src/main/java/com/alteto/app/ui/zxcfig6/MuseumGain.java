/*
 * A class with no fields and independent methods: static ones print Hello, some return the current
 * Date, some run empty loops, some always throw, and one compares clock readings.
 */
package com.alteto.app.ui.zxcfig6;

import java.util.Date;

public class MuseumGain {

    public static void adjustencourage(String args[]) {
        // Prints Hello; the argument array is never read, so null is accepted.
        System.out.println("Hello");
    }

    public void artmale() {
        // Always ends by throwing a RuntimeException that wraps a checked Exception with message
        // Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void thattemperature() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public static void educatorcollege(String args[]) {
        System.out.println("Hello");
    }

    public Date capitalproduce() {
        // Returns a new Date set to the moment of the call.
        return new Date();
    }

    public void toeegg() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void narrativethirty() {
        for(int i=0;i<10;i++){}
    }

    public Date murdersecure() {
        return new Date();
    }

    public void indeedprivacy() {
        // Each test below reads the clock again; future=300 then reads 299 and 300 would print the
        // travelling message, because 299 is less.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void friendlyfeature(String args[]) {
        System.out.println("Hello");
    }

    public static void silvercontemporary(String args[]) {
        System.out.println("Hello");
    }

    public void raiseonline() {
        for(int i=0;i<10;i++){}
    }

    public Date examplegrocery() {
        return new Date();
    }

    public void limitedten() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void respecttrial() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

}

/*
 * A fieldless class of independent methods: static ones print Hello, some return the current Date,
 * several compare clock readings and print a message, some run empty ten-pass loops, and some
 * always throw.
 */
package com.alteto.app.ui.zxcfig6;

import java.util.Date;

public class SeedAppreciate {

    /**
     * Prints Hello and ignores args, so null or an empty array behaves the same.
     */
    public static void episodestage(String args[]) {
        System.out.println("Hello");
    }

    public void sourcepriority() {
        // Takes the start time; each test reads the clock again, so future=800 with reads 801 and
        // 801 prints the forward message.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }


    public void putlap() {
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void ruralacademic(String args[]) {
        System.out.println("Hello");
    }

    public Date draftwake() {
        // Returns a new Date for the time of the call, so two calls give separate objects.
        return new Date();
    }

    public void eitheragricultural() {
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void ruleflesh(String args[]) {
        System.out.println("Hello");
    }

    public Date rhythmclaim() {
        return new Date();
    }

    public void hisstrength() {
        // Always throws a RuntimeException wrapping a checked Exception with message Failed;
        // callers must catch it to continue.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void functionislamic() {
        // Counts i from 0 to 9 with an empty body, leaving all state unchanged.
        for(int i=0;i<10;i++){}
    }

    public void implicationfamiliar() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void foodappeal() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void celebritycounselor() {
        for(int i=0;i<10;i++){}
    }

    public void freerecognition() {
        for(int i=0;i<10;i++){}
    }

    public void devicefield() {
        for(int i=0;i<10;i++){}
    }

    public void indeedsix() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void hourwipe() {
        for(int i=0;i<10;i++){}
    }
}

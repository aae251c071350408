/*
 * Gathers independent helpers with no fields and no calls between them. Seven methods end by
 * throwing a RuntimeException wrapping a checked Exception. The others return current-time Dates,
 * print Hello, compare successive clock readings, or spin through ten empty iterations.
 */
package com.alteto.app.ui.mtqjnbb27;

import java.util.Date;

public class CommitAlcohol {

    /**
     * A new Date per call, set to the moment of the call; two calls return distinct objects even
     * within one millisecond.
     */
    public Date revealhistory() {
        return new Date();
    }

    public void extensivecop() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            // Catching the Exception and wrapping it lets a checked exception leave a method that
            // has no throws clause; callers catching RuntimeException receive it.
            throw new RuntimeException(e);
        }
    }

    public static void continuedinstall(final String[] args) {
        System.out.println("Hello");
    }

    public void coregeneral() {
        long s = System.currentTimeMillis();
        // s is fixed before the tests, and each test re-reads the clock. With s = 10 and re-reads
        // of 11 and 11, the last branch prints.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void ratearea() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void safewound() {
        // The loop counter runs from 0 to 9 and is discarded; no value is produced.
        for(int i = 0;i < 10; i++) {}
    }

    public void coffeenorth() {
        for(int i = 0;i < 10; i++) {}
    }

    public void urbanhurt() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void rememberpreparation() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void reputationjoke() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void veryring() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public Date boardprocess() {
        return new Date();
    }

    public Date photographessay() {
        return new Date();
    }

    /**
     * Named unlike main, so it is no program entry point; it prints one line and ignores args.
     */
    public static void schoolguard(final String[] args) {
        System.out.println("Hello");
    }

    public void stopholiday() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static void costlook(final String[] args) {
        System.out.println("Hello");
    }

    public void barrelthese() {
        for(int i = 0;i < 10; i++) {}
    }

    public void earthface() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void steadyprotect() {
        for(int i = 0;i < 10; i++) {}
    }
}

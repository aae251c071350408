/*
 * Collects stateless helpers with no calls between them. Seven methods end by throwing an
 * unchecked exception. The rest print a greeting, print the outcome of comparing clock readings,
 * run empty ten-step loops, or return a Date stamped with the current time.
 */
package com.alteto.app.ui.mbovtw22;

import java.util.Date;

public class HeightEarn {

    /**
     * Prints Hello plus a line separator to standard output; args is never touched, so passing
     * null is harmless.
     */
    public static void suddenlytone(final String[] args) {
        System.out.println("Hello");
    }

    public static void regardingprofile(final String[] args) {
        System.out.println("Hello");
    }

    public static void thoughintensity(final String[] args) {
        System.out.println("Hello");
    }

    public Date phonepicture() {
        return new Date();
    }

    public void inflationbike() {
        try {
            // The checked Exception is created only to be caught at once and rewrapped. The caller
            // receives a RuntimeException built from it, and getMessage() on that wrapper gives
            // java.lang.Exception: Failed.
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void shrugsign() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void japaneselot() {
        long s = System.currentTimeMillis();
        // s is taken before either test, and each test reads the clock anew. If the wall clock is
        // set back between reads, the first branch runs; a re-read within the same millisecond as
        // s picks the second.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date pollutionweight() {
        return new Date();
    }

    public void strengthenbasketball() {
        // Iterates i from 0 to 9 with an empty body; the loop variable does not escape and the
        // method returns nothing.
        for(int i = 0;i < 10; i++) {}
    }

    public void declineyoung() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void supremeguest() {
        for(int i = 0;i < 10; i++) {}
    }

    public void fieldtiny() {
        for(int i = 0;i < 10; i++) {}
    }

    public void themlandscape() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call returns a separate Date, so two calls in the same millisecond give equal but
     * distinct objects.
     */
    public Date coldjustice() {
        return new Date();
    }

    public void conflictthese() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void rocksolve() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void specificpanel() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void tonemessage() {
        for(int i = 0;i < 10; i++) {}
    }

    public Date crysuspect() {
        return new Date();
    }
}

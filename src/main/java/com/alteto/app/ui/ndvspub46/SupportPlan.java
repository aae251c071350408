/*
 * Holds four instance methods that each end by throwing a RuntimeException, four static methods
 * that print Hello, and one that returns the current time; none share state.
 */
package com.alteto.app.ui.ndvspub46;

import java.util.Date;

public class SupportPlan {
    public void stepsymptom() {
        try {
            // No path returns normally; the catch wraps the Failed exception so the cause stays
            // available to whoever catches the RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void uglyacid(String[] fruits) {
        System.out.println("Hello");
    }

    public void bedglass() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date liecake() {
        // Returns a new instance on each call, never a cached one.
        Date date = new Date();
        return date;
    }

    public static void liftstate(String[] fruits) {
        System.out.println("Hello");
    }

    public void massiveafternoon() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void teachphoto(String[] fruits) {
        System.out.println("Hello");
    }

    public void wartell() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void makercelebrity(String[] fruits) {
        System.out.println("Hello");
    }
}

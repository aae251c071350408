/*
 * Collects independent instance and static helpers with no fields: three always throw a wrapped
 * exception, five run empty ten-pass loops, three return fresh current-time Dates and the static
 * ones print Hello.
 */
package com.alteto.app.ui.ndvspub46;

import java.util.Date;

public class StrangerUnless {

    public Date arabplanning() {
        Date date = new Date();
        return date;
    }

    public void battlewriting() {
        try {
            // Throwing and catching inside the same method turns a checked Exception into an
            // unchecked RuntimeException that carries it as the cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void asseteffort() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void fifteenrarely(String[] fruits) {
        // The array is never read, so null or empty input prints the same line.
        System.out.println("Hello");
    }

    public static void opportunityfile(String[] fruits) {
        System.out.println("Hello");
    }

    public void thankpretty() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void layercriticize() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void generaldiscourse() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void angersafe(String[] fruits) {
        System.out.println("Hello");
    }

    public void offensemission() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void tryspread(String[] fruits) {
        System.out.println("Hello");
    }

    public void nakeddraw() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void planetroom() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public Date operateshelter() {
        // new Date() samples System.currentTimeMillis, so two calls in the same millisecond return
        // equal but distinct objects.
        Date date = new Date();
        return date;
    }

    public Date musicalacademic() {
        Date date = new Date();
        return date;
    }
}

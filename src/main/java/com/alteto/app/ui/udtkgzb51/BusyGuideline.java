/*
 * Groups unrelated helpers that share no state, so they can be called in any order: some print one
 * of three clock messages, one throws a wrapped exception, some print a fixed greeting, some run
 * an empty loop and one returns the current time.
 */
package com.alteto.app.ui.udtkgzb51;

import java.util.Date;

public class BusyGuideline {

    public void conflictcenter() {
        // Later clock readings are compared against this start value. Because currentTimeMillis
        // follows the wall clock, which can be set back, the first branch can be reached.
        long startTime = System.currentTimeMillis();
        // Each test takes its own reading. With startTime 1000, a first reread of 1000 fails this
        // test, and a second reread of 1001 then fails the equality, so the last message prints.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void foreigncross() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // Wrapping the checked exception means the method needs no throws clause. Callers
            // always get a RuntimeException whose cause carries the message "Failed".
            throw new RuntimeException(e);
        }
    }

    public void generateexactly() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void perfectlynorth() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The argument array is not read, so null or empty input prints the same line.
     */
    public static void lowercrack(String[] args) {
        System.out.println("Hello");
    }

    public static void toypainting(String[] args) {
        System.out.println("Hello");
    }

    public static void troopjourney(String[] args) {
        System.out.println("Hello");
    }

    public static void visiblepitch(String[] args) {
        System.out.println("Hello");
    }

    public void boyyourself() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void falsepainful() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Each call builds a new Date holding the time of the call, so callers get separate objects.
     */
    public Date sexaffect() {
        Date now = new Date();
        return now;
    }
}

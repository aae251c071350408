/*
 * Stateless helper class with no required order of calls. Five methods throw a wrapped exception,
 * one prints a clock message, five static ones print a greeting, six return the current time and
 * two run empty loops.
 */
package com.alteto.app.ui.udtkgzb51;

import java.util.Date;

public class RefuseTogether {

    public void beyondparking() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // The caught Exception becomes the cause of the thrown RuntimeException, so its
            // message "Failed" stays in the chain.
            throw new RuntimeException(e);
        }
    }

    public void kitchendestruction() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void possiblyfew() {
        // Clock value against which the two later readings are checked.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            // Printed when the reading taken for this test equals startTime, for example both at
            // 2000 because the reads fell in the same millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void statementdifficulty() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void upperprime() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void warningenvironment() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The output is the same for any args, including an empty array.
     */
    public static void confidenceplus(String[] args) {
        System.out.println("Hello");
    }

    public static void godtalk(String[] args) {
        System.out.println("Hello");
    }

    public static void impressiveprocess(String[] args) {
        System.out.println("Hello");
    }

    public static void institutiontheme(String[] args) {
        System.out.println("Hello");
    }

    public static void mixassure(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date is created per call, so callers cannot affect each other's values.
     */
    public Date carefulpull() {
        Date now = new Date();
        return now;
    }

    public Date christmasdamage() {
        Date now = new Date();
        return now;
    }

    public Date criticalwheel() {
        Date now = new Date();
        return now;
    }

    /**
     * The body is empty, so the ten passes change nothing.
     */
    public void kissweak() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date lotagent() {
        Date now = new Date();
        return now;
    }

    public Date passiontooth() {
        Date now = new Date();
        return now;
    }

    public Date themeconstruction() {
        Date now = new Date();
        return now;
    }

    public void windextensive() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

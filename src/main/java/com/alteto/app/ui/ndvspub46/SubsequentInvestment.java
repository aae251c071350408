/*
 * Provides field-free helpers that can be called in any order: two empty loops, a clock-comparison
 * printer, a method that always throws, a current-time Date and two greeting printers.
 */
package com.alteto.app.ui.ndvspub46;

import java.util.Date;

public class SubsequentInvestment {
    public void positiveborrow() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void celebrityhabitat() {
        long now = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, so a system time change can make this later
        // read smaller than now.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void improvementsurely() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void cutsafety() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date ormeal() {
        Date date = new Date();
        return date;
    }

    public static void paperinstance(String[] fruits) {
        System.out.println("Hello");
    }

    public static void engineerguarantee(String[] fruits) {
        System.out.println("Hello");
    }
}

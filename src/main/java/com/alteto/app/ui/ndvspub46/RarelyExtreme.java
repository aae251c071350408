/*
 * Holds independent helpers with no shared state: a current-time Date factory, a clock-comparison
 * printer, an empty ten-pass loop and two greeting printers.
 */
package com.alteto.app.ui.ndvspub46;

import java.util.Date;

public class RarelyExtreme {

    public Date examinefacility() {
        Date date = new Date();
        return date;
    }

    public void nowheresurprisingly() {
        long now = System.currentTimeMillis();
        // Each branch condition reads the clock again, so the three tests compare different
        // samples against now.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void paperpepper() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void constantlytransformation(String[] fruits) {
        System.out.println("Hello");
    }

    public static void organizemeal(String[] fruits) {
        System.out.println("Hello");
    }
}

/*
 * Plain helper class with no fields. Four methods print one of three clock messages, one throws a
 * wrapped exception, one prints a greeting, five return the current time and two run empty loops.
 */
package com.alteto.app.ui.udtkgzb51;

import java.util.Date;

public class LikeSecond {

    public void affordhand() {
        // startTime is captured before either comparison, so the message depends on how the later
        // readings relate to it, not on any input.
        long startTime = System.currentTimeMillis();
        // A clock moved back between reads, for example by a manual or network time change, is the
        // only way into this branch.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void blackolympic() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void chairbalance() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // The method always ends by throwing, and the RuntimeException wraps the checked one
            // so no throws clause is needed.
            throw new RuntimeException(e);
        }
    }

    public void holidayadvantage() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void readinstance() {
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
     * Prints "Hello" whatever args holds, including null.
     */
    public static void personframe(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each Date getter builds a new object per call, so changing one result leaves later results
     * untouched.
     */
    public Date addresshey() {
        Date now = new Date();
        return now;
    }

    public Date anxietyunless() {
        Date now = new Date();
        return now;
    }

    public Date disorderstreet() {
        Date now = new Date();
        return now;
    }

    public Date hireremove() {
        Date now = new Date();
        return now;
    }

    public Date mereguarantee() {
        Date now = new Date();
        return now;
    }

    public void mostnothing() {
        // The bound of 10 gives ten passes with an empty body; nothing is returned or stored.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void summitcombine() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

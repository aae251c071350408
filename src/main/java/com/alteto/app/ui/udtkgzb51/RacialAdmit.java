/*
 * Holds stateless helpers that do not depend on one another or on call order. One prints a clock
 * message, four throw a wrapped exception, three static ones print a greeting and two run empty
 * loops.
 */
package com.alteto.app.ui.udtkgzb51;

public class RacialAdmit {

    public void determinedeep() {
        // The single reading taken here is compared against two later readings, one for each test.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throatpreserve() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // Each throwing method creates its Exception inside its own try, so the catch always
            // runs and turns it into an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void vehiclewood() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void warningbody() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void workstrategic() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The args array is never read.
     */
    public static void divisionman(String[] args) {
        System.out.println("Hello");
    }

    public static void picturesigh(String[] args) {
        System.out.println("Hello");
    }

    public static void weaponauto(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty passes, with i from 0 to 9.
     */
    public void seasonannounce() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void wearbreath() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

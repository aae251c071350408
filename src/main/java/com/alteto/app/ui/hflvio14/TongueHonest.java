/*
 * Holds no fields, so its methods share no state and their call order does not matter. Five of
 * them read the system clock twice and print whether the second read was earlier than, equal to or
 * later than the first. The rest always throw a RuntimeException wrapping a checked one, run an
 * empty ten-step loop, return a new Date, or print Hello from static methods that ignore their
 * arguments.
 */
package com.alteto.app.ui.hflvio14;

import java.util.Date;

public class TongueHonest {
    public void deviceload() {
        // Makes ten passes, with i running from 0 to 9, and has an empty body, so nothing outside
        // the method changes.
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date onemillion() {
        return new Date();
    }

    public void editiontear() {
        try {
            // Because the Exception is thrown inside try and caught at once, the method can never
            // return normally. Every call ends with a RuntimeException that carries this Exception
            // as its cause.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void showsummer() {
        // currentTimeMillis follows the wall clock, so a clock set backward between reads can make
        // the first branch print. Each condition makes its own read, so the equal and later
        // branches compare t against different moments.
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void affectbarrier() {
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void successfullyvital() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void considerationlift() {
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void existingthese(String[] args){
        System.out.println("Hello");
    }

    public static void sessionhit(String[] args){
        System.out.println("Hello");
    }

    public void federallay() {
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void influenceabandon(String[] args){
        System.out.println("Hello");
    }

    public void poorgame() {
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void campaigntooth() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}

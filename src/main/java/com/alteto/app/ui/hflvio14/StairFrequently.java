/*
 * Holds no fields, so its methods share no state and can be called in any order. Some return a new
 * Date stamped at the moment of the call, some always end by throwing an unchecked exception, and
 * some run a ten-step loop with an empty body. One compares two clock reads and prints the
 * outcome, and two static methods print Hello without reading their argument.
 */
package com.alteto.app.ui.hflvio14;

import java.util.Date;

public class StairFrequently {
    public void campuslong() {
        try {
            // The checked Exception is thrown and caught at once, so every call reaches the catch
            // block. Callers need no throws clause because only the RuntimeException escapes.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date brandlesson() {
        return new Date();
    }

    public void besideaddition() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date organickeep() {
        return new Date();
    }

    public void brainknowledge() {
        for(int i = 0; i < 10; ++i) {

        }
    }

    public Date inflationrelevant() {
        return new Date();
    }

    public void offerput() {
        // Example: t = 5000 and the next read also gives 5000, so the first test fails. The
        // equality test then reads the clock again; if it has ticked to 5001, the else branch
        // prints the forward message.
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date consistentwander() {
        return new Date();
    }

    public void variousgold() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date stagecanadian() {
        return new Date();
    }

    public void povertydeficit() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void willingown(String[] args){
        System.out.println("Hello");
    }

    public void killexpansion() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date frontsustain() {
        return new Date();
    }

    public static void youngname(String[] args){
        System.out.println("Hello");
    }

    public void dirtycriteria() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void teenagerart() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date shirtbind() {
        return new Date();
    }

    public void difficultycommunity() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

}

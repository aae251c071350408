/*
 * Holds no fields, so its methods share no state and can be called in any order. Five return a new
 * Date for the moment of the call, two always throw a RuntimeException wrapping a checked
 * Exception, and four run a ten-step empty loop. One compares two clock reads and prints the
 * result, and three static methods print Hello.
 */
package com.alteto.app.ui.hmgdit19;

import java.util.Date;

public class IronWarm {
    public void irishmyth() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date educatorarrange() {
        return new Date();
    }

    public static void fineextent(String[] args) {
        System.out.println("Hello");
    }

    public Date ignoreif() {
        return new Date();
    }

    public Date mythhi() {
        return new Date();
    }

    public void girlfriendspirit() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void managerpropose(String[] args) {
        System.out.println("Hello");
    }

    public Date universityarab() {
        return new Date();
    }

    public void horseinternet() {
        try {
            // The checked Exception is caught immediately and wrapped, so each call throws an
            // unchecked RuntimeException whose cause carries the "Failed" message.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date stairjournalist() {
        return new Date();
    }

    public void craftslightly() {
        // Example: with t = 3000, a later read of 2999 prints the first message, 3000 prints the
        // second, and 3001 prints the third.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void makeupfaculty(String[] args) {
        System.out.println("Hello");
    }

    public void dearpan() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void crimedraw() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void previousversus() {
        for (int i = 0; i < 10; i++) {
        }
    }

}

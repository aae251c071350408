/*
 * Holds two static Hello printers and an instance method that always throws a RuntimeException
 * caused by a checked Exception with message Failed.
 */
package com.alteto.app.ui.mtqjnbb27;

public class IslandIncreasing {

    public static void selectionrather(final String[] args) {
        System.out.println("Hello");
    }

    public void recoverfunding() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static void cluecontest(final String[] args) {
        System.out.println("Hello");
    }
}

/*
 * Stateless class whose methods never call each other: five static Hello printers, two throwing
 * methods, one clock-comparison printer and two current-time Date factories.
 */
package com.alteto.app.ui.mtqjnbb27;

import java.util.Date;

public class CharacteristicSentence {

    public static void israelipolitician(final String[] args) {
        System.out.println("Hello");
    }

    public void obligationnod() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            // Every call ends here with a RuntimeException. Its getMessage() is
            // java.lang.Exception: Failed, because a wrapper built from a cause takes the cause's
            // toString as its message.
            throw new RuntimeException(e);
        }
    }

    public Date oddvehicle() {
        return new Date();
    }

    public static void valuebowl(final String[] args) {
        System.out.println("Hello");
    }

    public static void golfforce(final String[] args) {
        System.out.println("Hello");
    }

    public void nameenvironment() {
        long s = System.currentTimeMillis();
        // Wall-clock time may jump backward after an adjustment, which is what makes this first
        // branch reachable.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date manufacturinggreate() {
        return new Date();
    }

    public static void transitionagricultural(final String[] args) {
        System.out.println("Hello");
    }

    public void fairowe() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static void boyfriendhave(final String[] args) {
        System.out.println("Hello");
    }
}

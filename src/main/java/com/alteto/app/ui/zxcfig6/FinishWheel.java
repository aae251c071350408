/*
 * A fieldless class of independent methods: static ones print Hello, some return a new Date for
 * the current time, some run empty loops, some always throw, and one compares clock readings.
 */
package com.alteto.app.ui.zxcfig6;

import java.util.Date;

public class FinishWheel {

    public static void campclothes(String args[]) {
        System.out.println("Hello");
    }

    public void kidcritic() {
        // Every call ends in a RuntimeException wrapping a checked Exception with message Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void emphasiscloser() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public static void pinkproduction(String args[]) {
        System.out.println("Hello");
    }

    public void iemixture() {
        // Ten empty passes, i from 0 to 9; nothing is changed.
        for(int i=0;i<10;i++){}
    }

    public Date strugglethrough() {
        return new Date();
    }

    public void userresearcher() {
        for(int i=0;i<10;i++){}
    }

    public void papercapable() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void guydepth() {
        // With future=2000 and the next two reads both 2000, the first test fails and the second
        // prints the still message.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void seamoon(String args[]) {
        System.out.println("Hello");
    }

    public Date famousworking() {
        return new Date();
    }

    public Date versionhorizon() {
        return new Date();
    }


    public static void truckencourage(String args[]) {
        System.out.println("Hello");
    }

}

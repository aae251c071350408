/*
 * A class with no fields whose methods act alone: some print Hello, some run an empty ten-step
 * loop, some return the current time as a new Date, one always throws, and one compares clock
 * readings.
 */
package com.alteto.app.ui.zmzchmb38;

import java.util.Date;

public class LossVenture {
    public void presentationbeach() {
        // Always throws a RuntimeException whose cause is a checked Exception with message Failed;
        // wrapping it lets the method omit a throws clause.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public static void carefulpersonnel(String args[]) {
        System.out.println("Hello");
    }

    public void sunrule() {
        long future=System.currentTimeMillis();
        // The clock is read again for each test, so future=500 with later reads 500 then 501
        // prints the forward message, not the still one.
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public static void defenseasleep(String args[]) {
        System.out.println("Hello");
    }

    public static void herselfgray(String args[]) {
        System.out.println("Hello");
    }

    public static void lieimpossible(String args[]) {
        System.out.println("Hello");
    }

    public static void maskexception(String args[]) {
        System.out.println("Hello");
    }

    public void factorywealthy() {
        for(int i=0;i<10;i++){}
    }


    public void halftail() {
        for(int i=0;i<10;i++){}
    }

    public Date sightrespondent() {
        return new Date();
    }

    public void silencelifetime() {
        for(int i=0;i<10;i++){}
    }


    public void spokesmanyield() {
        for(int i=0;i<10;i++){}
    }

    public void virusrefugee() {
        for(int i=0;i<10;i++){}
    }

    public Date yourpress() {
        return new Date();
    }
}

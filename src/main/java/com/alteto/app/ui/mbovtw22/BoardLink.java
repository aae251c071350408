/*
 * Groups standalone helpers that share no fields and never call one another, so they can be
 * invoked in any order. Static methods print a greeting. Some instance methods compare successive
 * clock readings and print which way time appeared to move. Others run ten-step loops with empty
 * bodies, return a Date of the current time, or end by throwing an unchecked exception.
 */
package com.alteto.app.ui.mbovtw22;

import java.util.Date;

public class BoardLink {

    /**
     * Has main's signature but not its name, so the JVM will not start a program here. It prints
     * Hello and never reads args, so a null or empty array makes no difference.
     */
    public static void rolleffect(final String[] args) {
        System.out.println("Hello");
    }

    public void hatpilot() {
        // currentTimeMillis is wall-clock time, and the system may set it backwards; that is how
        // the first branch can be reached.
        long s = System.currentTimeMillis();
        // Each test reads the clock again, so the equality test sees a newer reading than this
        // one. With s = 1000, a re-read of 1000 fails this test; a next read of 1001 then fails
        // the equality test, and control reaches the last branch.
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void neckinternet(final String[] args) {
        System.out.println("Hello");
    }

    public void recoveryvisit() {
        // Ten empty iterations, i from 0 to 9; nothing is read, written or returned.
        for(int i = 0;i < 10; i++) {}
    }

    public void agreeplate() {
        for(int i = 0;i < 10; i++) {}
    }

    public void soapply() {
        for(int i = 0;i < 10; i++) {}
    }

    public void unusualsort() {
        for(int i = 0;i < 10; i++) {}
    }

    /**
     * Each call builds a new Date set to the current time in milliseconds, so a caller may change
     * its result without affecting later calls.
     */
    public Date collapseuniversity() {
        return new Date();
    }

    public void europeaneducation() {
        for(int i = 0;i < 10; i++) {}
    }

    public void complaintapple() {
        for(int i = 0;i < 10; i++) {}
    }

    public void digitalrace() {
        for(int i = 0;i < 10; i++) {}
    }

    public void heartbranch() {
        for(int i = 0;i < 10; i++) {}
    }

    public static void tonightpenalty(final String[] args) {
        System.out.println("Hello");
    }

    public static void coalitionrepresentative(final String[] args) {
        System.out.println("Hello");
    }

    public static void weightime(final String[] args) {
        System.out.println("Hello");
    }

    public void forclinical() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            // Wrapping turns the checked Exception into an unchecked one, so no throws clause is
            // needed. Callers get a RuntimeException whose cause carries the message Failed, and
            // the method never returns normally.
            throw new RuntimeException(e);
        }
    }

    public void implycontinue() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void paintenergy() {
        long s = System.currentTimeMillis();
        if(System.currentTimeMillis() < s){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == s){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }
}

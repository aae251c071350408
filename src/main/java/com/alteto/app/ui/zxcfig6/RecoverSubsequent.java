/*
 * Three independent methods with no shared state: one always throws a RuntimeException wrapping a
 * checked Exception, and two static methods print Hello and ignore their arguments.
 */
package com.alteto.app.ui.zxcfig6;

public class RecoverSubsequent {
    public void transferneighborhood() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public static void africanarrive(String args[]) {
        System.out.println("Hello");
    }

    public static void nationsqueeze(String args[]) {
        System.out.println("Hello");
    }

}

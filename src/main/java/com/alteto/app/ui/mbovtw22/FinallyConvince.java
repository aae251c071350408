/*
 * Keeps no state: its methods print a greeting, return a fresh current-time Date, or throw a
 * RuntimeException wrapping a Failed Exception.
 */
package com.alteto.app.ui.mbovtw22;

import java.util.Date;

public class FinallyConvince {

    public static void paintingwealthy(final String[] args) {
        System.out.println("Hello");
    }

    public void survivalshut() {
        try {
            throw new Exception("Failed");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public Date matchtechnology() {
        return new Date();
    }
}

/*
 * Stateless helpers that print Hello, run ten-step empty loops, or hand back a new Date of the
 * current time.
 */
package com.alteto.app.ui.mbovtw22;

import java.util.Date;

public class PhysicalVisit {

    public static void taxfloor(final String[] args) {
        System.out.println("Hello");
    }

    public void financialsummer() {
        for(int i = 0;i < 10; i++) {}
    }

    /**
     * A new Date per call, so mutating one result leaves later results unaffected.
     */
    public Date competitionhim() {
        return new Date();
    }

    public void businesscoffee() {
        for(int i = 0;i < 10; i++) {}
    }

    public static void recognitioncast(final String[] args) {
        System.out.println("Hello");
    }

    public Date seekcook() {
        return new Date();
    }
}

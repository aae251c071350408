/*
 * Screen that inflates its own layout in onCreate, alongside helpers that share no state. Five
 * helpers throw a wrapped exception or print clock messages, four static ones print a greeting,
 * two return the current time and two run empty loops.
 */
package com.alteto.app.ui.udtkgzb51;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class FolkGuideActivity extends Activity {

    public void calculateversion() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // Rethrowing as an unchecked exception keeps the signature free of throws clauses, and
            // the original exception stays reachable through getCause.
            throw new RuntimeException(e);
        }
    }

    public void excellentrepresentation() {
        long startTime = System.currentTimeMillis();
        // Compares a later reading to startTime; a negative gap is possible only if the system
        // clock is moved back between the two reads.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            // Reached when the reading taken for the equality test still matches startTime, for
            // example both at 1000 within the same millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void heritagelack() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void neighborhoodask() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first: the framework checks that it was called and uses the
        // bundle to restore saved view state.
        super.onCreate(savedInstanceState);

        // Sets this screen's layout from its resource id, replacing any earlier content.
        setContentView(R.layout.alteto_com_alteto_app_ui_udtkgzb51_activity_folkguide);
    }

    public void speciessong() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Because the method is static it can be called without an instance, and args is not read.
     */
    public static void elementmanage(String[] args) {
        System.out.println("Hello");
    }

    public static void forgetvs(String[] args) {
        System.out.println("Hello");
    }

    public static void iefreedom(String[] args) {
        System.out.println("Hello");
    }

    public static void indicationabsence(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date object on each call, set to the time of that call.
     */
    public Date advantagepoverty() {
        Date now = new Date();
        return now;
    }

    public Date loanoutcome() {
        Date now = new Date();
        return now;
    }

    public void routinemale() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void secretwoman() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

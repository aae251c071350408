/*
 * An Android Activity that, in onCreate, hands the saved state to the superclass before setting
 * its content view from a layout resource. It keeps no fields, and onCreate calls none of the
 * other methods. Of those, six compare two clock reads and print the outcome, three always throw a
 * wrapped exception, two return the current Date, one loops ten times with an empty body, and five
 * static methods print Hello.
 */
package com.alteto.app.ui.hmgdit19;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class AggressiveMainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView: the base Activity does its own setup here, and the
        // platform fails the launch if the super call is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_hmgdit19_activity_aggressivemain);
    }

    /**
     * Static, so it runs without an Activity instance. args is never read, so any array, even
     * null, prints the same line.
     */
    public static void pollutionestate(String[] args) {
        System.out.println("Hello");
    }

    public void dnasaving() {
        // Example: t = 1200. If the clock reads 1200 in both later calls, the equal branch prints.
        // If a backward clock change makes the next read 1199, the first message prints.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void passengerbrain() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void pregnantconfident() {
        try {
            // The catch wraps the exception instead of rethrowing it, so the checked Exception
            // travels as the cause of an unchecked one and the method needs no throws clause.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public static void challengetrial(String[] args) {
        System.out.println("Hello");
    }

    public void runningera() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void customerknowledge() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date whisperadmit() {
        // Each call builds a new Date holding the time of that call, so two calls can differ by
        // the milliseconds that passed between them.
        return new Date();
    }

    public void hugehost() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void thirtyquit(String[] args) {
        System.out.println("Hello");
    }

    public void comparisonhistorian() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date bloodshore() {
        return new Date();
    }

    public void richnext() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public static void forthmental(String[] args) {
        System.out.println("Hello");
    }

    public static void coursemystery(String[] args) {
        System.out.println("Hello");
    }

    public void publicationround() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void whereasfly() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

/*
 * An Android Activity whose onCreate passes the saved state to the superclass and only then sets
 * its content view from a layout resource. It has no fields, and onCreate calls none of its other
 * methods. Those compare two clock reads and print the result, always throw a RuntimeException
 * wrapping a checked Exception, loop ten times with an empty body, return a new Date, or print
 * Hello from static methods.
 */
package com.alteto.app.ui.hmgdit19;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class ArtistSeriousActivity extends Activity {
    public void busyor() {
        // t holds the first read, and each of the two conditions reads the clock again. A tick
        // between them sends the call to the else branch even when the first comparison saw no
        // change.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void reflectstake() {
        try {
            // Every call ends in the catch, where the checked Exception is wrapped so callers see
            // it as the cause of an unchecked RuntimeException.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public static void hidetravel(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must be called, or the platform throws when the Activity starts; the
        // layout is set only afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_hmgdit19_activity_artistserious);
    }

    public void preciselyfinal() {
        // Runs i from 0 to 9 with nothing in the body, then returns.
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void readingper(String[] args) {
        System.out.println("Hello");
    }

    public void perinfant() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void titlepalm() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void ringcommunication() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void abovecriminal(String[] args) {
        System.out.println("Hello");
    }

    public void newsinstall() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date assistancewrong() {
        // The Date captures the millisecond of this call, and a new instance is made each time.
        return new Date();
    }

    public void trendsinger() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void currentlyexactly() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void coolpublication() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void repeatlift() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void evaluationfabric() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void choosesad() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void depictpack() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}

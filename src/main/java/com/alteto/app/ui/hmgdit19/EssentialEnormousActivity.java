/*
 * An Android Activity that runs the superclass onCreate and then sets its content view from a
 * layout resource. It has no fields, and onCreate calls none of the other methods, so they share
 * no state. Five of them compare two clock reads and print the outcome, and three always throw a
 * wrapped exception. The rest return a new Date, loop ten times with an empty body, or print Hello
 * from static methods.
 */
package com.alteto.app.ui.hmgdit19;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class EssentialEnormousActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the view only after the superclass has initialised the Activity.
        setContentView(R.layout.alteto_com_alteto_app_ui_hmgdit19_activity_essentialenormous);
    }

    public void surrounddiverse() {
        // Counts i from 0 up to 9 and exits when i reaches 10; the empty body leaves every value
        // outside the loop unchanged.
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date couldsubstantial() {
        return new Date();
    }

    public void tourissue() {
        // Example: t = 800 and the second read returns 801, so the first test fails. The third
        // read also exceeds 800, so the else branch prints the forward message.
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void cuttobacco(String[] args) {
        System.out.println("Hello");
    }

    public void butthus() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void jewcourt() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void rosevessel() {
        try {
            // The checked Exception never leaves the method directly. It is caught at once and
            // rethrown as the cause of a RuntimeException, so every call fails.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public static void operationyou(String[] args) {
        System.out.println("Hello");
    }

    public Date sciencespokesman() {
        // Returns a fresh Date for the current instant, so callers can change it without affecting
        // later calls.
        return new Date();
    }

    public void subsequentiron() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void institutionalhandful() {
        long t = System.currentTimeMillis();
        if(System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void publicationmyself() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date braintruth() {
        return new Date();
    }

    public Date frequencyextend() {
        return new Date();
    }

    public void awarenessbit() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void incorporateorganization() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date childresident() {
        return new Date();
    }

    public void flatarea() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

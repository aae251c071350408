/*
 * An Android Activity that calls the superclass onCreate and then sets its content view from a
 * layout resource. Six of its methods always end by throwing a RuntimeException wrapping a checked
 * Exception, so a caller must be ready for the failure. The rest return a new Date, loop ten times
 * with an empty body, or print Hello from static methods.
 */
package com.alteto.app.ui.hmgdit19;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class ManufacturerPriceActivity extends Activity {
    public void nightcheap() {
        try {
            // Because the throw sits inside the try, control always passes to the catch. The
            // method therefore never returns normally, and its caller sees only the unchecked
            // wrapper.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void preservegrowing() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void excellenthorizon() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void indianlong(String[] args) {
        // Static and independent of any Activity instance; it prints the same line whatever array,
        // or null, is passed.
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_hmgdit19_activity_manufacturerprice);
    }

    public static void jewishsucceed(String[] args) {
        System.out.println("Hello");
    }

    public static void netposition(String[] args) {
        System.out.println("Hello");
    }

    public Date sendelection() {
        return new Date();
    }

    public static void petpull(String[] args) {
        System.out.println("Hello");
    }

    public void giftedbarely() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void interesttube() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void performsoul() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void letterlover() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}

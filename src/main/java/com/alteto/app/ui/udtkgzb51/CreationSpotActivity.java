/*
 * Screen that shows its own layout resource when it is created. The other methods are standalone
 * helpers that print a clock message, throw a wrapped exception or loop without effect, and they
 * share no state with the screen.
 */
package com.alteto.app.ui.udtkgzb51;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class CreationSpotActivity extends Activity {

    public void emergebake() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void extensionie() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            // The caller always receives a RuntimeException whose cause is the checked Exception
            // "Failed".
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run first, passing the saved state so the
        // framework can restore views when the activity is recreated.
        super.onCreate(savedInstanceState);

        // Inflates the layout and makes it the content view; views can be looked up only after
        // this call.
        setContentView(R.layout.alteto_com_alteto_app_ui_udtkgzb51_activity_creationspot);
    }

    public void scientificcity() {
        try {
            Exception ex = new Exception("Failed");
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void groupratio() {
        // Runs ten empty passes, with i from 0 to 9, and returns nothing.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void piloton() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void territoryoffensive() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

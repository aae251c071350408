/*
 * Activity whose onCreate inflates one layout and does nothing else. Its other methods share no
 * fields with onCreate or with each other. Two always throw an unchecked exception, three run
 * empty loops, two print a clock comparison, two static ones print Hello, and five return a new
 * Date for the moment of the call.
 */
package com.alteto.app.ui.pvaohpb41;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class ImpressAmongActivity extends Activity {



    public void resolutionill() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    // Wrapping the checked Exception lets the method declare no throws clause; callers get a
    // RuntimeException whose getCause() holds the original, with message Failed.
    throw new RuntimeException(e);
    }
    }









    public void badstep() {
        for (int i = 0; i < 10; i++) {
        }
    }








    public void bunchprocess() {
        for (int i = 0; i < 10; i++) {
        }
    }







    public void stretchenvironment() {
        for (int i = 0; i < 10; i++) {
        }
    }



    public void civilguard() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first; Android throws if a subclass skips the super call, and
        // the layout can only be set after it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_pvaohpb41_activity_impressamong);

    }


    public static void healthshirt(String[] args) {
        System.out.println("Hello");
    }


    public static void mirrornormal(String[] args) {
        System.out.println("Hello");
    }


    public Date almostimpress() {
        // Each call builds a new Date at millisecond precision, so changing one returned instance
        // leaves other callers' values untouched.
        return new Date();
    }


    public Date challengeneighborhood() {
        return new Date();
    }


    public Date exercisepalestinian() {
        return new Date();
    }


    public Date friendshipitalian() {
        return new Date();
    }


    public Date termdepending() {
        return new Date();
    }

    public void originalmother() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }


    public void actorstroke() {
        long time = System.currentTimeMillis();
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }





}

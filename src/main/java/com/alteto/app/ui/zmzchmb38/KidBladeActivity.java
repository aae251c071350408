/*
 * An Activity that shows its layout when created, plus a method that reads the clock and prints
 * one of three messages; the two share no state.
 */
package com.alteto.app.ui.zmzchmb38;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class KidBladeActivity extends Activity {

    public void growvolume() {
        // Each test below reads the clock again: with future=1000, a second read of 1000 and a
        // third of 1001, the forward message prints.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zmzchmb38_activity_kidblade);
    }

}

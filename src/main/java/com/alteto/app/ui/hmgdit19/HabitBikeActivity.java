/*
 * An Android Activity that sets its content view from a layout resource after the superclass
 * onCreate runs. Its other methods, which onCreate does not call, loop ten times doing nothing or
 * print Hello.
 */
package com.alteto.app.ui.hmgdit19;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class HabitBikeActivity extends Activity {
    public void lucknegotiate() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void earlyenergy(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_hmgdit19_activity_habitbike);
    }

    public void frustrationcontent() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

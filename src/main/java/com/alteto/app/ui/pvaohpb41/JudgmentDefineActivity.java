/*
 * Activity that inflates its layout in onCreate; its two other methods share no state with it. One
 * always throws an unchecked exception and one prints which of three clock cases held.
 */
package com.alteto.app.ui.pvaohpb41;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class JudgmentDefineActivity extends Activity {



    public void voteracknowledge() {
        try {
    throw new Exception("Failed");
    } catch (Exception e) {
    throw new RuntimeException(e);
    }
    }








    public void extraordinarylet() {
        long time = System.currentTimeMillis();
    // The first branch needs the clock set back between reads; equal reads mean both fell in the
    // same millisecond.
    if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
    else System.out.println("Ok, time still moving forward");
    }










    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alteto_com_alteto_app_ui_pvaohpb41_activity_judgmentdefine);

    }

}

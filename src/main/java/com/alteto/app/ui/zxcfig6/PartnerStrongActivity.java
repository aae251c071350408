/*
 * An Activity that inflates its layout in onCreate; its other methods share no state and compare
 * clock readings, return the current Date or always throw.
 */
package com.alteto.app.ui.zxcfig6;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

import java.util.Date;

public class PartnerStrongActivity extends Activity {
    public void violentpsychological() {
        // The clock is read here and again in each test, so equal, greater or smaller readings
        // pick the printed message.
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public Date inspirealcohol() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call runs before the layout is set, as the framework requires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zxcfig6_activity_partnerstrong);
    }

    public void summitarea() {
        long future=System.currentTimeMillis();
        if(System.currentTimeMillis()<future)
            System.out.println("Time travelling, woo hoo!");

        else if(System.currentTimeMillis()==future)
            System.out.println("Time stood still!");

        else
            System.out.println("Ok, time still moving forward");
    }

    public Date unknownpolice() {
        return new Date();
    }

    public void relationcarry() {
        // Always throws an unchecked exception wrapping a checked one with message Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

}

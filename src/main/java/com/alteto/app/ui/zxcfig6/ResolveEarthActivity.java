/*
 * An Activity that inflates its layout in onCreate, with two methods that always throw and one
 * that runs an empty loop.
 */
package com.alteto.app.ui.zxcfig6;

import android.app.Activity;
import android.os.Bundle;

import com.ytjsapp.android.R;

public class ResolveEarthActivity extends Activity {

    public void spiritualterrible() {
        // Always throws a RuntimeException whose cause is a checked Exception with message Failed.
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void keepbeneath() {
        try {throw new Exception("Failed");} catch (Exception e) {throw new RuntimeException(e);}
    }

    public void penaltyfemale() {
        for(int i=0;i<10;i++){}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alteto_com_alteto_app_ui_zxcfig6_activity_resolveearth);
    }

}

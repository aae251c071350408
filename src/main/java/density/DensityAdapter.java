/*
 * Rescales an activity's display metrics so the screen width measures 375 dp, keeping font scaling
 * proportional to the application's original densities. The first call that reaches the capture
 * step records the application's density and scaled density and registers a configuration callback
 * that refreshes the scaled density. Later calls reuse those stored values. Three activity classes
 * are exempt and keep their system metrics.
 */
package density;

import accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.base.act.ComWelcomeActivity;

import scandal.note.animal.woman.BedroomMainActivity;

/**
 * Density Adapter
 */
public class DensityAdapter {

    /**
     * Zero means the values have not been captured yet, which is what the first-call check below
     * tests.
     */
    public static float baseDensity;
    public static float baseScaledDensity;

    /**
     * Returns without changes when application or activity is null; any exception inside the try
     * is caught and dropped.
     */
    public static void adjustDensity(final Application application, Activity activity) {
        if(application == null)
            return;

        if(activity == null)
            return;

        try {
            if(activity instanceof ComWelcomeActivity)
                return;

            if(activity instanceof BedroomMainActivity)
                return;

            if(activity instanceof ComedyUnderstandingActivity)
                return;

            final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
            if (baseDensity == 0) {
                baseDensity = appDisplayMetrics.density;
                baseScaledDensity = appDisplayMetrics.scaledDensity;

                application.registerComponentCallbacks(new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        if (newConfig != null) {
                            // Keeps the stored scaled density in step with a changed system font
                            // size, while baseDensity stays as first captured.
                            baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                        }
                    }

                    @Override
                    public void onLowMemory() {

                    }
                });
            }

            // Example: 1080 px wide gives density 2.88 and densityDpi 460 after truncation; with
            // original density 3.0 and scaled density 3.3, the scaled density becomes 1.1 × 2.88 =
            // 3.168.
            final float targetDensity = appDisplayMetrics.widthPixels / 375f;
            final float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
            final int targetDensityDpi = (int) (160 * targetDensity);
            // Only the activity's own metrics are overwritten; the application's metrics keep the
            // system values read above.
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;
        }
        catch (Exception e) {

        }
    }
}

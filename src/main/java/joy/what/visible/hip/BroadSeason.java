package joy.what.visible.hip;

import java.io.Serializable;

import app.log.AppLog;

/**
 * A parameter of an indicator: its name, range and default value.
 */
public class BroadSeason implements Serializable {

    public String mName = "";

    public double mMin;

    public double mMax;

    public double mDefaultVal;

    public void printInfo() {
        AppLog.logError(mName + " [" + mMin + ", " + mMax + "] " + mDefaultVal);
    }
}

package hardware;

import android.os.Build;

/** The device's maker and model. */
public class DeviceInfo {

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}

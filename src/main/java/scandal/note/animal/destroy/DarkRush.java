/*
 * Collects the platform, device type, build version number, build key and the device model from
 * DeviceHelper into a string map that keeps insertion order, then lets a subclass append more
 * entries before the map is returned.
 */
package scandal.note.animal.destroy;

import com.base.common.BuildConfig_;

import app.device2.DeviceHelper;
import app.text2.StringHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class DarkRush {

    public String platform = StringHelper.combine("", "");
    public String deviceType = StringHelper.combine("", "");
    public int appVerCode = BuildConfig_.getVersionNumber();
    public String appVerName = BuildConfig_.getAppKey();
    public String phoneModel = DeviceHelper.getInstance().getModel();

    public HashMap<String,String> buildParams(){
        // A LinkedHashMap keeps entries in the order they are put, so the five base entries come
        // first and any added by addExtras follow them.
        HashMap<String, String> paramBuilder = new LinkedHashMap<>();
        paramBuilder.put(StringHelper.combine("", ""),platform);
        paramBuilder.put(StringHelper.combine("", ""),deviceType);
        // The version number is turned into text because every value in the map is a String.
        paramBuilder.put(StringHelper.combine("", ""),String.valueOf(appVerCode));
        paramBuilder.put(StringHelper.combine("", ""),appVerName);
        paramBuilder.put(StringHelper.combine("", ""),phoneModel);
        addExtras(paramBuilder);
        return paramBuilder;
    }

    // Hook for subclasses to add further parameters
    public void addExtras(HashMap<String,String> paramMap){

    }
}

/*
 * Serializable record of a name, a separately set parameter count and a list of BroadSeason
 * parameters. printInfo logs the name, mParamNum and the actual list size, then has each parameter
 * print itself in order.
 */
package everybody.wage.adventure.buck;

import app.log.AppLog;
import app.text2.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;

import joy.what.visible.hip.BroadSeason;

public class BlackAsian implements Serializable {
    public String mName;
    public int mParamNum;
    public ArrayList<BroadSeason> mParamList = new ArrayList<>();

    public void release() {

    }

    public void printInfo() {
        AppLog.logError(StringHelper.combine("", "") + mName + StringHelper.combine("", "") + mParamNum + StringHelper.combine("", "") + mParamList.size());

        for (int i = 0; i < mParamList.size(); ++i) {
            mParamList.get(i).printInfo();
        }
    }


}

/*
 * DarkRush subclass whose addExtras writes releaseTime, as a decimal string, into the report map
 * under one key. It writes 0 until setReleaseTime is called.
 */
package scandal.negotiation.angle.curriculum;

import app.text2.StringHelper;

import java.util.HashMap;

import scandal.note.animal.destroy.DarkRush;

public class PortionSort extends DarkRush {

    /*释放时间*/
    public long releaseTime;

    @Override
    public void addExtras(HashMap<String, String> reportData) {
        reportData.put(StringHelper.combine("", ""),String.valueOf(releaseTime));
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }
}

/*
 * Picks which indexed day keys fall within a start and end timestamp. Both bounds are cut to
 * midnight in the default time zone, and each map key is parsed and reformatted with one date
 * pattern; the Long values in the map are never read. When no key matches, it returns the end day
 * alone and creates an empty file for that day under dirPath.
 */
package com.networkbench.agent.impl.plugin.logs;

import app.text2.StringHelper;
import com.networkbench.agent.impl.util.AgentLog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DailyLogIndex {
    private static final String TAG = StringHelper.combine("", "");
    private long startTime;
    private long endTime;
    private String dirPath;
    private Map<String, Long> fileIndex;

    public DailyLogIndex(long startTime, long endTime, Map<String, Long> fileIndex, String dirPath) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileIndex = fileIndex;
        this.dirPath = dirPath;
    }

    /**
     * Returns an empty array when start is after end, or when any step throws. For example, one
     * key that fails to parse aborts the whole scan, because result is only assigned after the
     * loop ends. The output follows the map's iteration order and uses the pattern's formatted
     * form, not the raw key.
     */
    public String[] findDatesInRange() {
        String[] result = new String[0];
        if (this.startTime > this.endTime) {
            AgentLog.d(TAG, StringHelper.combine("", ""));
            return result;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(StringHelper.combine("", ""));
            Date startDate = this.truncateToDay(new Date(this.startTime));
            Date endDate = this.truncateToDay(new Date(this.endTime));
            List<String> datesInRange = new ArrayList<>(10);
            for (Map.Entry<String, Long> entry : this.fileIndex.entrySet()) {
                Date fileDate = sdf.parse(entry.getKey());
                // Both ends are inclusive and compared at day level. With start at 15:30 on day A
                // and end at 09:00 on day B, both become midnight, so day A's key counts even
                // though it precedes 15:30.
                if (fileDate.compareTo(startDate) >= 0 && fileDate.compareTo(endDate) <= 0) {
                    datesInRange.add(sdf.format(fileDate));
                }
            }
            if (datesInRange.size() == 0) {
                // No indexed date in range: fall back to the end day and make sure its file exists
                String dateStr = sdf.format(endDate);
                AgentLog.log(TAG, StringHelper.combine("", "") + dateStr);
                datesInRange.add(dateStr);
                // The file name is the end day's midnight in epoch milliseconds, not the formatted
                // date string returned to the caller.
                String lastFileName = this.dirPath + File.separator + endDate.getTime();
                this.ensureFileExists(lastFileName);
            }
            result = datesInRange.toArray(new String[0]);
        } catch (Throwable e) {
            AgentLog.log(TAG, StringHelper.combine("", ""), e);
        }
        return result;
    }

    /**
     * Creates missing parent directories first, then an empty file. An IOException from
     * createNewFile propagates to the catch in findDatesInRange, which then returns an empty
     * array.
     */
    private void ensureFileExists(String filePath) throws IOException {
        AgentLog.log(TAG, StringHelper.combine("", "") + filePath);

        File file = new File(filePath);
        File parentDir = file.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        if (!file.exists()) {
            file.createNewFile();
        }

    }

    /**
     * Uses the default Calendar and time zone, so day boundaries depend on the device's zone.
     */
    private Date truncateToDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        this.clearTimeOfDay(cal);
        return cal.getTime();
    }

    private void clearTimeOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}

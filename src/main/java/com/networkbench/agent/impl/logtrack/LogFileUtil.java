/*
 * Provides the date and file helpers for log files. getDayStartTime and formatDate share one
 * static DATE_FORMAT, and listLogFiles and sortByNumericName pick out and order the files in a log
 * directory by a marker substring in their names and by the numeric value of those names.
 */
package com.networkbench.agent.impl.logtrack;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class LogFileUtil {
    public static final String FILE_SUFFIX = f9.a_2.a("", "");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(f9.a_2.a("", ""));

    public static long getDayStartTime() {
        long currentTime = System.currentTimeMillis();
        long dayStartTime = 0;
        try {
            // Formatting and then parsing with the same pattern drops every field the pattern does
            // not hold, so the current time is cut down to that precision; if parsing fails, 0 is
            // returned.
            dayStartTime = DATE_FORMAT.parse(DATE_FORMAT.format(new Date(currentTime))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayStartTime;
    }

    public static String formatDate(long time) {
        return DATE_FORMAT.format(new Date(time));
    }

    public static void sortByNumericName(final File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Sorts ascending by the numeric value of the name, so "9" comes before "10",
                // which plain string order would reverse.
                return parseNumericName(f1.getName()) > parseNumericName(f2.getName()) ? 1 : -1;
            }

            // Names that cannot be parsed count as 0.
            private long parseNumericName(String fileName) {
                try {
                    // When the name holds the marker, everything from the last '.' onward is cut
                    // off, so a name made of "123" plus an extension parses as 123.
                    if (fileName.contains(f9.a_2.a("", ""))) {
                        fileName = fileName.substring(0, fileName.lastIndexOf('.'));
                    }
                    return Long.parseLong(fileName);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

    }


    public static File[] listLogFiles(File logDir) {
        return logDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Keeps directories and any file whose name lacks the marker. File.listFiles
                // returns null when logDir is not a readable directory.
                return !pathname.isFile() || !pathname.getName().contains(f9.a_2.a("", ""));
            }
        });
    }
}

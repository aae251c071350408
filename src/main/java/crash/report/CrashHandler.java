/*
 * Installs a process-wide uncaught-exception handler that, when reportEnabled is true, turns the
 * crash's stack trace into text and writes it to a timestamped file under logPath. It then shows a
 * toast from a fresh looper thread, hands the exception to the previously installed handler and
 * kills the app's processes. install must run first: it sets tag and logPath and calls
 * registerHandler, which saves the prior default handler and creates dateFormat, both of which
 * exitAfterCrash reads. With reportEnabled false, the crash goes straight to the prior handler and
 * the process is killed without writing a file.
 */
package crash.report;

import android.app.ActivityManager;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.log2.LogUtil;

import app.text2.StringHelper;

import com.libs.base.AppActivities;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Shared handler; install creates it on the first call and reuses it on later calls.
     */
    public static CrashHandler instance;
    /**
     * The default handler that was in place before registerHandler ran; every crash is passed on
     * to it after the local steps.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public SimpleDateFormat dateFormat;
    public static String tag = "";
    /**
     * Built from tag in install; the same path is passed to mkdirs and is also used as the prefix
     * of each crash file name in writeLogFile.
     */
    public static String logPath = "";
    public static boolean reportEnabled = true;

    public static void install(String t) {
        if (instance == null) {
            instance = new CrashHandler();
        }
        tag = t;
        logPath = tag + StringHelper.combine("", "");
        instance.registerHandler();
    }

    /**
     * Prints the full trace, including causes, into an in-memory string, which is what gets
     * written to the file.
     */
    public void recordStackTrace(Thread thread, Throwable ex) {
        StringWriter str = new StringWriter();
        PrintWriter pWriter = new PrintWriter(str);
        ex.printStackTrace(pWriter);
        String crashinfo = str.toString();
        pWriter.close();

        exitAfterCrash(thread, ex, crashinfo);

    }

    public void exitAfterCrash(Thread thread, Throwable ex, String crashinfo) {
        String timestamp = dateFormat.format(new Date()) + StringHelper.combine("", "");

        if (logPath != null) {
            File file = new File(logPath);
            // If the directory cannot be created, only an error is logged; the write is still
            // attempted and its failure is ignored.
            if (!file.exists() && !file.mkdirs()) {
                Log.e(StringHelper.combine("", ""),
                        StringHelper.combine("", "") + logPath);
            }
            writeLogFile(crashinfo, timestamp);
        }

        // Toast needs a Looper on its thread, so a new thread prepares one and calls loop, which
        // blocks that thread until the process is killed.
        new Thread() {
            public void run() {
                try {
                    LogUtil.error(StringHelper.combine("", "")
                        + android.os.Process.myTid());
                    Looper.prepare();
                    Toast.makeText(AppActivities.getSingleton().currentActivity(),
                        StringHelper.combine("", ""),
                        Toast.LENGTH_LONG)
                            .show();
                    Looper.loop();
                } catch (Exception e1) {
                }
            }
        }.start();

        // The 500 ms pause lets the toast thread run before the prior handler is called and the
        // processes are torn down.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {

        }

        defaultHandler.uncaughtException(thread, ex);
        // Kill the app's other processes before ending this one.
        List<ActivityManager.RunningAppProcessInfo> pidList =
            ((ActivityManager) AppActivities.getSingleton().currentActivity()
                .getSystemService(StringHelper.combine("", ""))).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : pidList) {
            // The current pid is skipped so that this process survives long enough to finish its
            // activities.
            if (info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }
        AppActivities.getSingleton().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void registerHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, this instance receives uncaught exceptions from every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(this);
        dateFormat = new SimpleDateFormat(StringHelper.combine("", ""));
    }

    /**
     * The file name is logPath with date appended; any exception during the write is ignored.
     */
    public final void writeLogFile(String log, String date) {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(logPath + date));
            bw.write(log);
            bw.flush();
            bw.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(StringHelper.combine("", ""),
            StringHelper.combine("", ""));

        if (!reportEnabled) {
            defaultHandler.uncaughtException(thread, ex);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            recordStackTrace(thread, ex);
        }
    }
}

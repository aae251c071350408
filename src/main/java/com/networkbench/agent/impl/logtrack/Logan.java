package com.networkbench.agent.impl.logtrack;

import android.os.Looper;
import android.util.Base64;

import com.networkbench.agent.impl.util.AgentUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log track: the app's log lines written, one file per day (named by the day's start in ms),
 * on the log track's own thread, and sent on request one day at a time. Lines are AES-encrypted
 * when a 16-byte key and IV are set. The native writer is used when its library is there.
 */
public class Logan {
    public static int STACK_INVOKE_INDEX = 8;
    public static boolean debug = false;
    public static boolean reportAllStatus = false;

    static final String COPY_SUFFIX = ".copy";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final long SEND_TIMEOUT_SECONDS = 60;

    private static final int TYPE_DEBUG = 1;
    private static final int TYPE_INFO = 2;
    private static final int TYPE_WARN = 3;
    private static final int TYPE_ERROR = 4;

    private static LoganConfig config;
    private static ExecutorService worker;
    private static LoganProtocolHandler protocol;

    public static synchronized void init(LoganConfig loganConfig) {
        if (loganConfig == null || !loganConfig.isValid()) {
            return;
        }
        config = loganConfig;
        new File(config.path).mkdirs();
        new File(config.cachePath).mkdirs();
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        if (CLoganProtocol.isLibraryLoaded()) {
            protocol = CLoganProtocol.getInstance();
            protocol.logan_init(config.cachePath, config.path, (int) config.maxFile,
                    config.encryptKey16 == null ? "" : new String(config.encryptKey16),
                    config.encryptIv16 == null ? "" : new String(config.encryptIv16));
            protocol.logan_debug(debug);
        }
    }

    public static void d(String tag, String msg, int level) {
        write(TYPE_DEBUG, tag, msg, level);
    }

    public static void i(String tag, String msg, int level) {
        write(TYPE_INFO, tag, msg, level);
    }

    public static void w(String tag, String msg, int level) {
        write(TYPE_WARN, tag, msg, level);
    }

    public static void e(String tag, String msg, int level) {
        write(TYPE_ERROR, tag, msg, level);
    }

    private static void write(final int type, final String tag, final String msg, final int level) {
        final ExecutorService w = worker;
        if (w == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        final String threadName = Thread.currentThread().getName();
        final long threadId = Thread.currentThread().getId();
        final boolean isMain = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        w.execute(new Runnable() {
            @Override
            public void run() {
                writeLine(type, tag, msg, level, time, threadName, threadId, isMain);
            }
        });
    }

    private static void writeLine(int type, String tag, String msg, int level, long time, String threadName,
                                  long threadId, boolean isMain) {
        LoganConfig c = config;
        if (c == null) {
            return;
        }
        File dir = new File(c.path);
        if (!hasFreeSpace(dir, c.minSdCard)) {
            return;
        }
        File file = new File(dir, String.valueOf(dayStart(time)));
        if (file.length() >= c.maxFile) {
            return;
        }
        try {
            JSONObject line = new JSONObject();
            line.put("c", msg);
            line.put("f", type);
            line.put("l", time);
            line.put("n", threadName);
            line.put("i", threadId);
            line.put("m", isMain);
            line.put("t", tag);
            line.put("v", level);
            if (protocol != null) {
                protocol.logan_open(file.getName());
                protocol.logan_write(tag, line.toString(), time, threadName, String.valueOf(threadId), "", "", type, level);
                return;
            }
            FileWriter out = new FileWriter(file, true);
            try {
                out.write(seal(line.toString(), c));
                out.write('\n');
            } finally {
                out.close();
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }

    private static String seal(String text, LoganConfig c) throws Exception {
        if (c.encryptKey16 == null || c.encryptKey16.length != 16 || c.encryptIv16 == null || c.encryptIv16.length != 16) {
            return text;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(c.encryptKey16, "AES"), new IvParameterSpec(c.encryptIv16));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    private static boolean hasFreeSpace(File dir, long minBytes) {
        return dir.getUsableSpace() >= minBytes;
    }

    /** Writes out what is waiting: returns when every line logged before is in its file. */
    public static void f() {
        ExecutorService w = worker;
        if (w == null) {
            return;
        }
        try {
            w.submit(new Runnable() {
                @Override
                public void run() {
                    if (protocol != null) {
                        protocol.logan_flush();
                    }
                }
            }).get(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
    }

    /** Each day's file: its date (yyyy-MM-dd) and its size. */
    public static Map<String, Long> getAllFilesInfo() {
        LoganConfig c = config;
        if (c == null) {
            return null;
        }
        Map<String, Long> info = new HashMap<>();
        File[] files = new File(c.path).listFiles();
        if (files == null) {
            return info;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        for (File file : files) {
            try {
                long day = Long.parseLong(file.getName());
                info.put(format.format(new Date(day)), file.length());
            } catch (NumberFormatException ignored) {
                // copies being sent and other files
            }
        }
        return info;
    }

    /** Sends the files of the given days (yyyy-MM-dd), one after the other, through the runnable. */
    public static void s(final String[] dates, final SendLogRunnable runnable) {
        ExecutorService w = worker;
        final LoganConfig c = config;
        if (w == null || c == null || dates == null || runnable == null) {
            return;
        }
        w.execute(new Runnable() {
            @Override
            public void run() {
                for (String date : dates) {
                    File copy = copyOfDay(c, date);
                    if (copy == null) {
                        continue;
                    }
                    final CountDownLatch done = new CountDownLatch(1);
                    runnable.setSendLogFile(copy, new Runnable() {
                        @Override
                        public void run() {
                            done.countDown();
                        }
                    });
                    try {
                        runnable.run();
                        done.await(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    } catch (Throwable t) {
                        if (debug) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /** Sends the day's file to the URL with the headers; the callback hears how it went. */
    public static void s(String url, String date, Map<String, String> headers, SendLogCallback callback) {
        LogUploader uploader = new LogUploader();
        uploader.setUrl(url);
        uploader.setHeaders(headers);
        uploader.setCallback(callback);
        s(new String[]{date}, uploader);
    }

    /** Sends the days from start to end (yyyy-MM-dd) to the log track's collector, with the filters as headers. */
    public static void s(String start, String end, String level, String tag, String appVersion, String os,
                         String platform, SendLogCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        Map<String, String> headers = new HashMap<>();
        headers.put("level", level == null ? "" : level);
        headers.put("tag", tag == null ? "" : tag);
        headers.put("appVersion", appVersion == null ? "" : appVersion);
        headers.put("os", os == null ? "" : os);
        headers.put("platform", platform == null ? "" : platform);
        try {
            long from = format.parse(start).getTime();
            long to = format.parse(end).getTime();
            java.util.List<String> days = new java.util.ArrayList<>();
            for (long day = from; day <= to; day += 24L * 60 * 60 * 1000) {
                days.add(format.format(new Date(day)));
            }
            LogUploader uploader = new LogUploader();
            uploader.setUrl(AgentUtils.getLogTrackHost());
            uploader.setHeaders(headers);
            uploader.setCallback(callback);
            s(days.toArray(new String[0]), uploader);
        } catch (ParseException e) {
            if (callback != null) {
                callback.onLogSendCompleted(LoganErrors.ErrorCodes.ERROR_CODE_1010, null);
            }
        }
    }

    private static File copyOfDay(LoganConfig c, String date) {
        try {
            long day = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date).getTime();
            File file = new File(c.path, String.valueOf(day));
            if (!file.exists()) {
                return null;
            }
            File copy = new File(c.path, file.getName() + COPY_SUFFIX);
            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return copy;
        } catch (ParseException | IOException e) {
            return null;
        }
    }

    private static long dayStart(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        try {
            return format.parse(format.format(new Date(time))).getTime();
        } catch (ParseException e) {
            return time - time % (24L * 60 * 60 * 1000);
        }
    }
}

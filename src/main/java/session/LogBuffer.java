package session;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import crash.report.CrashHandler;

/**
 * 操作日志缓冲：逐条记下，需要时写入日志目录下当天的文件（日志上传时按日期取用）。
 */
public class LogBuffer {

    /** 缓冲条数达到此值时自动写入文件 */
    public static final int MAX_LINES = 100;

    private static LogBuffer instance;

    private final List<String> lines = new ArrayList<>();

    public static synchronized LogBuffer getInstance() {
        if (instance == null) {
            instance = new LogBuffer();
        }
        return instance;
    }

    /**
     * @param msg      日志内容
     * @param withTime 是否在前面加上时间
     * @param flush    是否立即写入文件
     */
    public synchronized void append(String msg, boolean withTime, boolean flush) {
        String line = msg == null ? "" : msg;
        if (withTime) {
            line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + line;
        }
        lines.add(line);
        if (flush || lines.size() >= MAX_LINES) {
            flush();
        }
    }

    public void log(String msg, boolean withTime, boolean flush) {
        append(msg, withTime, flush);
    }

    public synchronized List<String> getLines() {
        return new ArrayList<>(lines);
    }

    /** 把缓冲写入当天的日志文件；日志目录未设置时保留在缓冲中。 */
    public synchronized boolean flush() {
        if (lines.isEmpty() || TextUtils.isEmpty(CrashHandler.logPath)) {
            return false;
        }
        File file = new File(CrashHandler.logPath + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
            for (String line : lines) {
                bw.write(line);
                bw.newLine();
            }
            bw.flush();
            bw.close();
            lines.clear();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

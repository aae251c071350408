/*
 * Gathers the last three days of log files into a target directory and uploads a file when the
 * server asks for it. uploadToServer first calls requestInfo, and proceeds only when the JSON
 * reply parses and its data equals an expected value. It then moves to a pool thread, which
 * deletes filePath, copies recent logs from sourceDir to targetDir, runs Verifier over targetDir
 * and filePath, and uploads filePath. Outcomes are reported through Callback2, except replies that
 * are not Strings, which get no callback.
 */
package app.logs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import expand.market.abuse.owner.QuiteRepresent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import callback.ResultCallback;

import okio.BufferedSink;
import okio.Okio;

import okio.BufferedSource;

import app.network2.ApiService;

import app.json.JsonUtils;

import app.model.UploadResult;

import app.threads.ThreadPool;

import app.verify.Verifier;

import app.text2.a_2;

import scheme.sugar.founder.threaten.ReallySurprised;

/**
 * 上报log
 *
 */
public class LogUploader {

    /**
     * All four values are plain strings set once by the constructor. filePath names the file that
     * is deleted before copying and uploaded afterwards.
     */
    public String targetDir;
    public String filePath;
    public String sourceDir;
    public String account;
    public static final String DATE_FORMAT = a_2.a("", "");

    public interface Callback2 {

        void onSuccess();

        void onFailure();
    }


    public LogUploader(String targetDir, String filePath, String sourceDir, String account) {
        this.targetDir = targetDir;
        this.filePath = filePath;
        this.sourceDir = sourceDir;
        this.account = account;
    }

    /**
     * Deletes only a regular file, so a directory at that path is left alone. The result of delete
     * is not checked.
     */
    public final void removeFile() {
        File file = toFile(filePath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Copies only files whose names contain today's, yesterday's or the day before's stamp, each
     * under the same name in targetDir, replacing any earlier copy. Nothing happens if sourceDir
     * is missing or is not a directory.
     */
    public final void copyRecentLogs() {
        File srcDir = new File(sourceDir);
        if (!srcDir.exists()) {
            return;
        }

        if (srcDir.isDirectory()) {
            List<String> dateStamps = recentDateStamps();

            File[] files = srcDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                boolean contains = containsAnyDate(dateStamps, file.getName());
                if (!contains) {
                    continue;
                }

                File targetFile = new File(targetDir + File.separator + file.getName());
                copyFile(file, targetFile);
            }
        }
    }

    /**
     * A plain substring match, so a stamp anywhere in the name counts. An empty list returns
     * false.
     */
    public final boolean containsAnyDate(List<String> dateStamps, String name) {
        for (int i = 0; i < dateStamps.size(); i++) {
            if (name.contains(dateStamps.get(i))) {
                return true;
            }
        }

        return false;
    }

    // 今天、昨天和前天的日期
    public final List<String> recentDateStamps() {
        // Stepping the calendar back one day at a time handles month and year boundaries; for
        // example, March 1 yields the last two days of February. Dates use the default time zone
        // and locale.
        List<String> dateList = new ArrayList<>();

        Date d = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        dateList.add(new SimpleDateFormat(a_2.a("", "")).format(calendar.getTime()));

        calendar.add(Calendar.DATE, -1);
        dateList.add(new SimpleDateFormat(a_2.a("", "")).format(calendar.getTime()));

        calendar.add(Calendar.DATE, -1);
        dateList.add(new SimpleDateFormat(a_2.a("", "")).format(calendar.getTime()));

        return dateList;
    }

    /**
     * Copying must finish before Verifier checks targetDir against filePath.
     */
    public final boolean copyAndVerify() {
        copyRecentLogs();
        return Verifier.verify(targetDir, filePath);
    }

    /**
     * Creates dstFile if it is absent, then streams the whole source into it through Okio buffers.
     * Okio.sink truncates existing content, so the copy replaces it. Any IOException silently ends
     * the copy.
     */
    public final void copyFile(File srcFile, File dstFile) {
        if (!srcFile.exists()) {
            return;
        }

        boolean dstExists = dstFile.exists();
        if (!dstExists) {
            try {
                dstFile.createNewFile();
            } catch (IOException e) {
                return;
            }
        }

        try {
            // 将源文件内容全部写入目标文件
            BufferedSource bufferedFileSource = Okio.buffer(Okio.source(srcFile));

            BufferedSink bufferedFileSink = Okio.buffer(Okio.sink(dstFile));

            bufferedFileSink.writeAll(bufferedFileSource);

            bufferedFileSink.flush();
            bufferedFileSink.close();
            bufferedFileSource.close();
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Any String reply that Gson parses as UploadResult counts as success, and the parsed fields
     * are not examined. Parse errors and network errors call onFailure, and non-String replies
     * call nothing.
     */
    public final void uploadFile(String token, final Callback2 callback) {
        File file = toFile(filePath);
        ApiService service = new ApiService();
        service.uploadFile(QuiteRepresent.getApp(), account, file, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                if (!(o instanceof String)) {
                    return;
                }

                try {
                    String str = (String) o;
                    Gson gson = new GsonBuilder().create();
                    UploadResult result = gson.fromJson(str, UploadResult.class);
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(String code, String error) {
                callback.onFailure();
            }
        });
    }

    public final File toFile(String filePath) {
        return new File(filePath);
    }

    /**
     * Replies that JsonUtils does not see as JSON-wrapped fail before Gson runs. A null data field
     * throws, and the catch reports it as a failure.
     */
    public void uploadToServer(String token, final Callback2 callback) {
        ApiService service = new ApiService();
        service.requestInfo(QuiteRepresent.getApp(), account, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                if (!(response instanceof String)) {
                    return;
                }
                try {
                    String str = (String) response;

                    boolean jsonWrapped = JsonUtils.isJsonWrapped(str);
                    if (!jsonWrapped) {
                        callback.onFailure();
                        return;
                    }

                    Gson gson = new GsonBuilder().create();
                    ReallySurprised result = gson.fromJson(str, ReallySurprised.class);

                    if (result.getData().equals(a_2.a("", ""))) {
                        // The file work runs on ThreadPool rather than in the response callback.
                        // The fixed order removes the old file at filePath before the copy and
                        // verification, so the upload sends whatever filePath holds afterwards.
                        ThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                removeFile();
                                copyAndVerify();
                                uploadFile(token, callback);
                            }
                        });
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(String code, String error) {
                callback.onFailure();
            }
        });
    }
}

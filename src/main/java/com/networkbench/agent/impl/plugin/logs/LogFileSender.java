/*
 * Uploads one local log file to the log-track endpoint and then decides whether to delete it.
 * sendLog drives the work: uploadLogFile reads the whole file into memory and digests it,
 * buildFileTag builds the URL, buildRequestHeaders builds the headers, postLogData sends the bytes
 * and checkResponse judges the reply. The constructor fills the timestamps list through
 * parseTimestamps, and buildFileTag reads that list later. Failures are logged and turned into a
 * false result or a null response instead of being thrown.
 */
package com.networkbench.agent.impl.plugin.logs;

import com.networkbench.agent.impl.harvest.InitUrlConnection;
import com.networkbench.agent.impl.harvest.request.MessageRequest;
import com.networkbench.agent.impl.logtrack.SendLogRunnable;
import com.networkbench.agent.impl.util.HashUtil;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.agent.impl.util.crypto.DigestUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 日志文件发送器
 *
 */
public class LogFileSender extends SendLogRunnable {

    private static final String TAG = f9.a_2.a("", "");
    /**
     * File-name marker: a name containing it is deleted after any upload attempt, and everything
     * from its first match on is dropped when building paths and headers.
     */
    private static final String SUFFIX = f9.a_2.a("", "");

    /** 数据处理器 */
    private MessageRequest dataProcess;
    /** 连接初始化 */
    private InitUrlConnection connection;
    /** 应用版本 */
    private String appVersion;
    /** 请求头中的标识（大写） */
    private String osType;
    /** 时间戳列表 */
    private List<String> timestamps;

    /**
     * 构造函数
     * @param dataProcess 消息请求数据处理器
     * @param srcUrl 目标地址
     * @param userHeaderValue 用户标识
     * @param appKey 应用Key
     * @param appVerStr 应用版本
     * @param osToTest 请求头中的标识
     * @param tms 日期数组
     */
    public LogFileSender(MessageRequest dataProcess, String srcUrl, String userHeaderValue,
                         String appKey, String appVerStr, String osToTest, String[] tms) {
        this.dataProcess = dataProcess;
        this.connection = new InitUrlConnection(srcUrl, userHeaderValue, appKey);
        this.appVersion = appVerStr == null ? "" : appVerStr;
        // Null inputs become empty strings so later header values and upper-casing never see null;
        // the OS value is upper-cased once here.
        this.osType = (osToTest == null ? "" : osToTest).toUpperCase();
        timestamps = new ArrayList<String>();
        // Must run after the list is created above, because parseTimestamps appends to it.
        parseTimestamps(tms);
        AgentLog.log(f9.a_2.a("", ""), f9.a_2.a("", "") + appVerStr);
    }

    /**
     * 上传日志文件
     * @param logFile 日志文件
     * @return 是否上传成功
     */
    private boolean uploadLogFile(File logFile) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean isUpload = false;
        try {
            fileInputStream = new FileInputStream(logFile);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The file is read in 2 KB chunks into memory, so the whole file is held as one byte
            // array before posting.
            byte[] batch = new byte[2 * 1024];//每次读入2k
            int index = 0;
            while ((index = fileInputStream.read(batch)) != -1) {
                byteArrayOutputStream.write(batch, 0, index); // 写入到缓冲区
            }
            byteArrayOutputStream.flush();
            byte[] data = byteArrayOutputStream.toByteArray();
            if (null == data) {
                data = new byte[0];
            }
            String logDigest = "";
            // An empty file keeps an empty digest instead of hashing zero bytes.
            if (data.length != 0) {
                // userIdMode selects the digest form: upper-case hex of DigestUtil's digest in
                // that mode, otherwise HashUtil's hash string.
                if (AgentConfig.getInstance().userIdMode) {
                    logDigest = AgentUtils.toHex(DigestUtil.digest(data)).toUpperCase();
                } else {
                    logDigest = HashUtil.hash(data);
                    AgentLog.log(TAG, f9.a_2.a("", "") + logDigest);
                }
            }
            String fileTag = buildFileTag(logFile.getName());
            HashMap<String, String> logHeaders = buildRequestHeaders(logFile.getName(), logDigest);
            byte[] response = postLogData(fileTag, data, logHeaders);
            // Any exception below leaves isUpload false, so a read, network or parse failure
            // reports the file as not uploaded.
            isUpload = checkResponse(response);
        } catch (FileNotFoundException e) {
            AgentLog.logException(TAG, f9.a_2.a("", ""), e);
        } catch (Throwable e) {
            AgentLog.logException(TAG, f9.a_2.a("", ""), e);
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(byteArrayOutputStream);
        }
        return isUpload;
    }

    /**
     * 解析时间戳列表
     * @param srcDays 原始日期字符串数组
     */
    public void parseTimestamps(String[] srcDays) {
        try {
            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat(f9.a_2.a("", ""));
            long milliSecond = -1;
            // Each day string is parsed with one pattern and stored as its epoch milliseconds in
            // decimal text; the first unparsable entry ends the loop, and days already added stay
            // in the list. A null array is caught the same way and leaves the list empty.
            for (String srcDay : srcDays) {
                milliSecond = simpleDateFormat.parse(srcDay).getTime();
                String msString = Long.toString(milliSecond);
                AgentLog.log(TAG, f9.a_2.a("", "") + msString);
                timestamps.add(msString);
            }
        } catch (Throwable e) {
            AgentLog.logException(TAG, f9.a_2.a("", ""), e);
        }
    }

    @Override
    public void sendLog(File input) {
        boolean isSuccess = uploadLogFile(input);
        AgentLog.log(TAG, f9.a_2.a("", "") + isSuccess + f9.a_2.a("", "") + input.getName());
        // finish() runs on every outcome, before any deletion.
        finish();
        String filePath = null;
        // Files whose names carry the suffix are removed whether or not the upload worked; other
        // files are removed only after a successful upload and are otherwise kept for a later
        // attempt.
        if (input.getName().contains(SUFFIX)) {
            if (isSuccess) {
                //去掉后缀，取到对应的文件路径
                filePath = resolveFilePath(input);
                // length() is read before the delete below, while the file still exists, so the
                // reported size is the real one.
                AgentUtils.onLogUploaded(input.length(), filePath);
            }
            //无论上传是否成功都删除该文件
            input.delete();
        } else if (isSuccess) {
            input.delete();
        }
    }

    /**
     * 解析文件路径
     * @param input 日志文件
     * @return 去掉后缀后的文件路径
     */
    private String resolveFilePath(File input) {
        String filePath;
        filePath = stripSuffix(input.getName());
        // Rebuilds the path without the suffix: for a name "dayX" + SUFFIX in directory D, the
        // result is D + separator + "dayX".
        filePath = input.getParent() + File.separator + filePath;
        AgentLog.log(TAG, f9.a_2.a("", "") + filePath);
        return filePath;
    }

    /**
     * 构建请求头
     * @param logDigest 日志摘要
     * @return 请求头Map
     */
    private HashMap<String, String> buildRequestHeaders(String fileName, String logDigest) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put(f9.a_2.a("", ""), appVersion);
        // Both branches give the same value, because osType was already upper-cased in the
        // constructor.
        if (AgentConfig.getInstance().userIdMode) {
            String str = osType.toUpperCase();
            tempMap.put(f9.a_2.a("", ""), str);
            AgentLog.log(TAG, f9.a_2.a("", ""));
        } else {
            tempMap.put(f9.a_2.a("", ""), osType);
            AgentLog.log(TAG, f9.a_2.a("", ""));
        }
        // The header values are the app version, the OS value, the body digest (empty for an empty
        // file) and the file name without its suffix.
        tempMap.put(f9.a_2.a("", ""), logDigest);
        tempMap.put(f9.a_2.a("", ""), stripSuffix(fileName));
        return tempMap;
    }
    /**
     * split treats SUFFIX as a regular expression and the first piece is kept. For a name that is
     * exactly the suffix, split returns an empty array, which is why the length is checked; the
     * name then comes back unchanged.
     */
    public String stripSuffix(String fileName) {
        if (fileName.contains(SUFFIX)) {
            //过滤掉log文件后缀
            String[] splitFindMapStrings = fileName.split(SUFFIX);
            if (null != splitFindMapStrings && 0 < splitFindMapStrings.length) {
                fileName = splitFindMapStrings[0];
            }
        }
        return fileName;
    }

    private String buildFileTag(String fileName) {
        String tag;
        if (null == (tag = stripSuffix(fileName))) {
            AgentLog.warn(TAG, f9.a_2.a("", ""));
            return "";
        }

        int isToday = 0;
        // The flag is 1 only when the newest parsed timestamp string equals the stripped file
        // name; with no parsed timestamps it stays 0.
        if (0 < timestamps.size() && timestamps.get(timestamps.size() - 1).equals(tag)) {
            isToday = 1;
        }
        // The upload URL combines the data processor's baseUrl with the 0 or 1 flag through the
        // pattern.
        return MessageFormat.format(f9.a_2.a("", ""), dataProcess.baseUrl, Integer.valueOf(isToday));
    }

    /**
     * 安静地关闭Closeable（不会抛出异常）
     * @param closeable 要关闭的Closeable对象
     */
    private void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                // Close errors are logged and swallowed, so cleanup in finally blocks cannot
                // replace the original result.
                closeable.close();
            } catch (Throwable e) {
                AgentLog.logException(TAG, f9.a_2.a("", ""), e);
            }
        }
    }

    /**
     * 发送日志数据到服务器
     * @param aUrl 目标URL
     * @param aPaylod 数据内容
     * @return 服务器响应字节数组
     */
    private byte[] postLogData(String aUrl, byte[] aPaylod, Map<String, String> headers) {
        byte[] b = null;
        ByteArrayOutputStream output = null;
        InputStream input = null;
        OutputStream out = null;
        HttpURLConnection fr = null;
        AgentLog.log(TAG, f9.a_2.a("", "") + aUrl);
        try {
            // Headers are added after the connection is configured and before the body is written,
            // since HttpURLConnection rejects request properties once it is connected.
            fr = connection.configureConnectionForLogTrack(aUrl);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                fr.addRequestProperty(entry.getKey(), entry.getValue());
            }
            fr.setDoInput(true);
            fr.setDoOutput(true);
            fr.setRequestMethod(f9.a_2.a("", ""));
            out = fr.getOutputStream();
            out.write(aPaylod);
            out.flush();
            // Reading the status code makes the request complete before the body is read. For an
            // HTTP error status, getInputStream throws, the catch below runs and null is returned.
            fr.getResponseCode();
            output = new ByteArrayOutputStream();
            input = fr.getInputStream();
            byte[] bs = new byte[2048];
            int size;
            while ((size = input.read(bs)) != -1) {
                output.write(bs, 0, size);
            }
            b = output.toByteArray();
        } catch (ProtocolException e) {
            AgentLog.logException(TAG, f9.a_2.a("", ""), e);
        } catch (MalformedURLException e) {
            AgentLog.logException(TAG, f9.a_2.a("", ""), e);
        } catch (Throwable e) {
            AgentLog.logException(TAG, f9.a_2.a("", ""), e);
        } finally {
            // Streams are closed and the connection is disconnected on every path, including
            // failures.
            closeQuietly(out);
            closeQuietly(input);
            closeQuietly(output);
            if (null != fr) {
                fr.disconnect();
            }
        }
        return b;
    }

    private boolean checkResponse(byte[] response) throws JSONException {
        if (response != null) {
            // The response bytes are decoded with the platform default charset; a null response,
            // meaning the post failed, counts as a failure.
            String str = new String(response);
            AgentLog.log(TAG, f9.a_2.a("", "") + str);
            return !StringUtils.isErrorResponse(str);
        }

        return false;
    }
}

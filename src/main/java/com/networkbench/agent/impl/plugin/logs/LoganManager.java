/*
 * Wraps the Logan logging library. When enabled for the app id, it sets Logan up with a storage
 * directory, a 16-character key and IV taken from the configured secret, and size limits. It then
 * passes on level-filtered, length-capped log calls and flushes after each one. sendLogsInRange
 * turns a time range into day strings through DailyLogIndex and hands each day to Logan.s with a
 * LogFileSender built for all of those days. When enabled is false, none of these methods reaches
 * Logan.
 */
package com.networkbench.agent.impl.plugin.logs;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logtrack.Logan;
import com.networkbench.agent.impl.logtrack.LoganConfig;
import com.networkbench.agent.impl.logtrack.SendLogCallback;
import com.networkbench.agent.impl.logtrack.SendLogRunnable;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.AgentConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Logan管理器类
 */
public class LoganManager {
    private static final String TAG = f9.a_2.a("", "");
    // 配置
    private LogConfig config;
    // 对称加密密钥
    private String secretKey;
    //加密向量
    private String encryptIv;
    /**
     * Set once in the constructor; when false, callback stays null and initLogan does nothing.
     */
    public boolean enabled;
    //日志存储目录
    private static final String LOG_DIR_NAME = f9.a_2.a("", "");
    //栈帧深度
    private static int STACK_DEPTH = 8;

    //日志tag最大长度
    private static int MAX_TAG_LENGTH = 128;

    //日志msg最大限制
    private static int MAX_MESSAGE_LENGTH = 4096;
    /**
     * Minimum free storage passed to Logan: 100 * 1024 * 1024 = 104857600 bytes.
     */
    private static final long MIN_SDCARD_SIZE = 100 * 1024 * 1024;
    // 栈帧偏移量
    public static int stackOffset = 0;
    /**
     * Sent in place of the secret key as the OS header value when userIdMode is on; starts empty
     * until setUserId is called.
     */
    private String userId = "";

    private com.networkbench.agent.impl.util.AppSettings pathProvider;

    private SendLogRunnable sender;
    /**
     * Assigned only in the constructor when enabled, so the callback-based send methods find no
     * SendLogCallback while disabled.
     */
    private Object callback;

    public LoganManager(String appid, com.networkbench.agent.impl.util.AppSettings pathProvider, LogConfig appConfig) {
        // 是否启用Logan功能
        this.enabled = AgentUtils.isLoganEnabled(appid);
        AgentLog.log(f9.a_2.a("", ""), f9.a_2.a("", "") + enabled);
        this.pathProvider = pathProvider;
        if (enabled) {
            //设置发送日志结果回调
            callback = new SendResultLogger();
        }

        this.config = appConfig;

        // 设置对称加密密钥
        this.secretKey = appConfig.getSecretKey();

        //判断密钥长度是否合法
        this.encryptIv = deriveKey();
        AgentLog.log(f9.a_2.a("", ""), f9.a_2.a("", ""));

        //初始化Logan， 如果logan未开启则不进行初始化
        initLogan(appConfig);
    }

    private String deriveKey() {
        // Only a 32-character secret is accepted, and its first 16 characters are returned; for
        // example, characters 0 to 15 of a 32-character key. Both the encryption key and the IV
        // come from this method, so they are equal.
        if (secretKey != null && secretKey.length() == 32) {
            return this.secretKey.substring(0, 16);
        } else {
            AgentLog.warn(TAG, f9.a_2.a("", ""));
            return "";
        }
    }

    /**
     * 获取密钥
     *
     * @return 密钥字符串
     */
    public String getSecretKey() {
        return this.secretKey;
    }

    /**
     * 记录信息日志
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public void logInfo(String tag, String msg, int level) {
        if (!isLevelEnabled(LogConfig.LogLevel.INFO)) {
            return;
        }
        AgentLog.log(TAG, f9.a_2.a("", "") + tag + f9.a_2.a("", "") + msg);
        // Tag and message are capped at 128 and 4096 characters before logging, and the flush
        // afterwards writes each entry out at once.
        Logan.i(truncate(tag, MAX_TAG_LENGTH), truncate(msg, MAX_MESSAGE_LENGTH), level);
        flush();
    }

    /**
     * 记录警告日志
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public void logWarn(String tag, String msg, int level) {
        if (!isLevelEnabled(LogConfig.LogLevel.WARN)) {
            return;
        }
        AgentLog.log(TAG, f9.a_2.a("", "") + tag + f9.a_2.a("", "") + msg);
        Logan.w(truncate(tag, MAX_TAG_LENGTH), truncate(msg, MAX_MESSAGE_LENGTH), level);
        flush();
    }

    /**
     * 设置userId
     *
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
        AgentLog.log(TAG, f9.a_2.a("", "") + userId);
    }

    public void initLogan(LogConfig config) {
        if (!enabled) {
            return;
        }

        // The maximum file size is converted from megabytes to bytes: 10 becomes 10 * 1024 * 1024
        // = 10485760.
        LoganConfig loganConfig = new LoganConfig.Builder()
                .setCachePath(pathProvider.getCachePath())//缓存目录
                .setPath(getLogDir())//文件目录
                .setEncryptKey16(deriveKey().getBytes()) // 设置加密key，长度必须为16个字符
                .setEncryptIV16(encryptIv.getBytes()) // 设置加密iv，长度必须为16个字符
                .setMaxFile(config.maxFileSizeMb * 1024 * 1024L) // 设置日志文件大小，单位为字节
                .setMinSDCard(MIN_SDCARD_SIZE) // 设置最小SD卡空闲空间，这里设置为100MB
                .build();

        // The stack index must be set before Logan.init so the library uses it from its first
        // entry.
        setStackOffset(stackOffset);

        // 初始化Logan
        Logan.init(loganConfig);

    }

    /**
     * 记录错误日志
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public void logError(String tag, String msg, int level) {
        if (!isLevelEnabled(LogConfig.LogLevel.ERROR)) {
            return;
        }
        AgentLog.log(TAG, f9.a_2.a("", "") + tag + f9.a_2.a("", "") + msg);
        Logan.e(truncate(tag, MAX_TAG_LENGTH), truncate(msg, MAX_MESSAGE_LENGTH), level);
        flush();
    }

    public void flush() {
        if (!enabled) {
            return;
        }

        AgentLog.log(TAG, f9.a_2.a("", ""));
        Logan.f();
    }

    /**
     * 获取文件列表
     *
     * @return 文件信息Map
     */
    public Map<String, Long> getFilesInfo() {
        if (!enabled) {
            return new HashMap<String, Long>();
        }
        // A null map from Logan is replaced by an empty one, so callers never receive null.
        Map<String, Long> filesInfo = Logan.getAllFilesInfo();

        if (filesInfo == null) {
            AgentLog.error(TAG, f9.a_2.a("", ""));
            filesInfo = new HashMap<String, Long>();
        }

        return filesInfo;
    }

    /**
     * 设置栈帧偏移量
     *
     * @param offset 偏移量
     */
    public void setStackOffset(int offset) {
        if (!enabled) {
            return;
        }
        AgentLog.log(TAG, f9.a_2.a("", "") + offset);
        // The index comes from the static stackOffset field, and the argument is only logged; with
        // the default offset of 0 it is 8 + 0 = 8.
        Logan.STACK_INVOKE_INDEX = STACK_DEPTH + stackOffset;
    }

    /**
     * 记录调试日志
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public void logDebug(String tag, String msg, int level) {
        if (!isLevelEnabled(LogConfig.LogLevel.DEBUG)) {
            return;
        }
        AgentLog.log(TAG, f9.a_2.a("", "") + tag + f9.a_2.a("", "") + msg);
        Logan.d(truncate(tag, MAX_TAG_LENGTH), truncate(msg, MAX_MESSAGE_LENGTH), level);
        flush();
    }

    /**
     * 检查日志级别是否启用
     *
     * @param level 日志级别
     * @return 是否启用
     */
    public boolean isLevelEnabled(LogConfig.LogLevel level) {
        if (!this.enabled) {
            return false;
        }
        int levelMask = this.config.levelMask;
        // A level passes when its mask shares a bit with the configured mask: a level mask of 4
        // with levelMask 6 gives 4 & 6 = 4, which is enabled, while 1 & 6 = 0 is filtered out.
        return (level.getMask() & levelMask) != 0;
    }

    /**
     * 发送指定时间范围内的日志
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param appversion 应用版本
     */
    public void sendLogsInRange(long startTime, long endTime, String appversion) {
        DailyLogIndex dailyLogIndex = new DailyLogIndex(startTime, endTime, getFilesInfo(), getLogDir());
        String[] daysInRange = dailyLogIndex.findDatesInRange();
        // An empty range, or a disabled manager whose file map is empty, ends here without
        // building a sender.
        if (daysInRange.length == 0) {
            AgentLog.log(TAG, f9.a_2.a("", ""));
            return;
        }
        sendFiles(daysInRange, appversion);
    }

    /**
     * 发送指定日期的日志.
     *
     * @param days       日期列表
     * @param appversion 应用版本
     */
    private void sendFiles(String[] days, String appversion) {
        if (!enabled) {
            return;
        }

        // The OS header value is the secret key, or the user id in userIdMode; LogFileSender
        // upper-cases it.
        String os = secretKey;
        if (AgentConfig.getInstance().userIdMode) {
            os = userId;
        }

        sender = new LogFileSender(Harvest.getInstance().getHarvestConnection().getLogTrackDataProcess(), AgentUtils.getLogTrackHost(), NBSAgent.getDeviceInformation().initUserHeaderValue(), AgentConfig.getInstance().getAppKey(), appversion, os, days);
        if (!(sender instanceof LogFileSender)) {
            AgentLog.warn(TAG, f9.a_2.a("", ""));
        } else {
            for (int i = 0; i < days.length; i++) {
                AgentLog.log(TAG, f9.a_2.a("", "") + days[i]);
                // One sender is shared by all days and receives the full day array for its
                // timestamp list, while Logan.s gets one day per call.
                Logan.s(new String[]{days[i]}, sender);
            }
        }
    }

    /**
     * 发送某天的所有加密的日志文件（支持level和tag过滤）
     *
     * @param appversion 应用版本
     */
    private void sendLogsWithCallback(String start, String end, String level, String tag, String appversion, String os, String platform) {
        if (!enabled) {
            return;
        }
        if (!(callback instanceof SendLogCallback)) {
            AgentLog.warn(TAG, f9.a_2.a("", ""));
        } else {
            Logan.s(start, end, level, tag, appversion, os, platform, (SendLogCallback) callback);
        }
    }

    /**
     * 发送日志文件，附带请求头
     *
     * @param httpHeads 请求头
     */
    private void sendLogsWithHeaders(String url, String date, Map<String, String> httpHeads) {
        if (!enabled) {
            return;
        }
        if (!(callback instanceof SendLogCallback)) {
            AgentLog.warn(TAG, f9.a_2.a("", ""));
        } else {
            Logan.s(url, date, httpHeads, (SendLogCallback) callback);
        }
    }

    /**
     * 对日志消息进行截断，防止过长
     *
     * @param message 原始消息
     * @return 截断后的消息
     */
    private String truncate(String message, int maxLength) {
        // A null input becomes an empty string; only longer strings are cut, for example a
        // 5000-character message becomes its first 4096 characters.
        if (message == null) {
            return "";
        }
        return message.length() > maxLength ? message.substring(0, maxLength) : message;
    }

    /**
     * 获取日志目录
     *
     * @return 日志目录路径
     */
    private String getLogDir() {
        return pathProvider.getStoragePath() + File.separator + LOG_DIR_NAME;
    }

}

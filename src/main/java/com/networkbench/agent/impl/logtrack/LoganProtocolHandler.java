package com.networkbench.agent.impl.logtrack;

/**
 * A writer of the log track's files.
 */
interface LoganProtocolHandler {
    void logan_debug(boolean debug);

    void logan_flush();

    void logan_init(String cachePath, String dirPath, int maxfile, String key, String withNowTime);

    void logan_open(String path);

    void logan_write(String modelName, String log, long local_time, String tname, String thread_id,
                     String file, String line, int func, int flag);

    void setOnLoganProtocolStatus(OnLoganProtocolStatus listener);
}

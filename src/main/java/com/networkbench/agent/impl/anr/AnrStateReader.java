/*
 * Polls ActivityManager for a not-responding process and keeps its short and long messages when
 * that process is the current one. checkAnr blocks the calling thread for up to about twenty
 * seconds and throws AgentException if no such process appears. Afterwards the getters return the
 * captured text, and getStack returns a StackTrimmer result bounded by maxLength.
 */
package com.networkbench.agent.impl.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.StackTrimmer;

import app.text2.StringHelper;

import java.util.List;

public class AnrStateReader {
    /**
     * Limit handed to StackTrimmer in trimStack.
     */
    private final static int maxLength = 50;
    private final static AgentLogger logger = LoggerFactory.getLogger();

    /**
     * ANR 长消息
     */
    private String longMessage = "";

    /**
     * ANR 短消息
     */
    private String shortMessage = StringHelper.combine("", "");

    /**
     * 截断消息
     */
    private String trimStack() {
        StackTrimmer trimmer = new StackTrimmer(maxLength);
        return trimmer.trim();
    }


    public String getLongMessage() {
        return longMessage;
    }


    /**
     * Returns the first NOT_RESPONDING entry from any process. With timeoutMs 20000, maxSteps is
     * 40; because the step check follows each sleep, it polls 41 times, about 20.5 s, before
     * returning null.
     */
    private ActivityManager.ProcessErrorStateInfo waitForError(Context context, long timeoutMs) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringHelper.combine("", ""));
        List<ActivityManager.ProcessErrorStateInfo> errorStateInfoList;
        int step = 0;
        long maxSteps = timeoutMs / 500;

        while (true) {
            errorStateInfoList = activityManager.getProcessesInErrorState();
            if (errorStateInfoList != null) {
                for (ActivityManager.ProcessErrorStateInfo info : errorStateInfoList) {
                    if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return info;
                    }
                }
            }

            try {
                // An interrupted sleep is only logged and polling continues.
                Thread.sleep(500);
            } catch (Exception e) {
                logger.debug(StringHelper.combine("", "") + e);
            }

            if (step++ >= maxSteps) return null;
        }

    }

    /**
     * 捕捉anr异常
     *
     * @throws AgentException
     */
    public void checkAnr(Context context) throws AgentException {
        ActivityManager.ProcessErrorStateInfo errorInfo = null;
        if (context == null) {
            return;
        }
        try {
            errorInfo = waitForError(context, 20000);

            // An ANR in another process still leaves errorInfo non-null, so no exception is
            // thrown, but the stored messages stay unchanged.
            if ((errorInfo != null) && (errorInfo.pid == android.os.Process.myPid())) {
                String shortMsg = errorInfo.shortMsg;
                String longMsg = errorInfo.longMsg;

                this.longMessage = longMsg;
                this.shortMessage = shortMsg;
            }
        } catch (Throwable e) {
            logger.debug(e.getMessage());
        }
        /** anr为空时抛异常 */
        if (errorInfo == null) throw new AgentException(StringHelper.combine("", ""));
    }

    public String getShortMessage() {
        return shortMessage;
    }

    /**
     * 获取ANR堆栈信息
     */
    public String getStack() {
        return trimStack();
    }
}

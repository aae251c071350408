package com.networkbench.agent.impl.plugin.logs;

import android.app.Application;

import com.networkbench.agent.impl.logtrack.Logan;
import com.networkbench.agent.impl.logtrack.SendLogRunnable;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The log track writes the app's log lines to the day's file, only for the levels it keeps, and
 * hands a copy of a day's file to its sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoganManagerTest {
    @Test
    public void linesGoToTheDaysFileAndAreSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgentConfig.getInstance().setContext(app);
        int infoAndError = LogConfig.LogLevel.INFO.getMask() | LogConfig.LogLevel.ERROR.getMask();
        LoganManager logan = new LoganManager("app-key", new AppSettings(app), new LogConfig(infoAndError, 1, ""));
        assertTrue(logan.enabled);

        logan.logInfo("quotes", "refreshed gold", 1);
        Map<String, Long> files = logan.getFilesInfo();
        assertEquals(1, files.size());
        long afterInfo = files.values().iterator().next();
        assertTrue(afterInfo > 0);

        logan.logDebug("quotes", "not kept", 1);
        assertEquals(afterInfo, (long) logan.getFilesInfo().values().iterator().next());

        String content = sentContent(files);
        assertTrue(content.contains("refreshed gold"));
        assertFalse(content.contains("not kept"));
    }

    @Test
    public void longMessageIsKeptWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgentConfig.getInstance().setContext(app);
        LoganManager logan = new LoganManager("app-key", new AppSettings(app), new LogConfig(LogConfig.LogLevel.INFO.getMask(), 1, ""));
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            msg.append("gold ").append(i).append(' ');
        }
        msg.append("end of quote");
        logan.logInfo("quotes", msg.toString(), 1);

        assertTrue(sentContent(logan.getFilesInfo()).contains("end of quote"));
    }

    private static String sentContent(Map<String, Long> files) throws InterruptedException {
        final CountDownLatch sent = new CountDownLatch(1);
        final String[] content = new String[1];
        Logan.s(files.keySet().toArray(new String[0]), new SendLogRunnable() {
            @Override
            public void sendLog(File logFile) {
                try {
                    content[0] = new String(Files.readAllBytes(logFile.toPath()), "UTF-8");
                } catch (Exception ignored) {
                }
                finish();
                sent.countDown();
            }
        });
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        return content[0];
    }
}

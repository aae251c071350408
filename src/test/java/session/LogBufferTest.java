package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import crash.report.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class LogBufferTest {

    @After
    public void tearDown() {
        CrashHandler.logPath = "";
    }

    @Test
    public void flushedLinesLandInTodaysLogFile() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        CrashHandler.logPath = dir.getPath() + File.separator + "log_";
        LogBuffer buffer = new LogBuffer();
        buffer.append("first", false, false);
        buffer.append("second", false, true);
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        List<String> lines = Files.readAllLines(files[0].toPath());
        assertEquals("first", lines.get(0));
        assertEquals("second", lines.get(1));
        assertTrue(buffer.getLines().isEmpty());
    }

    @Test
    public void withoutLogDirLinesStayBuffered() {
        CrashHandler.logPath = "";
        LogBuffer buffer = new LogBuffer();
        buffer.append("kept", false, true);
        assertFalse(buffer.flush());
        assertEquals(1, buffer.getLines().size());
    }
}

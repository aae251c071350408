package app.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.base.common.GTConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

import expand.market.abuse.owner.QuiteRepresent;

import static org.robolectric.Shadows.shadowOf;

/** The log upload of the settings page (SettingsDispatcher.downloadPackage): the recent logs are copied aside, and an
 *  upload that the server does not answer (none here) reports its failure. */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recentLogsAreCopiedAndAnUnansweredUploadFails() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        File logs = folder.newFolder("logs");
        File target = folder.newFolder("upload");
        try (FileWriter w = new FileWriter(new File(logs, "crash-today.log"))) {
            w.write("stack trace");
        }
        LogUploader uploader = new LogUploader(target.getPath(), new File(folder.getRoot(), "logs.zip").getPath(), logs.getPath(), "7");

        uploader.copyRecentLogs();
        File copy = new File(target, "crash-today.log");
        assertTrue(copy.exists());
        assertEquals("stack trace".length(), copy.length());

        final int[] result = {0, 0};
        uploader.uploadToServer("", new LogUploader.Callback2() {
            public void onSuccess() { result[0]++; }
            public void onFailure() { result[1]++; }
        });
        for (int i = 0; i < 100 && result[1] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, result[0]);
        assertEquals(1, result[1]);
    }
}

package app.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update3.UpdateInstaller;
import expand.market.abuse.owner.QuiteRepresent;
import move.adjustment.expansion.ObligationTechnical;

/**
 * The upgrade dialog: "upgrade now" shows the progress bar and starts the download service with
 * the package's address (both under the hidden key ""); the installer's progress messages move the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    @Test
    public void upgradeStartsTheDownloadAndProgressMovesTheBar() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppActivities.getSingleton().pushActivity(host);
        try {
            UpdateInstaller installer = new UpdateInstaller();
            installer.showProgress("http://localhost/app.apk");
            DownloadDialog dialog = installer.dialog;
            assertTrue(dialog.isShowing());
            assertEquals(View.VISIBLE, dialog.instantUpgradeText.getVisibility());

            Thread.sleep(600); // the click guard goes by the wall clock
            dialog.instantUpgradeText.performClick();
            assertEquals(View.VISIBLE, dialog.downloadLayout.getVisibility());
            Intent download = shadowOf(host).getNextStartedService();
            assertEquals(ObligationTechnical.class.getName(), download.getComponent().getClassName());

            installer.handler.handleMessage(Message.obtain(installer.handler, 0));
            assertEquals(View.GONE, dialog.instantUpgradeText.getVisibility());
            installer.handler.handleMessage(Message.obtain(installer.handler, 1, 40, 0));
            assertEquals(40, dialog.progressBar.getProgress());
            assertTrue(dialog.progressText.getText().toString().contains("40"));
        } finally {
            AppActivities.getSingleton().popActivity(host);
        }
    }
}

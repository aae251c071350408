package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import move.adjustment.expansion.ObligationTechnical;
import move.procedure.guideline.EmissionEconomyActivity;

/** The update offer of the settings page: the dialog shows the new version and the download's progress, hands the
 *  finished package to the installer, and its download service refuses an address that is not a web address. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    static EmissionEconomyActivity openSettings() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), EmissionEconomyActivity.class).putExtra("", "settings");
        return Robolectric.buildActivity(EmissionEconomyActivity.class, intent).setup().get();
    }

    @Test
    public void theDialogShowsProgressAndHandsTheDownloadToTheInstaller() {
        EmissionEconomyActivity settings = openSettings();
        UpdateManager manager = new UpdateManager();
        manager.showOptional("Version 2", "http://localhost/app.apk");
        assertTrue(manager.progressDialog.isShowing());
        assertEquals("Version 2", manager.progressDialog.titleText.getText().toString());

        Message progress = manager.updateHandler.obtainMessage(1, 40, 0);
        progress.setData(new Bundle());
        progress.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, manager.progressDialog.progressBar.getProgress());
        assertEquals("40mustquality", manager.progressDialog.progressText.getText().toString());
        assertEquals("spreadcomplaint", manager.progressDialog.sizeText.getText().toString());

        manager.updateHandler.sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.progressDialog.isShowing());
        assertEquals("", shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void theDownloadServiceRefusesAnAddressThatIsNotAWebAddress() throws Exception {
        openSettings();
        ObligationTechnical.isDownloading = false;
        UpdateManager manager = new UpdateManager();
        manager.showMandatory("Version 2", "http://localhost/app.apk");
        ClickGuard.lastClickTime = 0L;
        manager.progressDialog.instantUpgradeText.performClick();
        Intent download = shadowOf(QuiteRepresent.getApp()).getNextStartedService();
        assertNotNull(download);
        assertEquals(ObligationTechnical.class.getName(), download.getComponent().getClassName());

        Robolectric.buildService(ObligationTechnical.class, download).create().startCommand(0, 1);
        for (int i = 0; i < 100 && manager.progressDialog.isShowing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(manager.progressDialog.isShowing());
        assertEquals("reflectionform", ShadowToast.getTextOfLatestToast());
    }
}

package com.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import status.call.shine.daily.EnhanceSeek;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        GTConfig.instance().setLoginState(0);
    }

    @Test
    public void mainScreenOpensByNameWithClearTopAndTheCallersExtras() {
        ActivityManager.openWoundPastClearTop(host, "tag", 20);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.WOUND_PAST, next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(20, next.getIntExtra("", 0));
    }

    @Test
    public void timedLoginOpensTheLoginScreenForResultAfterTheDelay() throws Exception {
        ActivityManager.openPrayChristianTimed(host, 202, 2);
        assertNull(shadowOf(host).getNextStartedActivity());

        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            started = shadowOf(host).getNextStartedActivityForResult();
        }
        assertNotNull(started);
        assertEquals(202, started.requestCode);
        assertEquals(ActivityManager.PRAY_CHRISTIAN, started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("", 0));
    }

    @Test
    public void accountScreensAskForTheLoginFirst() {
        ActivityManager.verifyAndOpenWageBreakfast(host);
        assertEquals(ActivityManager.PRAY_CHRISTIAN,
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());

        GTConfig.instance().setLoginState(1);
        ActivityManager.verifyAndOpenWallet(host, null, null, EnhanceSeek.WalletType.UT, "");
        Intent wallet = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.ACTUALLY_ANGLE, wallet.getComponent().getClassName());
    }

    @Test
    public void screensStartedFromAContextGetANewTask() {
        ActivityManager.openLowerRoad(host.getApplicationContext(), 3);
        Intent next = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(ActivityManager.LOWER_ROAD, next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

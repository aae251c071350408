package app.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.settings.SettingsStore;
import config.AppConfig;
import expand.market.abuse.owner.QuiteRepresent;
import hello.trip.loss.potentially.OpinionEngine;

/** The K-line page draws the bars already loaded as soon as it opens, the latest in view. */
@RunWith(RobolectricTestRunner.class)
public class KlineFragmentTest {

    @After
    public void dropTheBars() {
        AppConfig.instance = null;
        SettingsStore.instance = null;
    }

    @Test
    public void barsAlreadyLoadedAreDrawnWhenThePageOpens() {
        ArrayList<OpinionEngine> bars = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            bars.add(new OpinionEngine(1700000000 + i * 60, 100 + i, 104 + i, 98 + i, 101 + i, 0, 0f, 0));
        }
        AppConfig.getInstance().addAll(bars);
        // the quote screen opens the chart settings before its K-line page
        SettingsStore.getInstance().init(QuiteRepresent.getApp(), "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KlineFragment kline = new KlineFragment();
        kline.setArguments(new android.os.Bundle());

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kline).commitNow();

        assertTrue(kline.hasData);
        assertEquals(60, kline.klineChart.getXValCount());
        assertEquals(59, kline.klineChart.getHighestVisibleXIndex());

        // the page's indicator load ends on a thread 200 ms later and reports to its order screen:
        // let it end here, with the page gone from this stand-in host
        host.getSupportFragmentManager().beginTransaction().remove(kline).commitNow();
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

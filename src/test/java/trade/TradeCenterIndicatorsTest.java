package trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anger.helpful.frequently.carry.TremendousEnough;
import app.settings.SettingsStore;
import app.type.ChartType;
import config.AppConfig;
import port.process.highway.enterprise.KidMail;
import quote.indicator.IndicatorData;
import quote.kline.KLineBar;
import quote.request.KLineRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeCenterIndicatorsTest {

    @Before
    public void fresh() {
        AppConfig.getInstance().clearData();
        SettingsStore.getInstance().setActiveType(ChartType.defaultType());
    }

    private static KLineRequest request(String name, double... values) {
        KLineRequest request = new KLineRequest();
        IndicatorData main = new IndicatorData();
        main.mName = name;
        KidMail line = new KidMail();
        line.mName = name + "5";
        for (double v : values) {
            line.mLineData.mLines.add(v);
        }
        main.mLineList.add(line);
        main.mNumOfLines = 1;
        request.superIndic = main;
        request.secondIndic = new IndicatorData();
        request.uKLineType = ChartType.defaultType().getValue();
        return request;
    }

    /** The indicator lines of a K-line reply become the main chart's indicator result. */
    @Test
    public void appliedIndicatorsAreTheMainResult() {
        TradeCenter.getInstance().applyIndicators(request("MA", 1, 2, 3));

        AppConfig config = AppConfig.getInstance();
        assertEquals("MA", config.mainResult.mName);
        assertEquals(1, config.mainResult.mLineList.size());
        assertEquals(3, config.mainResult.mLineList.get(0).mLineData.mLines.size());
        assertEquals(0, config.secondResult.mLineList.size());
    }

    /** A new bar is appended (and its indicator values merged); the same bar again replaces the last. */
    @Test
    public void newBarAppendsAndSameBarReplaces() {
        AppConfig config = AppConfig.getInstance();
        KLineBar first = new KLineBar();
        first.priceTime = 60;
        first.lastPrice = 10;
        config.addBar(first);
        TradeCenter.getInstance().applyIndicators(request("MA", 1));

        KLineBar next = new KLineBar();
        next.priceTime = 120;
        next.lastPrice = 11;
        assertEquals(1, TradeCenter.getInstance().handleEngine(next, request("MA", 1, 7)));
        assertEquals(2, config.dataCount);
        assertEquals(11f, config.candles.get(1).getValue(), 0f);
        assertEquals(7.0, config.mainResult.mLineList.get(0).mLineData.mLines.get(1), 0);

        KLineBar again = new KLineBar();
        again.priceTime = 120;
        again.lastPrice = 12;
        assertEquals(0, TradeCenter.getInstance().handleEngine(again, request("MA", 1, 8)));
        assertEquals(2, config.dataCount);
        assertSame(again, config.getLatest());
        assertEquals(12f, config.candles.get(1).getValue(), 0f);
    }

    /** A tick in a later minute is a new time-share point; one in the same minute replaces the last. */
    @Test
    public void ticksAddByTheMinute() {
        TremendousEnough a = new TremendousEnough();
        a.mTime = 600;
        TremendousEnough b = new TremendousEnough();
        b.mTime = 630;
        TradeCenter.getInstance().handleTick(a);
        TradeCenter.getInstance().handleTick(b);
        assertEquals(1, AppConfig.getInstance().items.size());
        assertSame(b, AppConfig.getInstance().items.get(0));
    }
}

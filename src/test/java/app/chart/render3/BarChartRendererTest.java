package app.chart.render3;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.model2.ChartSettings;
import app.chart6.BarChartView;
import app.wave.WaveSample;
import app.zoom.ViewportMatrix;
import buffer.BarBuffer;
import tool.painting.bake.formation.MarketOriginally;

@RunWith(RobolectricTestRunner.class)
public class BarChartRendererTest {

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }

    /** A data set of two rising values with two colours in its list, its default colour blue. */
    @Test
    public void theFirstBarOfASetWithSeveralColoursIsDrawnInTheSetsDefaultColour() {
        ViewportMatrix viewport = new ViewportMatrix();
        viewport.contentRect.set(-100f, -100f, 100f, 100f);
        xo.a_2 transformer = new xo.a_2(viewport);
        BarChartView chart = (BarChartView) Proxy.newProxyInstance(BarChartView.class.getClassLoader(),
                new Class<?>[]{BarChartView.class},
                (proxy, method, args) -> method.getName().equals("getTransformer") ? transformer : zero(method.getReturnType()));
        List<WaveSample> entries = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            WaveSample sample = new WaveSample() {
            };
            sample.setValue(1f + i);
            sample.setXIndex(i);
            entries.add(sample);
        }
        ChartSettings set = (ChartSettings) Proxy.newProxyInstance(ChartSettings.class.getClassLoader(),
                new Class<?>[]{ChartSettings.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getEntryCount": return entries.size();
                        case "getEntryForIndex": return entries.get((Integer) args[0]);
                        case "getColors": return Arrays.asList(Color.YELLOW, Color.CYAN);
                        case "getColorAt": return Color.YELLOW;
                        case "getDefaultColor": return Color.BLUE;
                        case "getBarWidth": return 0.2f;
                        default: return zero(method.getReturnType());
                    }
                });
        BarChartRenderer renderer = new BarChartRenderer(chart, new MarketOriginally(), viewport);
        renderer.buffers = new BarBuffer[]{new BarBuffer(8, 0f, 1, false)};
        renderer.renderPaint.setColor(Color.MAGENTA);
        List<Integer> colours = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                colours.add(paint.getColor());
            }
        };

        renderer.drawDataSet(canvas, set, 0);

        assertEquals(Arrays.asList(Color.BLUE, Color.RED), colours);
    }
}

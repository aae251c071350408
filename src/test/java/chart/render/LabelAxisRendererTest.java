package chart.render;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.zoom.ViewportMatrix;
import axis.AxisModel;
import transform.Transformer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelAxisRendererTest {

    /** The x axis' grid lines stand at its entries' x, across the content's height, and nowhere between. */
    @Test
    public void gridLinesStandAtTheEntries() {
        ViewportMatrix viewport = new ViewportMatrix();
        viewport.setSize(200, 100);
        viewport.setContentRect(0, 0, 0, 20);
        Transformer transformer = new Transformer(viewport);
        transformer.prepareMatrixValuePx(0f, 10f, 10f, 0f);
        transformer.prepareMatrixOffset(false);
        AxisModel axis = new AxisModel(AxisModel.AxisDependency.BOTTOM);
        axis.setGridColor(Color.BLUE);
        LabelAxisRenderer renderer = new LabelAxisRenderer(viewport, axis, transformer);
        renderer.computeTicks(0f, 10f);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

        renderer.drawGrid(new Canvas(bitmap));

        assertEquals(2f, axis.entries[1] - axis.entries[0], 0f);
        for (int i = 1; i < axis.entryCount && axis.entries[i] < 10f; i++) {
            // a one-pixel line on the edge of pixel column x covers half of it
            int x = Math.round(axis.entries[i] * 20f);
            assertEquals(Color.BLUE, bitmap.getPixel(x, 40) | 0xff000000);
            assertEquals(Color.BLUE, bitmap.getPixel(x, 5) | 0xff000000);
            assertEquals(0, bitmap.getPixel(x + 20, 40));
        }
        assertEquals(0, bitmap.getPixel(20, 90));
    }
}

package app.chart.touch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.model.ItemSpec;
import app.zoom.ViewportMatrix;
import tool.car.talent.split.IdentifyCampaign;

// Matrix.set(itself), which the view port does, needs the real graphics.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartMatrixSyncTest {

    static class Chart extends IdentifyCampaign {
        final ViewportMatrix viewport = new ViewportMatrix();
        int highlightsCleared;

        Chart(Context context) {
            super(context);
        }

        @Override
        public ViewportMatrix getViewPortHandler() {
            return viewport;
        }

        @Override
        public void o(ItemSpec[] highlights) {
            if (highlights == null) {
                highlightsCleared++;
            }
        }
    }

    @Test
    public void aZoomOfOneChartIsFollowedByTheOthersAndTheEndOfTheGestureClearsTheHighlights() {
        Context context = RuntimeEnvironment.getApplication();
        Chart main = new Chart(context);
        Chart linked = new Chart(context);
        ChartMatrixSync sync = new ChartMatrixSync(main, new IdentifyCampaign[]{linked});

        Matrix zoomed = new Matrix();
        zoomed.setScale(2f, 1.5f);
        main.getViewPortHandler().getMatrix().set(zoomed);
        sync.onChartScale(null, 2f, 1.5f);

        float[] values = new float[9];
        linked.getViewPortHandler().getMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(1.5f, values[Matrix.MSCALE_Y], 0.001f);

        sync.onChartGestureEnd(null, null);
        assertEquals(1, main.highlightsCleared);
        assertEquals(1, linked.highlightsCleared);
    }

    @Test
    public void aHiddenChartDoesNotFollow() {
        Context context = RuntimeEnvironment.getApplication();
        Chart main = new Chart(context);
        Chart hidden = new Chart(context);
        hidden.setVisibility(android.view.View.GONE);
        ChartMatrixSync sync = new ChartMatrixSync(main, new IdentifyCampaign[]{hidden});

        main.getViewPortHandler().getMatrix().setScale(3f, 3f);
        sync.onChartTranslate(null, 0f, 0f);

        float[] values = new float[9];
        hidden.getViewPortHandler().getMatrix().getValues(values);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.001f);
    }
}

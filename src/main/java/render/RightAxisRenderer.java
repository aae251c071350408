package render;

import android.graphics.Canvas;

import app.zoom.ViewportMatrix;
import axis.AxisModel;
import chart.axis2.AxisRenderer;
import transform.Transformer;

/**
 * The right value axis of a K-line chart (see AxisRenderer): its labels stay within the content's
 * height, so the label of the lowest value stands above its line and that of the highest below it.
 */
public class RightAxisRenderer extends AxisRenderer {

    public RightAxisRenderer(ViewportMatrix viewport, AxisModel axis, Transformer transformer) {
        super(viewport, axis, transformer);
    }

    @Override
    public void drawLabelText(Canvas canvas, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < axis.entryCount; i++) {
            if (!axis.isLastLabelShown() && i >= axis.entryCount - 1)
                return;
            float y = Math.min(positions[i * 2 + 1] + offset, viewport.contentBottom() - offset);
            y = Math.max(y, viewport.contentTop() + textPaint.getTextSize());
            canvas.drawText(axis.getLabel(i), fixedPosition, y, textPaint);
        }
    }
}

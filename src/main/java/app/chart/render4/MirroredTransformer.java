/*
 * Builds the offset matrix, placing the origin at the bottom-left of the content area, or, when
 * inverted, mirroring x about the right content edge.
 */
package app.chart.render4;

import app.zoom.ViewportMatrix;
import transform.Transformer;

public class MirroredTransformer extends Transformer {

    public MirroredTransformer(ViewportMatrix viewportMatrix) {
        super(viewportMatrix);
    }

    @Override
    public void prepareMatrixOffset(boolean inverted) {
        matrix.reset();

        if (!inverted) {
            matrix.postTranslate(viewport.getLeftOffset(), viewport.getHeight() - viewport.getBottomSpace());
        } else {
            // After the flip a point x lands at width - rightSpace - x, so x grows leftward from
            // the right edge.
            matrix.setTranslate
                    (
                            -(viewport.getWidth() - viewport.getRightSpace()),
                            viewport.getHeight() - viewport.getBottomSpace()
                    );

            matrix.postScale(-1.f, 1.f);
        }
    }
}

package transform;

import app.zoom.ViewportMatrix;

/**
 * Turns chart values into pixels (see Transformer).
 */
public class PointTransformer extends Transformer {

    public PointTransformer(ViewportMatrix viewport) {
        super(viewport);
    }
}

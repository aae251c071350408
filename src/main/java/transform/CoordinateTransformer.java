package transform;

import app.zoom.ViewportMatrix;

/** Turns chart values into pixels ({@link Transformer}) under the name the view port jobs use. */
public class CoordinateTransformer extends Transformer {

    public CoordinateTransformer(ViewportMatrix viewport) {
        super(viewport);
    }
}

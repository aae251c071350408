package chart.transform;

import app.zoom.ViewportMatrix;

/**
 * Turns chart values into pixels (see transform.Transformer).
 */
public class Transformer extends transform.PointTransformer {

    public Transformer(ViewportMatrix viewport) {
        super(viewport);
    }
}

package xo;

import app.zoom.ViewportMatrix;

/** Turns chart values into pixels ({@link transform.Transformer}) under the name the chart data providers give it. */
public class a_2 extends transform.Transformer {

    public a_2(ViewportMatrix viewport) {
        super(viewport);
    }
}

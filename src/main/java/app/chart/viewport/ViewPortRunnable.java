/*
 * Abstract Runnable that bundles what a viewport job needs: a viewport matrix, a coordinate
 * transformer, the view, and a target x/y value pair. Subclasses supply run().
 */
package app.chart.viewport;

import android.view.View;

import app.zoom.ViewportMatrix;

import transform.CoordinateTransformer;

public abstract  class ViewPortRunnable implements Runnable {
    public ViewportMatrix mViewPortHandler;
    public float xValue;
    public float yValue;
    public CoordinateTransformer mTrans;
    public View view;
    /**
     * Two-slot scratch array for one x/y point, allocated once per instance.
     */
    public float[] pts = new float[2];

    public ViewPortRunnable(ViewportMatrix mViewPortHandler, float xValue, float yValue, CoordinateTransformer mTrans, View view) {
        this.mViewPortHandler = mViewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = mTrans;
        this.view = view;
    }

    public float getXValue() {
        return xValue;
    }

    public float getYValue() {
        return yValue;
    }
}

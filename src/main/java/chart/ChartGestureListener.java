package chart;

import android.view.MotionEvent;

import charttouch.ChartTouchHandler;

/** Told of the gestures made on a chart. */
public interface ChartGestureListener {

    void onChartGestureStart(MotionEvent me, ChartTouchHandler.GestureSession lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchHandler.GestureSession lastPerformedGesture);

    void onChartLongPress(MotionEvent me);

    void onChartDoubleTap(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}

package chart.view.kline.main;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.text.DecimalFormat;

import app.model.ItemSpec;
import chart.ChartEntry;
import chart.ChartGestureListener;
import chart.axis2.AxisRenderer;
import chartutil.ChartUtils;
import charttouch.ChartTouchHandler;
import chartview.KLineChart;
import component.ChartLegend;
import render.ValueRenderer;
import select.ChartSelectListener;
import xaxis.XAxisBase;

/**
 * A K-line chart (see KLineChart) as the K-line presenter sets it up: a main chart (prices, with
 * their marks) or a sub chart (indicators); its gestures are reported so that another chart can
 * follow them, its highlights to the selection listener; its content can be placed at fixed offsets.
 */
public class KLineChartView extends KLineChart {

    public ChartGestureListener gestureListener;
    public ChartSelectListener selectListener;
    public ChartLegend legend;
    public boolean dragEnabled = true;
    public boolean showCountdown = false;
    public String noDataText = "";
    public String description = "";
    /**
     * Settings kept as given; the chart acts on none of them: it always fits the value range to the
     * bars in view and zooms only in x (by pinching), without double-tap zoom, fling or log.
     */
    public boolean scaleYEnabled = false;
    public boolean autoScaleMinMaxEnabled = true;
    public boolean doubleTapToZoomEnabled = false;
    public boolean pinchZoom = true;
    public boolean logEnabled = false;
    public boolean dragDecelerationEnabled = false;
    public float dragDecelerationFrictionCoef = 0.9f;
    /** Space (dp) added at the content's right. */
    public float extraRightOffset = 0f;
    /** The content's offsets (px) from the view's edges when set, else null (computed from the labels). */
    public float[] viewPortOffsets;

    public KLineChartView(Context context) {
        super(context);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        xAxis = new XAxisBase();
        xAxisRenderer = new ValueRenderer(viewPortHandler, xAxis, leftAxisTransformer, this);
        legend = new ChartLegend();
    }

    @Override
    public XAxisBase getXAxis() {
        return (XAxisBase) xAxis;
    }

    @Override
    public void calculateOffsets() {
        super.calculateOffsets();
        if (viewPortOffsets != null) {
            viewPortHandler.setContentRect(viewPortOffsets[0], viewPortOffsets[1], viewPortOffsets[2], viewPortOffsets[3]);
        } else if (extraRightOffset != 0f) {
            viewPortHandler.setContentRect(viewPortHandler.getLeftOffset(), viewPortHandler.getTopOffset(),
                    viewPortHandler.getRightSpace() + ChartUtils.dpToPx(extraRightOffset), viewPortHandler.getBottomSpace());
        } else {
            return;
        }
        prepareMatrices();
    }

    /** A line chart runs from its first point at the left edge to its last at the right; bars keep half a bar's room at each end. */
    @Override
    public void prepareMatrices() {
        if (!getXAxis().lineMode) {
            super.prepareMatrices();
            return;
        }
        float deltaX = Math.max(getXValCount() - 1, 1);
        leftAxisTransformer.prepareMatrixValuePx(0f, deltaX, axisLeft.axisRange, axisLeft.getAxisMinimum());
        rightAxisTransformer.prepareMatrixValuePx(0f, deltaX, axisRight.axisRange, axisRight.getAxisMinimum());
        leftAxisTransformer.prepareMatrixOffset(false);
        rightAxisTransformer.prepareMatrixOffset(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getXValCount() == 0 && !noDataText.isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, borderPaint);
        } else if (!description.isEmpty()) {
            canvas.drawText(description, viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!dragEnabled && action == MotionEvent.ACTION_MOVE && !highlightDragging) {
            return true;
        }
        boolean handled = super.onTouchEvent(ev);
        if (gestureListener != null && barData != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                gestureListener.onChartGestureEnd(ev, ChartTouchHandler.GestureSession.NONE);
            } else if (action == MotionEvent.ACTION_MOVE) {
                gestureListener.onChartTranslate(ev, 0f, 0f);
            }
        }
        return handled;
    }

    @Override
    public void onValuesHighlighted(ItemSpec[] values) {
        super.onValuesHighlighted(values);
        if (selectListener == null) {
            return;
        }
        if (values == null || barData == null) {
            selectListener.onNothingSelected();
            return;
        }
        entry.ChartEntry e = barData.findEntry(values[0]);
        selectListener.onValueSelected(e instanceof ChartEntry ? (ChartEntry) e : null, values[0].getY(), values[0]);
    }

    public void highlightValue(ItemSpec value) {
        highlightValues(value == null ? null : new ItemSpec[]{value});
    }

    public ItemSpec[] getHighlighted() {
        return indicesToHighlight;
    }

    public void setOnChartGestureListener(ChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(ChartSelectListener listener) {
        selectListener = listener;
    }

    public void setValueFormat(DecimalFormat format) {
        setFormat(format);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** The main chart shows the price marks; a sub chart (indicators) none. */
    public void setMain(boolean main) {
        setHighPriceShown(main && highPriceShown);
        setShowNowLine(main && bShowNowLine);
        setSuppressMarkers(!main);
    }

    public void setShowHighLowMark(boolean show) {
        setHighPriceShown(show);
    }

    public void setShowLastPriceLine(boolean show) {
        setShowNowLine(show);
    }

    public void setShowCountdown(boolean show) {
        showCountdown = show;
    }

    /** The line of the positions' open (average) price. */
    public void setShowAveragePrice(boolean show) {
        setOpenPriceShown(show);
    }

    public void moveViewToIndex(int index) {
        moveToIndex(index);
    }

    public void setExtraRightOffset(float dp) {
        extraRightOffset = dp;
        calculateOffsets();
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = dp;
    }

    public void setMinOffset(float dp) {
        minOffset = dp;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        calculateOffsets();
        invalidate();
    }

    public void setBorderWidth(float dp) {
        borderPaint.setStrokeWidth(ChartUtils.dpToPx(dp));
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDescription(String text) {
        description = text;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public ChartLegend getLegend() {
        return legend;
    }

    public void setRendererRightYAxis(AxisRenderer renderer) {
        axisRendererRight = renderer;
    }

    /** The zoom of the chart in x (not the view's own scale). */
    @Override
    public float getScaleX() {
        return viewPortHandler == null ? 1f : viewPortHandler.getScaleX();
    }
}

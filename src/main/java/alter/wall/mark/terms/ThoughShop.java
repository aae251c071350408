package alter.wall.mark.terms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.chart.ChartSelectListener;
import app.chart.model.NamedItemGroup;
import app.geometry.Coordinate;
import app.model.ItemSpec;
import app.model2.ScoreRecord;
import axis.AxisModel;
import chart.axis2.AxisRenderer;
import chart.transform.Transformer;
import chart.view.LineChartView;
import chartaxis.XAxisBase;
import component.ChartLegend;
import entry.ChartEntry;
import io.LineSet;
import render.ValueRenderer;
import tool.painting.bake.formation.MarketOriginally;
import utils.ChartUtils;

/**
 * A line chart view (the time-share chart's base): it holds line data sets over x values, an x
 * axis and a left and a right value axis, the viewport (content area, zoom and pan) and the
 * transformers from values to pixels, the renderers of the axes and of the data, and the values
 * highlighted by touch. Subclasses draw their markers over the chart in {@link #drawOverlays}.
 */
public class ThoughShop extends View {

    public NamedItemGroup chartData;
    public ItemSpec[] highlighted;

    public LineChartView viewPortHandler;
    public MarketOriginally animator;
    public Transformer leftAxisTransformer;
    public Transformer rightAxisTransformer;

    public XAxisBase xAxis;
    public ScoreRecord axisLeft;
    public ScoreRecord axisRight;
    public ChartLegend legend;

    public ValueRenderer xAxisRenderer;
    public AxisRenderer axisRendererLeft;
    public AxisRenderer axisRendererRight;
    public LineDataRenderer dataRenderer;

    /** Whether the markers of the highlighted values are drawn. */
    public boolean drawMarkers = true;
    /** Whether the line at the last value is drawn. */
    public boolean lastValueLineEnabled = true;
    public boolean touchEnabled = true;
    public boolean scaleEnabled = true;
    public boolean dragEnabled = true;
    public boolean drawBorders = false;
    public boolean logEnabled = false;

    public String description = "";
    public String noDataText = "";
    /** Space (dp) kept around the content at least, and added below it. */
    public float minOffset = 10f;
    public float extraBottomOffset = 0f;

    public Paint borderPaint;
    public Paint infoPaint;

    public ChartSelectListener selectionListener;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /** After a long press the finger moves the highlight instead of the chart. */
    public boolean highlightDragging = false;

    public ThoughShop(Context context) {
        super(context);
        init();
    }

    public ThoughShop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThoughShop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        viewPortHandler = new LineChartView();
        animator = new MarketOriginally();
        leftAxisTransformer = new Transformer(viewPortHandler);
        rightAxisTransformer = new Transformer(viewPortHandler);
        legend = new ChartLegend();

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(ChartUtils.dpToPx(1f));
        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(ChartUtils.dpToPx(12f));

        initRenderers();
        initTouch();
    }

    /** Makes the axes and their renderers, and the data renderer. */
    public void initRenderers() {
        xAxis = new XAxisBase();
        axisLeft = new ScoreRecord(AxisModel.AxisDependency.LEFT);
        axisRight = new ScoreRecord(AxisModel.AxisDependency.RIGHT);
        xAxisRenderer = new ValueRenderer(viewPortHandler, xAxis, leftAxisTransformer, this);
        axisRendererLeft = new AxisRenderer(viewPortHandler, axisLeft, leftAxisTransformer);
        axisRendererRight = new AxisRenderer(viewPortHandler, axisRight, rightAxisTransformer);
        dataRenderer = new LineDataRenderer(this);
    }

    // ---- data ----

    public void setData(NamedItemGroup data) {
        chartData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** The data changed: takes its x values and range again and places the content. */
    public void notifyDataSetChanged() {
        if (chartData == null) {
            return;
        }
        xAxis.setXValues(chartData.getXValues());
        calcMinMax();
        calculateOffsets();
        if (logEnabled) {
            Log.i(getClass().getSimpleName(), "data: " + chartData.getXValCount() + " x values, "
                    + chartData.getDataSetCount() + " sets");
        }
    }

    /** The axes' ranges from the values of the sets drawn against them. */
    public void calcMinMax() {
        float[] left = valueRange(AxisModel.AxisDependency.LEFT);
        float[] right = valueRange(AxisModel.AxisDependency.RIGHT);
        if (Float.isNaN(left[0])) {
            left = right;
        }
        if (Float.isNaN(right[0])) {
            right = left;
        }
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
    }

    /** The smallest and largest value of the visible sets drawn against the axis (NaN: none). */
    public float[] valueRange(AxisModel.AxisDependency dependency) {
        float min = Float.NaN;
        float max = Float.NaN;
        if (chartData != null) {
            for (int i = 0; i < chartData.getDataSetCount(); i++) {
                LineSet set = chartData.getDataSetByIndex(i);
                if (set == null || !set.isVisible() || set.getAxisDependency() != dependency) {
                    continue;
                }
                for (int j = 0; j < set.getEntryCount(); j++) {
                    ChartEntry e = set.getEntryForIndex(j);
                    if (e == null || Float.isNaN(e.getValue())) {
                        continue;
                    }
                    if (Float.isNaN(min) || e.getValue() < min) {
                        min = e.getValue();
                    }
                    if (Float.isNaN(max) || e.getValue() > max) {
                        max = e.getValue();
                    }
                }
            }
        }
        return new float[]{min, max};
    }

    /** Places the content inside the view, leaving room for the labels drawn outside it. */
    public void calculateOffsets() {
        axisRendererLeft.alignRange(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        axisRendererRight.alignRange(axisRight.getAxisMinimum(), axisRight.getAxisMaximum());
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = 0f;
        if (axisLeft.needsOffset()) {
            left += widestLabel(axisLeft) + axisLeft.getXOffset() * 2f;
        }
        if (axisRight.needsOffset()) {
            right += widestLabel(axisRight) + axisRight.getXOffset() * 2f;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabels()) {
            Paint p = new Paint();
            p.setTextSize(xAxis.getTextSize());
            float height = ChartUtils.measureText(p, "0") + xAxis.getYOffset() * 2f;
            if (xAxis.getPosition() == app.axis.XAxisConfig.XAxisPosition.TOP) {
                top += height;
            } else {
                bottom += height;
            }
        }
        bottom += ChartUtils.dpToPx(extraBottomOffset);
        float min = ChartUtils.dpToPx(minOffset);
        viewPortHandler.setContentRect(Math.max(min, left), Math.max(min, top),
                Math.max(min, right), Math.max(min, bottom));
        prepareMatrices();
    }

    public static float widestLabel(AxisModel axis) {
        Paint p = new Paint();
        p.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (int i = 0; i < axis.entryCount; i++) {
            widest = Math.max(widest, p.measureText(axis.getLabel(i)));
        }
        return widest;
    }

    /** The value-to-pixel matrices for the current ranges and content. */
    public void prepareMatrices() {
        float deltaX = Math.max(xAxis.axisRange, 1f);
        leftAxisTransformer.prepareMatrixValuePx(0f, deltaX, axisLeft.axisRange, axisLeft.getAxisMinimum());
        rightAxisTransformer.prepareMatrixValuePx(0f, deltaX, axisRight.axisRange, axisRight.getAxisMinimum());
        leftAxisTransformer.prepareMatrixOffset(false);
        rightAxisTransformer.prepareMatrixOffset(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setSize(w, h);
        calculateOffsets();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartData == null || chartData.getXValCount() == 0) {
            if (noDataText != null && noDataText.length() > 0) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        axisRendererLeft.alignRange(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        axisRendererRight.alignRange(axisRight.getAxisMinimum(), axisRight.getAxisMaximum());

        if (drawBorders) {
            canvas.drawRect(viewPortHandler.getContentRect(), borderPaint);
        }
        xAxisRenderer.drawGrid(canvas);
        axisRendererLeft.drawGrid(canvas);
        axisRendererRight.drawGrid(canvas);
        axisRendererLeft.drawReferenceLines(canvas);
        axisRendererRight.drawReferenceLines(canvas);

        int save = canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        dataRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            dataRenderer.drawHighlighted(canvas, highlighted);
        }
        canvas.restoreToCount(save);

        xAxisRenderer.drawAxis(canvas);
        axisRendererLeft.drawAxis(canvas);
        axisRendererRight.drawAxis(canvas);
        xAxisRenderer.drawLabels(canvas);
        axisRendererLeft.drawLabels(canvas);
        axisRendererRight.drawLabels(canvas);

        drawOverlays(canvas);
        drawDescription(canvas);
    }

    /** What is drawn over the chart (markers of the highlighted values); nothing here. */
    public void drawOverlays(Canvas canvas) {
    }

    public void drawDescription(Canvas canvas) {
        if (description == null || description.length() == 0) {
            return;
        }
        infoPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, viewPortHandler.contentRight() - ChartUtils.dpToPx(4f),
                viewPortHandler.contentBottom() - ChartUtils.dpToPx(4f), infoPaint);
        infoPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The pixel position of the entry on the axis of the highlighted set. */
    public float[] getMarkerPosition(ChartEntry e, ItemSpec highlight) {
        LineSet set = chartData == null ? null : chartData.getDataSetByIndex(highlight.getY());
        AxisModel.AxisDependency dependency = set == null ? AxisModel.AxisDependency.LEFT : set.getAxisDependency();
        float[] pts = {e.getXIndex(), e.getValue()};
        getTransformer(dependency).pointValuesToPixel(pts);
        return pts;
    }

    public boolean valuesToHighlight() {
        return highlighted != null && highlighted.length > 0 && highlighted[0] != null;
    }

    public boolean isLastValueLineEnabled() {
        return lastValueLineEnabled;
    }

    // ---- highlight ----

    /** Highlights the values (null: none), without telling the selection listener. */
    public void highlightValues(ItemSpec[] values) {
        highlighted = values;
        invalidate();
    }

    public void highlightValue(ItemSpec value) {
        highlightValues(value == null ? null : new ItemSpec[]{value});
    }

    public void setHighlight(ItemSpec[] values) {
        highlightValues(values);
    }

    /** The highlight for the pixel: the first set's value at the x index nearest to it. */
    public ItemSpec getHighlightByTouchPoint(float x, float y) {
        if (chartData == null || chartData.getDataSetCount() == 0) {
            return null;
        }
        Coordinate value = leftAxisTransformer.pixelToValue(x, y);
        int xIndex = Math.round((float) value.x);
        xIndex = Math.max(0, Math.min(xIndex, (int) xAxis.axisRange));
        for (int i = 0; i < chartData.getDataSetCount(); i++) {
            LineSet set = chartData.getDataSetByIndex(i);
            if (set == null || !set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            ChartEntry e = set.getEntryForXIndex(xIndex);
            if (e == null && set.getEntryCount() > 0) {
                // past the last point: the last one
                ChartEntry last = set.getEntryForIndex(set.getEntryCount() - 1);
                if (last != null && last.getXIndex() < xIndex) {
                    e = last;
                }
            }
            if (e != null && !Float.isNaN(e.getValue())) {
                return new ItemSpec(e.getXIndex(), e.getValue(), 0, i);
            }
        }
        return null;
    }

    /** Highlights what the touch points at and tells the selection listener. */
    public void highlightTouched(ItemSpec h, boolean toggle) {
        if (h == null || (toggle && valuesToHighlight() && highlighted[0].getId() == h.getId())) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new ItemSpec[]{h};
            if (selectionListener != null) {
                LineSet set = chartData.getDataSetByIndex(h.getY());
                ChartEntry e = set == null ? null : set.getEntryForXIndex(h.getId());
                app.chart.ChartEntry entry = e instanceof app.chart.ChartEntry ? (app.chart.ChartEntry) e
                        : new app.chart.ChartEntry(h.getScale(), h.getId(), e == null ? null : e.getData());
                selectionListener.onValueSelected(entry, h.getY(), h);
            }
        }
        invalidate();
    }

    // ---- touch ----

    public void initTouch() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightTouched(getHighlightByTouchPoint(e.getX(), e.getY()), true);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                highlightDragging = true;
                highlightTouched(getHighlightByTouchPoint(e.getX(), e.getY()), false);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (highlightDragging || !dragEnabled || viewPortHandler.getScaleX() <= 1f) {
                    // nothing to pan: the finger moves the highlight
                    highlightTouched(getHighlightByTouchPoint(e2.getX(), e2.getY()), false);
                } else {
                    android.graphics.Matrix m = new android.graphics.Matrix(viewPortHandler.getMatrix());
                    m.postTranslate(-dx, 0f);
                    viewPortHandler.refreshMatrix(m, ThoughShop.this, true);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                android.graphics.Matrix m = viewPortHandler.createScaledMatrix(detector.getScaleFactor(), 1f,
                        detector.getFocusX(), viewPortHandler.getContentBottom());
                viewPortHandler.refreshMatrix(m, ThoughShop.this, true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || chartData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            highlightDragging = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    // ---- settings ----

    public void setOnChartValueSelectedListener(ChartSelectListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public ChartLegend getLegend() {
        return legend;
    }

    public XAxisBase getXAxis() {
        return xAxis;
    }

    public AxisModel getAxisLeft() {
        return axisLeft;
    }

    public AxisModel getAxisRight() {
        return axisRight;
    }

    public AxisRenderer getRendererLeftYAxis() {
        return axisRendererLeft;
    }

    public AxisRenderer getRendererRightYAxis() {
        return axisRendererRight;
    }

    public Transformer getTransformer(AxisModel.AxisDependency dependency) {
        return dependency == AxisModel.AxisDependency.RIGHT ? rightAxisTransformer : leftAxisTransformer;
    }
}

package port.process.obvious.commander;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.List;

import app.chart.model.NamedItemGroup;
import app.geometry.Coordinate;
import app.model.ItemSpec;
import app.source2.SourceGroup;
import bardata.BarChartData;
import candle.CandleEntry;
import chart.animation.ChartPhaseAnimator;
import chart.axis2.AxisRenderer;
import chart.transform.Transformer;
import chart.view.LineChartView;
import chartaxis.XAxisBase;
import chartview.CandleChart;
import dataset.CandleSet;
import entry.ChartEntry;
import render.ValueRenderer;
import series.BarEntry;
import sync.gesture.chart.base.SyncChart;
import utils.ChartUtils;
import yaxis.AxisModel;

/**
 * A combined chart view (the K-line chart's base): it holds the data of several kinds of chart
 * drawn together over the same x values (candles, lines, bars, points; see SourceGroup), an x axis
 * and a left and a right value axis whose ranges follow the bars in view, the viewport (content
 * area, zoom and pan) and the transformers from values to pixels, the renderers of the axes and
 * of the data, and the values highlighted by touch. At most maxVisibleCount bars are in view at
 * first, the latest at the right. Subclasses draw their markers in {@link #drawMarkers}.
 */
public class SuperPretty extends SyncChart implements CandleChart {

    public SourceGroup barData;
    public ItemSpec[] indicesToHighlight;

    public LineChartView viewPortHandler;
    public ChartPhaseAnimator animator;
    public Transformer leftAxisTransformer;
    public Transformer rightAxisTransformer;

    public XAxisBase xAxis;
    public AxisModel axisLeft;
    public AxisModel axisRight;

    public ValueRenderer xAxisRenderer;
    public AxisRenderer axisRendererLeft;
    public AxisRenderer axisRendererRight;
    public CombinedRenderer dataRenderer;

    /** Whether the markers of the highlighted values are drawn. */
    public boolean drawMarkerViews = true;
    public boolean touchEnabled = true;
    public boolean drawBorders = true;
    public int highlightColor = Color.GRAY;
    public int maxVisibleCount = 60;
    /** Space (dp) kept around the content at least, and added below it. */
    public float minOffset = 0f;
    public float extraBottomOffset = 15f;

    public Paint borderPaint;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /** After a long press the finger moves the highlight instead of the chart. */
    public boolean highlightDragging = false;
    public ValueAnimator moveAnimator;
    /** How many x values the chart had when it last placed its view on the latest ones. */
    public int shownCount = 0;

    public SuperPretty(Context context) {
        super(context);
        init();
    }

    public SuperPretty(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperPretty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        viewPortHandler = new LineChartView();
        animator = new ChartPhaseAnimator();
        leftAxisTransformer = new Transformer(viewPortHandler);
        rightAxisTransformer = new Transformer(viewPortHandler);
        xAxis = new XAxisBase();
        axisLeft = new AxisModel(AxisModel.AxisDependency.LEFT);
        axisRight = new AxisModel(AxisModel.AxisDependency.RIGHT);
        xAxisRenderer = new ValueRenderer(viewPortHandler, xAxis, leftAxisTransformer, this);
        axisRendererLeft = new AxisRenderer(viewPortHandler, axisLeft, leftAxisTransformer);
        axisRendererRight = new AxisRenderer(viewPortHandler, axisRight, rightAxisTransformer);
        dataRenderer = new CombinedRenderer(this);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStrokeWidth(ChartUtils.dpToPx(0.5f));
        initTouch();
    }

    // ---- data ----

    public void setData(SourceGroup data) {
        barData = data;
        indicesToHighlight = null;
        notifyDataSetChanged();
    }

    public SourceGroup getData() {
        return barData;
    }

    /** The candle data drawn in this chart, or null. */
    @Override
    public chartdata.BarChartData<CandleSet> getStickData() {
        return barData == null ? null : barData.getCandleData();
    }

    @Override
    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    /** The line data drawn in this chart, or null. */
    public NamedItemGroup getLineData() {
        return barData == null ? null : barData.getLineData();
    }

    /** Whether there is data with x values to draw. */
    public boolean hasValidData() {
        return barData != null && getXValCount() > 0;
    }

    public int getXValCount() {
        return barData == null ? 0 : barData.getXValCount();
    }

    /** The data changed: takes its x values again; new bars at the end stay in view. */
    public void notifyDataSetChanged() {
        if (barData == null) {
            return;
        }
        boolean atLatest = shownCount == 0 || getHighestVisibleXIndex() >= shownCount - 1;
        xAxis.setXValues(barData.getXValues());
        calculateOffsets();
        int count = getXValCount();
        if (count > 0 && viewPortHandler.hasSize()) {
            float scale = Math.max(1f, count / (float) maxVisibleCount);
            if (shownCount == 0) {
                Matrix m = new Matrix();
                m.setScale(scale, 1f);
                viewPortHandler.refreshMatrix(m, this, false);
            }
            if (atLatest) {
                moveToIndex(count - 1);
            }
            shownCount = count;
        } else if (count == 0) {
            shownCount = 0;
            viewPortHandler.refreshMatrix(new Matrix(), this, false);
        }
    }

    /** Places the content inside the view, leaving room for the labels drawn outside it. */
    public void calculateOffsets() {
        prepareMatrices();
        calcMinMax();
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
        if (axisRight.needsOffset() || axisLeft.needsOffset()) {
            // the top label stands above its line
            Paint p = new Paint();
            p.setTextSize(Math.max(axisLeft.getTextSize(), axisRight.getTextSize()));
            top = Math.max(top, ChartUtils.measureText(p, "0") + ChartUtils.dpToPx(2f));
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

    /** The axes' ranges from the values in view of the sets drawn against them. */
    public void calcMinMax() {
        int low = getLowestVisibleXIndex();
        int high = getHighestVisibleXIndex();
        float[] left = valueRange(AxisModel.AxisDependency.LEFT, low, high);
        float[] right = valueRange(AxisModel.AxisDependency.RIGHT, low, high);
        if (Float.isNaN(left[0])) {
            left = right;
        }
        if (Float.isNaN(right[0])) {
            right = left;
        }
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
        axisRendererLeft.alignRange(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        axisRendererRight.alignRange(axisRight.getAxisMinimum(), axisRight.getAxisMaximum());
    }

    /** The smallest and largest value at the x indices low..high of the visible sets drawn against the axis (NaN: none). */
    @SuppressWarnings("rawtypes")
    public float[] valueRange(AxisModel.AxisDependency dependency, int low, int high) {
        float[] range = {Float.NaN, Float.NaN};
        if (barData == null) {
            return range;
        }
        for (BarChartData source : barData.collectSources()) {
            for (int i = 0; i < source.getDataSetCount(); i++) {
                Object item = source.getDataSetByIndex(i);
                if (!(item instanceof BarEntry)) {
                    continue;
                }
                BarEntry<?> set = (BarEntry<?>) item;
                if (!set.isVisible() || set.getAxisDependency() != dependency) {
                    continue;
                }
                for (int j = 0; j < set.getEntryCount(); j++) {
                    ChartEntry e = set.getEntryForIndex(j);
                    if (e == null || e.getXIndex() < low || e.getXIndex() > high) {
                        continue;
                    }
                    if (e instanceof CandleEntry) {
                        include(range, ((CandleEntry) e).getLow());
                        include(range, ((CandleEntry) e).getHigh());
                    } else {
                        include(range, e.getValue());
                        if (source instanceof chartsource.ChartSource) {
                            include(range, 0f);
                        }
                    }
                }
            }
        }
        return range;
    }

    private static void include(float[] range, float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return;
        }
        if (Float.isNaN(range[0]) || value < range[0]) {
            range[0] = value;
        }
        if (Float.isNaN(range[1]) || value > range[1]) {
            range[1] = value;
        }
    }

    /** The value-to-pixel matrices: each bar one unit wide, centred on its index. */
    public void prepareMatrices() {
        float deltaX = Math.max(getXValCount(), 1);
        leftAxisTransformer.prepareMatrixValuePx(-0.5f, deltaX, axisLeft.axisRange, axisLeft.getAxisMinimum());
        rightAxisTransformer.prepareMatrixValuePx(-0.5f, deltaX, axisRight.axisRange, axisRight.getAxisMinimum());
        leftAxisTransformer.prepareMatrixOffset(false);
        rightAxisTransformer.prepareMatrixOffset(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setSize(w, h);
        if (shownCount == 0) {
            notifyDataSetChanged();
        } else {
            calculateOffsets();
        }
    }

    // ---- visible range ----

    /** The x value at the content's left (or right) edge. */
    public float xValueAt(float pixelX) {
        Coordinate c = leftAxisTransformer.pixelToValue(pixelX, viewPortHandler.getContentBottom());
        return (float) c.x;
    }

    public int getLowestVisibleXIndex() {
        if (viewPortHandler == null || getXValCount() == 0 || viewPortHandler.getContentWidth() <= 0) {
            return 0;
        }
        int index = (int) Math.ceil(xValueAt(viewPortHandler.getContentLeft()) - 0.001f);
        return Math.max(0, Math.min(index, getXValCount() - 1));
    }

    public int getHighestVisibleXIndex() {
        if (viewPortHandler == null || getXValCount() == 0) {
            return 0;
        }
        if (viewPortHandler.getContentWidth() <= 0) {
            return getXValCount() - 1;
        }
        int index = (int) Math.floor(xValueAt(viewPortHandler.getContentRight()) + 0.001f);
        return Math.max(0, Math.min(index, getXValCount() - 1));
    }

    /** Pans so that the bar at the index is the last one in view. */
    public void moveToIndex(float xIndex) {
        float[] pt = {xIndex + 0.5f, 0f};
        leftAxisTransformer.pointValuesToPixel(pt);
        Matrix m = new Matrix(viewPortHandler.getMatrix());
        m.postTranslate(viewPortHandler.getContentRight() - pt[0], 0f);
        viewPortHandler.refreshMatrix(m, this, true);
        calculateOffsets();
    }

    /** Pans, over the duration (ms), so that the bar at the index is the last one in view. */
    public void moveViewToAnimated(float xIndex, float yValue, AxisModel.AxisDependency dependency, long duration) {
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        float[] pt = {xIndex + 0.5f, yValue};
        getTransformer(dependency).pointValuesToPixel(pt);
        final float distance = viewPortHandler.getContentRight() - pt[0];
        final Matrix start = new Matrix(viewPortHandler.getMatrix());
        moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        moveAnimator.setDuration(duration);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Matrix m = new Matrix(start);
                m.postTranslate(distance * (Float) animation.getAnimatedValue(), 0f);
                viewPortHandler.refreshMatrix(m, SuperPretty.this, true);
                calculateOffsets();
            }
        });
        moveAnimator.start();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barData == null || getXValCount() == 0) {
            return;
        }
        calculateOffsets();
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
            dataRenderer.drawHighlighted(canvas, indicesToHighlight, highlightColor);
        }
        canvas.restoreToCount(save);

        xAxisRenderer.drawAxis(canvas);
        axisRendererLeft.drawAxis(canvas);
        axisRendererRight.drawAxis(canvas);
        xAxisRenderer.drawLabels(canvas);
        axisRendererLeft.drawLabels(canvas);
        axisRendererRight.drawLabels(canvas);

        drawMarkers(canvas);
    }

    /** What is drawn over the chart (markers of the highlighted values); nothing here. */
    public void drawMarkers(Canvas canvas) {
    }

    /** The pixel position of the entry on the axis of the highlighted set. */
    public float[] getMarkerPosition(ChartEntry e, ItemSpec highlight) {
        float[] pts = {e.getXIndex(), e.getValue()};
        getTransformer(dependencyOf(highlight)).pointValuesToPixel(pts);
        return pts;
    }

    /** The axis of the set a highlight points at (source x, set y). */
    @SuppressWarnings("rawtypes")
    public AxisModel.AxisDependency dependencyOf(ItemSpec highlight) {
        if (barData != null && highlight != null) {
            List<BarChartData> sources = barData.collectSources();
            if (highlight.getX() >= 0 && highlight.getX() < sources.size()) {
                Object set = sources.get(highlight.getX()).getDataSetByIndex(highlight.getY());
                if (set instanceof BarEntry) {
                    return ((BarEntry) set).getAxisDependency();
                }
            }
        }
        return AxisModel.AxisDependency.LEFT;
    }

    public boolean valuesToHighlight() {
        return indicesToHighlight != null && indicesToHighlight.length > 0 && indicesToHighlight[0] != null;
    }

    // ---- highlight ----

    /** Highlights the values (null: none). */
    public void highlightValues(ItemSpec[] values) {
        indicesToHighlight = values;
        invalidate();
    }

    @Override
    public void o(ItemSpec[] highlights) {
        highlightValues(highlights);
    }

    /** The highlight for the x pixel: the price (a candle's close, else the first line's value) at the nearest bar. */
    @SuppressWarnings("rawtypes")
    public ItemSpec getHighlightByTouchPoint(float x) {
        if (barData == null || getXValCount() == 0) {
            return null;
        }
        int xIndex = Math.round(xValueAt(x));
        xIndex = Math.max(getLowestVisibleXIndex(), Math.min(xIndex, getHighestVisibleXIndex()));
        List<BarChartData> sources = barData.collectSources();
        ItemSpec found = null;
        for (int s = 0; s < sources.size() && found == null; s++) {
            BarChartData source = sources.get(s);
            for (int i = 0; i < source.getDataSetCount(); i++) {
                Object item = source.getDataSetByIndex(i);
                if (!(item instanceof BarEntry) || !((BarEntry) item).isHighlightEnabled()) {
                    continue;
                }
                ChartEntry e = ((BarEntry<?>) item).getEntryForXIndex(xIndex);
                if (e == null || Float.isNaN(e.getValue())) {
                    continue;
                }
                float value = e instanceof CandleEntry ? ((CandleEntry) e).getClose() : e.getValue();
                ItemSpec h = new ItemSpec(xIndex, value, s, i);
                if (item instanceof CandleSet) {
                    return h;
                }
                if (found == null) {
                    found = h;
                }
            }
        }
        return found != null ? found : new ItemSpec(xIndex, Float.NaN, 0, 0);
    }

    /** The user highlighted the values (null: cleared); nothing else here. */
    public void onValuesHighlighted(ItemSpec[] values) {
    }

    /** The user tapped the chart; nothing here. */
    public void onChartTapped() {
    }

    public void highlightTouched(ItemSpec h) {
        ItemSpec[] values = h == null ? null : new ItemSpec[]{h};
        highlightValues(values);
        onValuesHighlighted(values);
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
                if (valuesToHighlight()) {
                    highlightTouched(null);
                } else {
                    onChartTapped();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                highlightDragging = true;
                highlightTouched(getHighlightByTouchPoint(e.getX()));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (highlightDragging) {
                    highlightTouched(getHighlightByTouchPoint(e2.getX()));
                } else {
                    Matrix m = new Matrix(viewPortHandler.getMatrix());
                    m.postTranslate(-dx, 0f);
                    viewPortHandler.refreshMatrix(m, SuperPretty.this, true);
                }
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(true);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Matrix m = viewPortHandler.createScaledMatrix(detector.getScaleFactor(), 1f,
                        detector.getFocusX(), viewPortHandler.getContentBottom());
                viewPortHandler.refreshMatrix(m, SuperPretty.this, true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || barData == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            highlightDragging = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    // ---- settings ----

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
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

    public ValueRenderer getRendererXAxis() {
        return xAxisRenderer;
    }

    public Transformer getTransformer(AxisModel.AxisDependency dependency) {
        return dependency == AxisModel.AxisDependency.RIGHT ? rightAxisTransformer : leftAxisTransformer;
    }

    public LineChartView getViewPortHandler() {
        return viewPortHandler;
    }
}

/*
 * A chart view built on ThoughShop. It swaps in SparseStringHolder and ScoreRecord axes with their
 * own renderers, and in drawOverlays paints three layers in order: horizontal lines for each
 * pushLineSource value, a dashed line at the first data set's last value, and labels for
 * highlighted entries. setMarker must run before drawing, because the marker fields are used
 * without null checks. The static PopReport.isFetching flag is shared with code outside this view
 * and is switched on and off while highlights are drawn.
 */
package police.mystery.holy.concern;

import alter.fiction.digital.GunPlane;
import alter.wall.mark.terms.ThoughShop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import chart2.AxisBase;
import axismodel.AxisModel;
import chart.axis.AxisLabelRenderer;
import app.chart5.ChartData;
import entry.ChartEntry;
import everybody.cabinet.shelter.photo.DeclareCell;
import app.model.ItemSpec;
import hyh.ph.bn.R;
import io.LineSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import menu.beach.owner.wear.PopReport;
import app.chart.model.NamedItemGroup;
import render.ValueRenderer;
import app.textstyle.TextStyle;
import app.text2.StringHelper;
import app.theme2.ColorTheme;
import transform.Transformer;
import app.tordevik.SparseStringHolder;
import app.model2.ScoreRecord;
import yours.legal.quickly.extremely.ReaderConsumption;

public class DownCable extends ThoughShop {
    /**
     * Value label drawn at the right edge for a highlighted entry.
     */
    public GunPlane highlightMarker;
    /**
     * Label drawn along the bottom of the content area with the highlighted entry's x text.
     */
    public DeclareCell xAxisMarker;
    /**
     * Label drawn at the right end of the dashed last-value line.
     */
    public GunPlane pushLineMarker;
    public ReaderConsumption markerView;
    public Context context;

    /**
     * Supplies the values for the horizontal lines and the text entries used as x labels for
     * highlights.
     */
    public ChartData pushLineSource;

    public DownCable(Context context) {
        super(context);
        this.context = context;
    }

    public DownCable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public DownCable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    /**
     * Stores the markers and the line source, then colors the highlight and x-axis labels with the
     * cursor color and the last-value label with the price color.
     */
    public void setMarker(ReaderConsumption markerView, GunPlane
                          highlightMarker, DeclareCell xAxisMarker, ChartData pushLineSource, GunPlane pushLineMarker) {
        this.markerView = markerView;
        this.highlightMarker = highlightMarker;
        this.xAxisMarker = xAxisMarker;
        this.pushLineSource = pushLineSource;
        this.pushLineMarker = pushLineMarker;
        highlightMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
        this.xAxisMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
        this.highlightMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
        this.pushLineMarker.setTextColor(0, ColorTheme.getInstance().chartPriceColor);
    }

    /**
     * Sets the shared PopReport.isFetching flag to true; clearPopFlag sets it back to false.
     */
    public final void setPopFlag(boolean falg) {
        PopReport.isFetching = true;
    }

    /**
     * With no chart data the highlight is cleared; otherwise exactly one highlight is kept.
     * invalidate schedules a redraw so the markers update.
     */
    public void setHighlightValue(ItemSpec
                                          highlight) {
        if (chartData == null)
            highlighted = null;
        else {
            highlighted = new ItemSpec[]{highlight};
        }
        invalidate();
    }

    /**
     * Disables touch and installs an empty NamedItemGroup, leaving a blank chart.
     */
    public void reset() {
        setTouchEnabled(false);
        setData(new NamedItemGroup());
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * The same format is given to both numeric markers so their values read alike.
     */
    public void setFormat(DecimalFormat decimalFormat) {
        highlightMarker.setmFormat(decimalFormat);
        pushLineMarker.setmFormat(decimalFormat);
    }

    @Override
    public void initRenderers() {
        // The base renderers are built first, then the axes and axis renderers are replaced; the
        // x-axis renderer uses the left-axis transformer.
        super.initRenderers();
        xAxis = new SparseStringHolder();
        axisLeft = new ScoreRecord(AxisModel.AxisDependency.LEFT);
        xAxisRenderer = new ValueRenderer(viewPortHandler,
                (SparseStringHolder) xAxis, leftAxisTransformer, this);
        axisRendererLeft = new AxisLabelRenderer(viewPortHandler,
                (ScoreRecord) axisLeft, leftAxisTransformer);

        axisRight = new ScoreRecord(AxisModel.AxisDependency.RIGHT);
        axisRendererRight = new AxisLabelRenderer(viewPortHandler,
                (ScoreRecord) axisRight, rightAxisTransformer);
    }

    /**
     * Same as the five-argument setMarker, but keeps the current pushLineSource.
     */
    public void setMarker(ReaderConsumption markerView, GunPlane highlightMarker, DeclareCell xAxisMarker, GunPlane pushLineMarker) {
        this.markerView = markerView;
        this.highlightMarker = highlightMarker;
        this.xAxisMarker = xAxisMarker;
        this.pushLineMarker = pushLineMarker;

        highlightMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
        this.xAxisMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
        this.highlightMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
        this.pushLineMarker.setTextColor(0, ColorTheme.getInstance().chartPriceColor);
    }


    public final void clearPopFlag() {
        PopReport.isFetching = false;
    }


    /**
     * Does nothing until setMarker has supplied a line source.
     */
    public void setPushLineList(ArrayList<Double> pushLineList) {
        if (pushLineSource != null) {
            pushLineSource.setValues(pushLineList);
        }

    }

    @Override
    public void drawOverlays(Canvas canvas) {
        drawPushLines(canvas);

        // Any exception from the last-value line is printed and swallowed, so the highlight labels
        // below still draw.
        if (isLastValueLineEnabled()) {
            try {
                drawHighlight(canvas);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        // PopReport.isFetching is cleared once, then set again inside the loop for each highlight.
        if (drawMarkers && valuesToHighlight()) {
            clearPopFlag();
            for (int i = 0; i < this.highlighted.length; i++) {
                ItemSpec h = this.highlighted[i];
                int xIndex = this.highlighted[i].getId();
                this.highlighted[i].getY();
                AxisBase axis = this.xAxis;
                // The limit is the x axis's labelSpace, or, when there is no x axis, the x value
                // count minus one (-1 with no data).
                float lowestVisibleX = axis != null ? axis.labelSpace : (this.chartData == null ? 0.0F : ((NamedItemGroup) this.chartData).getXValCount()) - 1;
                setPopFlag(true);

                // During an animation, phaseX shrinks the limit. With a limit of 99 and a phase of
                // 0.5, index 49 passes but index 60 waits until the phase grows.
                if (xIndex <= lowestVisibleX && xIndex <= lowestVisibleX * animator.getPhaseX()) {
                    ChartEntry e = new ChartEntry(this.highlighted[i].getScale(), this.highlighted[i].getId());
                    int end = e.getXIndex();
                    int startpIndex = this.highlighted[i].getId();

                    // The entry is rebuilt from the highlight's scale and id, and the highlight is
                    // skipped if its x index does not match the id.
                    if (end != startpIndex)
                        continue;

                    float[] position = this.getMarkerPosition(e, h);

                    // Labels are drawn only when the highlighted point lies inside the viewport.
                    if (viewPortHandler.isInBounds(position[0], position[1])) {
                        float scale = this.highlighted[i].getScale();
                        // Any failure while reading the x text returns from the whole method, so
                        // later highlights in the array are not drawn on this frame.
                        pushLineSource.update();
                        String xAxisStr;

                        try {
                            xAxisStr = ((TextStyle) pushLineSource.getEntries().get(this.highlighted[i].getId())).text;
                        } catch (Exception exception) {
                            return;
                        }

                        this.highlightMarker.setData(scale);
                        this.xAxisMarker.setData(xAxisStr);
                        this.highlightMarker.refreshContent(e, this.highlighted[i]);
                        this.xAxisMarker.refreshContent(e, this.highlighted[i]);
                        // Markers are measured unconstrained and laid out at their own size so
                        // getWidth and getHeight are valid before drawAt.
                        this.highlightMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        this.highlightMarker.layout(0, 0, this.highlightMarker.getMeasuredWidth(), this.highlightMarker.getMeasuredHeight());
                        this.xAxisMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        this.xAxisMarker.layout(0, 0, this.xAxisMarker.getMeasuredWidth(), this.xAxisMarker.getMeasuredHeight());

                        if (this.getXAxis().isEnabled()) {
                            // Keeps the x label inside the content area. With a label width of
                            // 100, a point at x 30 pins it to 0, and a point 20 pixels from
                            // contentRight puts it at contentRight - 100; otherwise it is centered
                            // at x - 50.
                            if (position[0] < this.xAxisMarker.getWidth() / 2) {
                                this.xAxisMarker.drawAt(canvas, 0.0F, viewPortHandler.contentBottom());
                            } else if (position[0] + this.xAxisMarker.getWidth() / 2 > viewPortHandler.contentRight()) {
                                this.xAxisMarker.drawAt(canvas, viewPortHandler.contentRight() - this.xAxisMarker.getWidth(), viewPortHandler.contentBottom());
                            } else {
                                this.xAxisMarker.drawAt(canvas, position[0] - this.xAxisMarker.getWidth() / 2, viewPortHandler.contentBottom());
                            }
                        }

                        // The value label sits at the right edge, centered on the point's y, but
                        // is pinned to the top when centering would push it above 0. With a height
                        // of 40, a point at y 10 gives y 0.
                        if (position[1] < this.highlightMarker.getHeight() / 2) {
                            this.highlightMarker.drawAt(canvas, viewPortHandler.contentRight() - this.highlightMarker.getWidth(), 0.0F);
                        } else {
                            this.highlightMarker.drawAt(canvas, viewPortHandler.contentRight() - this.highlightMarker.getWidth(), position[1] - this.highlightMarker.getHeight() / 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts only the y of the first data set's last entry to pixels, then draws a 15-on, 15-off
     * dashed line from x 0 to contentRight. The dash effect is set on the paint shared with
     * dataRenderer.
     */
    public void drawHighlight(Canvas canvas) {
        int lastIndex = chartData.getDataSetByIndex(0).getEntryCount() - 1;
        float pushLinePrice = ((LineSet) chartData.getDataSetByIndex(0)).getEntryForIndex(lastIndex).getValue();

        Transformer trans = getTransformer(chartData.getDataSetByIndex(0).getAxisDependency());
        float[] pixel = new float[2];
        pixel[1] = pushLinePrice;
        trans.pointValuesToPixel(pixel);
        float value = pixel[1];
        Paint paint = dataRenderer.getPaint();
        paint.setColor(ColorTheme.getInstance().chartPriceColor);

        float[] dashedPathEffects = new float[]{15, 15, 15, 15};
        DashPathEffect dashPathEffect = new DashPathEffect(dashedPathEffects, 1);
        paint.setPathEffect(dashPathEffect);

        Path path = new Path();
        path.moveTo(0, value);
        path.lineTo(viewPortHandler.contentRight(), value);
        canvas.drawPath(path, paint);
        ///////////////////////////此处设置显示的文字和位置////////////////////////////////////////////

        pushLineMarker.setData(pushLinePrice);
        // The marker's entry uses the last x index, matching the entry whose value is shown.
        ChartEntry entry = new ChartEntry(pushLinePrice, chartData.getXValCount() - 1);
        this.pushLineMarker.refreshContent(entry, null);

        this.pushLineMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.pushLineMarker.layout(0, 0, this.pushLineMarker.getMeasuredWidth(), this.pushLineMarker.getMeasuredHeight());
        // The label is right-aligned and vertically centered on the dashed line, with no clamping
        // at the top.
        this.pushLineMarker.drawAt(canvas, viewPortHandler.contentRight() - this.pushLineMarker.getWidth(), value - this.pushLineMarker.getHeight() / 2);
    }

    /**
     * For each value, only the transformed y pixel from the left-axis transformer is used. A
     * full-width line is drawn in the average-line color, with a new GunPlane label built per line
     * on every draw.
     */
    public void drawPushLines(Canvas canvas) {
        if (pushLineSource == null)
            return;
        ArrayList<Double> pushLineList = pushLineSource.getValues();
        if (pushLineList.size() > 0)
            for (Double pushLinePrice : pushLineList) {

                float[] value = {1, (float) pushLinePrice.doubleValue()};
                axisRendererLeft.getTransformer().pointValuesToPixel(value);

                //有一段横向线
                Paint paint = dataRenderer.getPaint();
                paint.setColor(ColorTheme.getInstance().avgLineColor);
                canvas.drawLine(viewPortHandler.contentLeft(), value[1], viewPortHandler.contentRight(), value[1], paint);
                ///////////////////////////此处设置显示的文字和位置//////////////////////////////////
                GunPlane maker = new GunPlane(context, R.layout.theaterlate, new DecimalFormat(StringHelper.combine("", "")));
                maker.setText((float) pushLinePrice.doubleValue());
                maker.setTextColor(0, ColorTheme.getInstance().avgLineColor);
                maker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                maker.layout(0, 0, maker.getMeasuredWidth(), maker.getMeasuredHeight());
                // The label is pinned to the top only when the line lies between 0 and half the
                // label height. A line above the view (negative y) is still centered on it.
                if (value[1] < maker.getHeight() / 2 && value[1] >= 0) {
                    maker.drawAt(canvas, viewPortHandler.contentRight() - maker.getWidth(), 0);
                } else {
                    maker.drawAt(canvas, viewPortHandler.contentRight() - maker.getWidth(), value[1] - maker.getHeight() / 2);
                }
            }
    }

    @Override
    public ScoreRecord getAxisLeft() {
        // The casts hold because initRenderers installs these axis types; before it runs they may
        // not.
        return (ScoreRecord) super.getAxisLeft();
    }


    @Override
    public ScoreRecord getAxisRight() {
        return (ScoreRecord) super.getAxisRight();
    }


    @Override
    public SparseStringHolder getXAxis() {
        return (SparseStringHolder) super.getXAxis();
    }
}

/*
 * Draws the points of a scatter chart as X, cross, circle, square or triangle markers. initBuffers
 * creates one vertex buffer per data set; drawData walks the visible sets, and drawDataSet loads
 * that set's animated coordinates into its buffer, converts them to pixels and draws one marker
 * per point inside the viewport. drawValues draws labels above points when few enough entries are
 * shown for the current zoom, and drawHighlighted converts highlighted entries to pixels for
 * drawGuideLines. initBuffers must run before drawing, because drawDataSet looks up buffers by
 * data set index.
 */
package chart.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import app.model.ItemSpec;
import app.render.GridRenderer;
import app.zoom.ViewportMatrix;
import chart.data.BarChartData;
import chart.ChartEntry;
import chart.scatter.view.ScatterChart;
import chart.transform.Transformer;
import chartutil.ChartUtils;
import graphics.mesh.VertexBufferBuilder;
import port.process.plate.interest.ShipSlide;
import ship.slide.ShipSlideState;
import tool.painting.bake.formation.MarketOriginally;

public class ScatterRenderer extends GridRenderer {

    public ScatterChart chart;

    /**
     * One buffer per data set, in the same order as the index returned by getIndexOfDataSet.
     */
    public VertexBufferBuilder[] buffers;

    public ScatterRenderer(ScatterChart chart, MarketOriginally animator, ViewportMatrix viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void initBuffers() {

        BarChartData sd = chart.getScatterData();
        // Sized from the data at call time, so it has to be rerun when the number of data sets
        // changes.
        buffers = new VertexBufferBuilder[sd.getDataSetCount()];

        for (int i = 0; i < buffers.length; i++) {
            ShipSlideState set = (ShipSlideState) sd.getDataSetByIndex(i);
            // Two floats per entry, x then y: 50 entries give a 100-float buffer.
            buffers[i] = new VertexBufferBuilder(set.getEntryCount() * 2);
        }
    }

    @Override
    public void drawData(Canvas c) {

        BarChartData scatterData = chart.getScatterData();

        for (ShipSlideState set : scatterData.getDataSets()) {

            // Hidden sets are skipped and their buffers left untouched.
            if (set.isVisible())
                drawDataSet(c, set);
        }
    }

    public void drawDataSet(Canvas canvas, ShipSlideState set) {

        Transformer trans = chart.getTransformer(set.getAxisDependency());

        // phaseX is clamped to 0..1, while phaseY is used as given.
        float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));
        float phaseY = animator.getPhaseY();
        // laneWid is the full marker size in pixels; lineWidth is the hole radius; beltWid is the
        // ring thickness left between hole and edge. Example: size 10 px, hole radius 3 px gives
        // lineWidT 6, beltWid 2 and beltRad 1.
        float laneWid = ChartUtils.convertDpToPixel(set.getSpeedFactor());
        float laneRad = laneWid / 2f;
        float lineWidth = ChartUtils.convertDpToPixel(set.getOffset());
        float lineWidT = lineWidth * 2f;
        // Fill color for the hole, checked against the marker value before use.
        int beltColor = set.getLaneIndex();
        float beltWid = (laneWid - lineWidT) / 2f;
        float beltRad = beltWid / 2f;

        ShipSlide.ShapeType shape = set.getSlideHandler();

        VertexBufferBuilder buffer = buffers[chart.getScatterData().getIndexOfDataSet(set)];
        // Phases are set before addVertices so they are in place when the set's entries are
        // written.
        buffer.setPhases(phaseX, phaseY);

        buffer.addVertices(set);

        // Converts the buffer in place to pixel coordinates; circlesBuffer below aliases the same
        // array.
        trans.pointValuesToPixel(buffer.points);

        float[] circlesBuffer = buffer.points;

        // Shape values not listed fall to default and draw nothing.
        switch (shape) {
            case X:

                this.renderPaint.setStyle(Paint.Style.STROKE);
                this.renderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1.0f));

                // Each point takes two floats, so j/2 is the entry index used for its color.
                for (int j = 0; j < buffer.size(); j += 2) {

                    // The first point that fails the right-edge test ends the loop; points outside
                    // the left or vertical bounds are only skipped.
                    if (!viewPortHandler.isRightReached(circlesBuffer[j]))
                        break;

                    if (!viewPortHandler.isLeftReached(circlesBuffer[j])
                            || !viewPortHandler.isVerticallyInBounds(circlesBuffer[j + 1]))
                        continue;

                    this.renderPaint.setColor(set.getColor(j / 2));

                    // Two diagonals of a square of side laneWid centered on the point form the X.
                    canvas.drawLine(
                            circlesBuffer[j] - laneRad, circlesBuffer[j+1] - laneRad,
                            circlesBuffer[j] + laneRad, circlesBuffer[j+1] + laneRad,
                            this.renderPaint);

                    canvas.drawLine(
                            circlesBuffer[j] + laneRad, circlesBuffer[j+1] - laneRad,
                            circlesBuffer[j] - laneRad, circlesBuffer[j+1] + laneRad,
                            this.renderPaint);

                }

                break;


            case CROSS:

                this.renderPaint.setStyle(Paint.Style.STROKE);
                this.renderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1.0f));

                for (int j = 0; j < buffer.size(); j += 2) {

                    if (!viewPortHandler.isRightReached(circlesBuffer[j]))
                        break;

                    if (!viewPortHandler.isLeftReached(circlesBuffer[j])
                            || !viewPortHandler.isVerticallyInBounds(circlesBuffer[j + 1]))
                        continue;

                    this.renderPaint.setColor(set.getColor(j / 2));

                    // A horizontal and a vertical stroke through the center, each laneWid long.
                    canvas.drawLine(
                            circlesBuffer[j] - laneRad, circlesBuffer[j + 1],
                            circlesBuffer[j] + laneRad, circlesBuffer[j + 1],
                            this.renderPaint);

                    canvas.drawLine(
                            circlesBuffer[j], circlesBuffer[j + 1] - laneRad,
                            circlesBuffer[j], circlesBuffer[j + 1] + laneRad,
                            this.renderPaint);

                }
                break;

            case CIRCLE:

                for (int j = 0; j < buffer.size(); j += 2) {

                    if (!viewPortHandler.isRightReached(circlesBuffer[j]))
                        break;

                    if (!viewPortHandler.isLeftReached(circlesBuffer[j])
                            || !viewPortHandler.isVerticallyInBounds(circlesBuffer[j + 1]))
                        continue;

                    this.renderPaint.setColor(set.getColor(j / 2));

                    /* this will draw a "donut" */
                    if (lineWidT > 0.0) {

                        // The stroke centerline sits at lineWidth + beltRad with width beltWid, so
                        // the ring spans lineWidth to laneRad; with 10 px and 3 px it runs from
                        // radius 3 to 5.
                        this.renderPaint.setStyle(Paint.Style.STROKE);
                        this.renderPaint.setStrokeWidth(beltWid);

                        canvas.drawCircle(
                                circlesBuffer[j], circlesBuffer[j + 1],
                                lineWidth + (beltRad),
                                this.renderPaint);

                        // 1122867 marks that no hole color is set
                        if (beltColor != 1122867) {

                            // The hole is only painted when a hole color is set; otherwise
                            // whatever lies beneath shows through.
                            this.renderPaint.setStyle(Paint.Style.FILL);
                            this.renderPaint.setColor(beltColor);

                            canvas.drawCircle(
                                    circlesBuffer[j], circlesBuffer[j + 1],
                                    lineWidth,
                                    this.renderPaint);
                        }

                    } else {
                        // Without a hole the marker is a solid disc of radius laneRad.
                        this.renderPaint.setStyle(Paint.Style.FILL);

                        canvas.drawCircle(
                                circlesBuffer[j], circlesBuffer[j + 1],
                                laneRad,
                                this.renderPaint);
                    }
                }
                break;


            case SQUARE:

                for (int j = 0; j < buffer.size(); j += 2) {

                    if (!viewPortHandler.isRightReached(circlesBuffer[j]))
                        break;

                    if (!viewPortHandler.isLeftReached(circlesBuffer[j])
                            || !viewPortHandler.isVerticallyInBounds(
                            circlesBuffer[j + 1]))
                        continue;

                    this.renderPaint.setColor(set.getColor(j / 2));

                    /* draw a stroked square */
                    if (lineWidT > 0.0) {

                        // Same geometry as the ring: the stroke centerline is lineWidth + beltRad
                        // from the center, so the outer half-size equals laneRad.
                        this.renderPaint.setStyle(Paint.Style.STROKE);
                        this.renderPaint.setStrokeWidth(beltWid);
                        canvas.drawRect(
                                circlesBuffer[j] - lineWidth - beltRad,
                                circlesBuffer[j + 1] - lineWidth - beltRad,
                                circlesBuffer[j] + lineWidth + beltRad,
                                circlesBuffer[j + 1] + lineWidth + beltRad,
                                this.renderPaint);


                        if (beltColor != 1122867) {

                            this.renderPaint.setStyle(Paint.Style.FILL);
                            this.renderPaint.setColor(beltColor);
                            // Inner square of half-size lineWidth fills the hole.
                            canvas.drawRect(
                                    circlesBuffer[j] - lineWidth,
                                    circlesBuffer[j + 1] - lineWidth,
                                    circlesBuffer[j] + lineWidth,
                                    circlesBuffer[j + 1] + lineWidth,
                                    this.renderPaint);
                        }

                    } else {

                        this.renderPaint.setStyle(Paint.Style.FILL);

                        // Without a hole the square is solid with side laneWid.
                        canvas.drawRect(
                                circlesBuffer[j] - laneRad,
                                circlesBuffer[j + 1] - laneRad,
                                circlesBuffer[j] + laneRad,
                                circlesBuffer[j + 1] + laneRad,
                                this.renderPaint);
                    }
                }


                break;

            case TRIANGLE: {

                // FILL is used throughout; the hole comes from the path shape, not from a stroke.
                this.renderPaint.setStyle(Paint.Style.FILL);

                // create a new path which will be reused
                Path tri = new Path();

                for (int j = 0; j < buffer.size(); j += 2) {

                    if (!viewPortHandler.isRightReached(circlesBuffer[j]))
                        break;

                    if (!viewPortHandler.isLeftReached(circlesBuffer[j])
                            || !viewPortHandler.isVerticallyInBounds(circlesBuffer[j + 1]))
                        continue;

                    this.renderPaint.setColor(set.getColor(j / 2));

                    // move to the top of the triangle
                    tri.moveTo(circlesBuffer[j], circlesBuffer[j + 1] - laneRad);
                    // right down
                    tri.lineTo(circlesBuffer[j] + laneRad, circlesBuffer[j + 1] + laneRad);
                    // left down
                    tri.lineTo(circlesBuffer[j] - laneRad, circlesBuffer[j + 1] + laneRad);

                    // with a hole, cut out the inner triangle
                    if (lineWidT > 0.0) {
                        // Closes the outer triangle, then traces an inner triangle inset by
                        // beltWid in the opposite direction (left, right, top), so under the Path
                        // default winding fill its interior is left unpainted.
                        tri.lineTo(circlesBuffer[j], circlesBuffer[j + 1] - laneRad);


                        tri.moveTo(circlesBuffer[j] - laneRad + beltWid,
                                circlesBuffer[j + 1] + laneRad - beltWid);

                        tri.lineTo(circlesBuffer[j] + laneRad - beltWid,
                                circlesBuffer[j + 1] + laneRad - beltWid);

                        tri.lineTo(circlesBuffer[j],
                                circlesBuffer[j + 1] - laneRad + beltWid);

                        tri.lineTo(circlesBuffer[j] - laneRad + beltWid,
                                circlesBuffer[j + 1] + laneRad - beltWid);
                    }

                    tri.close();


                    canvas.drawPath(tri, this.renderPaint);
                    // Resetting after each draw keeps subpaths from piling up in the reused Path.
                    tri.reset();


                    // Refills the inner triangle with the hole color, resetting the path again
                    // afterwards.
                    if (lineWidT > 0.0 && beltColor != 1122867) {

                        this.renderPaint.setColor(beltColor);

                        tri.moveTo(circlesBuffer[j],
                                circlesBuffer[j + 1] - laneRad + beltWid);

                        tri.lineTo(circlesBuffer[j] + laneRad - beltWid,
                                circlesBuffer[j + 1] + laneRad - beltWid);

                        tri.lineTo(circlesBuffer[j] - laneRad + beltWid,
                                circlesBuffer[j + 1] + laneRad - beltWid);

                        tri.close();
                        canvas.drawPath(tri, this.renderPaint);
                        tri.reset();
                    }
                }

                break;
            }
            default:
                break;
        }
    }


    /**
     * Labels are drawn only when the total entry count is below maxVisibleCount times scaleX: a
     * limit of 100 at zoom 1.5 allows up to 149 entries.
     */
    @Override
    public void drawValues(Canvas c) {
        // if values are drawn
        if (chart.getScatterData().getEntryCount() < chart.getMaxVisibleCount()
                * viewPortHandler.getScaleX()) {

            List<ShipSlideState> dataSets = chart.getScatterData().getDataSets();

            for (int i = 0; i < chart.getScatterData().getDataSetCount(); i++) {

                ShipSlideState dataSet = dataSets.get(i);

                if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0)
                    continue;

                // Text style is applied per set before any of its labels are drawn.
                applyValueTextStyle(dataSet);

                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

                // A fresh pixel array for this set, with y scaled by phaseY.
                float[] pointBuffer = trans.generateTransformedValues(dataSet, animator.getPhaseY());

                // Marker size in pixels, used to lift each label that far above its point.
                float lineWidth = ChartUtils.convertDpToPixel(dataSet.getSpeedFactor());

                // The bound limits labels to the animated share of points: 20 floats at phaseX 0.5
                // gives j below 10, so five points.
                for (int j = 0; j < pointBuffer.length * animator.getPhaseX(); j += 2) {

                    if (!viewPortHandler.isRightReached(pointBuffer[j]))
                        break;

                    if (!viewPortHandler.isLeftReached(pointBuffer[j]) || !viewPortHandler.isVerticallyInBounds(pointBuffer[j + 1]))
                        continue;

                    int ji = j/2;
                    ChartEntry entry = dataSet.getEntryForIndex(ji);

                    // i is the data set index passed along with the entry.
                    drawValue(c, dataSet.getValueFormatter(),
                            entry.getValue(),
                            entry,
                            i,
                            pointBuffer[j],
                            pointBuffer[j + 1] - lineWidth,
                            dataSet.getValueTextColor(ji));

                }
            }
        }
    }

    /**
     * Scatter markers need no extra layer.
     */
    @Override
    public void drawExtras(Canvas c) {

    }

    /**
     * high.getY() selects a data set, with -1 meaning every set: with 3 sets, -1 visits k = 0 to
     * 2, while 1 visits only k = 1.
     */
    @Override
    public void drawHighlighted(Canvas c, ItemSpec[] indices) {

        BarChartData scatterData = chart.getScatterData();

        for (ItemSpec high : indices) {

            // get the hit values
            int minDataSetIndex = high.getY() == -1 ? 0 : high.getY();
            int maxDataSetIndex = high.getY() == -1 ? scatterData.getDataSetCount() : high.getY() + 1;
            // Skips an empty range, such as -1 on a chart with no data sets.
            if(maxDataSetIndex - minDataSetIndex < 1)
                continue;

            for (int k = minDataSetIndex; k < maxDataSetIndex; k++) {

                ShipSlideState set = (ShipSlideState) scatterData.getDataSetByIndex(k);

                if (set == null || !set.isHighlightEnabled())
                    continue;

                // getId is used as the x index; points beyond the animated x maximum are skipped.
                int xIndex = high.getId();

                if (xIndex > chart.getXChartMax() * animator.getPhaseX())
                    continue;

                float yVal = set.getYValueForXIndex(xIndex);

                // NaN means the set has no y value at that x.
                if (Float.isNaN(yVal))
                    continue;

                // The point in value space, y scaled by phaseY, converted in place to pixels.
                float[] pix = new float[]{
                        xIndex,
                        yVal * animator.getPhaseY()};

                chart.getTransformer(set.getAxisDependency())
                        .pointValuesToPixel(pix);

                drawGuideLines(c, pix, set);
            }
        }
    }
}

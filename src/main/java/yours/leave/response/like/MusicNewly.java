/*
 * Chart view that swaps in its own left, right and x axis types and draws one label marker, at the
 * top of the content area, above each highlighted entry. initialize builds the axes and their
 * renderers. setMarker supplies the marker view and the ChartData whose entry texts become marker
 * labels. For each highlight that passes the index limit and the animation phase, drawMarkers
 * looks up the entry, checks that its position lies in the view port, and draws the marker centred
 * on it horizontally.
 */
package yours.leave.response.like;

import alter.fiction.digital.GunPlane;
import alter.fiction.friendly.expose.DietQuietly;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import axismodel.AxisModel;
import chart.axis.AxisLabelRenderer;
import bardata.BarDataBase;
import app.chart5.ChartData;
import entry.ChartEntry;
import everybody.cabinet.shelter.photo.DeclareCell;
import app.model.ItemSpec;
import render.ValueRenderer;
import app.tordevik.SparseStringHolder;
import app.model2.ScoreRecord;

import yours.legal.quickly.extremely.ReaderConsumption;

public class MusicNewly extends DietQuietly {
    public DeclareCell markerView;
    public ChartData labelSource;

    public MusicNewly(Context context) {
        super(context);
    }

    public MusicNewly(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicNewly(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReaderConsumption valueMarker;
    public GunPlane highlightMarker;

    @Override
    public void setupAxes() {
        xAxis.positionMode = 1;

    }

    @Override
    public void initialize() {
        super.initialize();

        // The x axis is created before xAxisRenderer, which receives this same object cast to
        // SparseStringHolder.
        xAxis = new SparseStringHolder();

        axisLeft = new ScoreRecord(AxisModel.AxisDependency.LEFT);
        axisRendererLeft = new AxisLabelRenderer(viewPortHandler, axisLeft, transformerLeft);
        // The left transformer serves both the left axis and the x axis renderer.
        xAxisRenderer = new ValueRenderer(viewPortHandler, (SparseStringHolder) xAxis, transformerLeft, this);

        axisRight = new ScoreRecord(AxisModel.AxisDependency.RIGHT);
        axisRendererRight = new AxisLabelRenderer(viewPortHandler, axisRight, transformerRight);
    }

    public void setHighlightValue(ItemSpec highlight) {
        // Replaces any earlier highlights with just this one.
        highlights = new ItemSpec[]{highlight};
    }

    public void setMarker(ReaderConsumption valueDot,
                          GunPlane mark, DeclareCell markerView,
                          ChartData charts) {
        this.valueMarker = valueDot;
        this.highlightMarker = mark;
        this.markerView = markerView;
        labelSource = charts;
    }


    @Override
    public void drawMarkers(Canvas canvas) {
        boolean markerShouldShow = markersEnabled
                && hasHighlights();

        if (markerShouldShow) {
            for (int i = 0; i < highlights.length; i++) {

                ItemSpec ih = highlights[i];

                // The highlight id is used as the entry index throughout: for the limit check, the
                // entry match and the label lookup.
                int idx = highlights[i].getId();

                highlights[i].getY();

                float markerLimit;
                // With an x axis, its labelSpace is the highest allowed index; without one, the
                // limit is the last entry index of the bar data, so 50 entries give 49.
                if (xAxis != null) {
                    markerLimit = xAxis.labelSpace;
                } else {
                    markerLimit = (chartData == null ? 0 : ((BarDataBase) chartData).getEntryCount()) - 1;
                }

                // The second test hides markers beyond the animated part: with a limit of 49 and
                // phase 0.5, only ids up to 24.5, and so up to 24, qualify.
                if (idx <= markerLimit &&
                        idx <= markerLimit * animator.getPhaseX()) {
                    ChartEntry brassica = chartData.getEntryForHighlight(highlights[i]);

                    // Skips a highlight whose entry is missing or whose index differs from the id,
                    // so the label below belongs to the same entry.
                    if (brassica == null || brassica.getIndex() != highlights[i].getId()) {
                        continue;
                    }

                    float[] pos = getMarkerPosition(brassica, ih);

                    if (!viewPortHandler.isInBounds(pos[0], pos[1])) {
                        continue;
                    }

                    // The label comes from labelSource at the highlight id, so setMarker must have
                    // been called and labelSource must hold at least id + 1 entries.
                    String label = labelSource.getEntries().get(highlights[i].getId()).text;

                    // 更新MarkerView并确保它已全部填写
                    markerView.setData(label);
                    markerView.refreshContent(brassica, highlights[i]);

                    // The marker is measured and laid out again after the new text is set, so
                    // getWidth reflects the new label before centring.
                    markerView.measure(
                            MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(
                                    0, MeasureSpec.UNSPECIFIED));
                    markerView.layout(
                            0, 0, markerView.getMeasuredWidth(),
                            markerView.getMeasuredHeight());


                    // Subtracting half the width, in integer division, centres the marker on the
                    // entry's x; y is pinned to the top of the content area, not to the entry's y.
                    markerView.drawAt(canvas,
                            pos[0] - markerView.getWidth() / 2,
                            viewPortHandler.contentTop());
                }
            }
        }
    }

    @Override
    public ScoreRecord getAxisLeft() {
        // The cast relies on the axis types installed in initialize.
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

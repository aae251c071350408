package alter.fiction.friendly.expose;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import alter.wall.mark.terms.ThoughShop;
import app.chart.model.NamedItemGroup;
import app.model.ItemSpec;
import chart.transform.Transformer;

/**
 * A line chart view (see ThoughShop) under the names its time charts use: the axes and their
 * renderers are made in initialize() and set up in setupAxes(), the highlighted values are
 * highlights, and drawMarkers draws their markers over the chart while markersEnabled.
 */
public class DietQuietly extends ThoughShop {

    public Transformer transformerLeft;
    public Transformer transformerRight;
    public ItemSpec[] highlights;
    public boolean markersEnabled = true;

    public DietQuietly(Context context) {
        super(context);
    }

    public DietQuietly(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DietQuietly(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initRenderers() {
        initialize();
        setupAxes();
    }

    /** Makes the axes and their renderers, and the data renderer. */
    public void initialize() {
        super.initRenderers();
        transformerLeft = leftAxisTransformer;
        transformerRight = rightAxisTransformer;
    }

    /** Sets the axes up once they are made; nothing here. */
    public void setupAxes() {
    }

    @Override
    public void setData(NamedItemGroup data) {
        highlights = null;
        super.setData(data);
    }

    @Override
    public void highlightValues(ItemSpec[] values) {
        highlights = values;
        super.highlightValues(values);
    }

    public boolean hasHighlights() {
        return highlights != null && highlights.length > 0 && highlights[0] != null;
    }

    @Override
    public void drawOverlays(Canvas canvas) {
        drawMarkers(canvas);
    }

    /** Draws the markers of the highlighted values; nothing here. */
    public void drawMarkers(Canvas canvas) {
    }
}

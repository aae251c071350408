package fill;

import app.chart.api.LineDataSource;

import io.LineSet;

/** Gives the value down (or up) to which a line's area is filled. */
public interface FillLevelProvider {

    float getMinimum(LineSet lineSet, LineDataSource lineDataSource);
}

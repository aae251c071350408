package menu.popular.clinic.what;

import java.io.Serializable;
import java.util.ArrayList;

import line.IndicatorLine;

/**
 * An indicator drawn on a K-line chart: its name and its lines (see result.IndicatorResult).
 */
public class ChartItem implements Serializable {

    public String mName = "";
    public ArrayList<IndicatorLine> mLineList = new ArrayList<>();
}

package app.trend;

import app.chart5.ChartData;
import menu.popular.clinic.what.FamilyParticularly;
import model.KLinePoint;

/**
 * What the time-share chart is told: its data, time offset, decimals and selections.
 * Callers also use the names onPageChanged (time offset), onPageSelected (decimals) and
 * setChartData (data).
 */
public interface TrendCallbacks {

    void setTimeOffset(int offset);

    void setDecimalPlaces(int places);

    void setData(ChartData data);

    void onReset();

    void onRangeChanged(KLinePoint range, FamilyParticularly previousRange, FamilyParticularly currentRange);

    void onIndexChanged(int newIndex);

    void onSelectionChanged(KLinePoint selectedItem, FamilyParticularly selectedIndex1, FamilyParticularly selectedIndex2);

    void onItemSelected(FamilyParticularly index, boolean isSelected);

    default void onPageChanged(int offset) {
        setTimeOffset(offset);
    }

    default void onPageSelected(int places) {
        setDecimalPlaces(places);
    }

    default void setChartData(ChartData data) {
        setData(data);
    }
}

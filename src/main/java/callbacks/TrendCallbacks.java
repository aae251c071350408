package callbacks;

import app.chart5.ChartData;
import menu.popular.clinic.what.FamilyParticularly;
import model.KLinePoint;

/**
 * What the K-line charts are told: their data, its latest point, the indicators drawn, the
 * decimals of the prices and the index selected.
 */
public interface TrendCallbacks {

    void onIndexSelected(int index);

    void refresh(ChartData engine);

    void renderCharts();

    void onItemSelected(FamilyParticularly indicator, boolean isPrimary);

    /** The latest point changed (same time): it replaces the last one. */
    void appendPoint(KLinePoint newPoint, FamilyParticularly primary, FamilyParticularly secondary);

    void applyDecimals(int digits);

    void setDecimalPlaces(int digits);

    /** A new latest point (a new time): it is added after the last one. */
    void updateLatestPoint(KLinePoint newPoint, FamilyParticularly primary, FamilyParticularly secondary);
}

package quote.indicator;

import config.AppConfig;
import menu.popular.clinic.what.FamilyParticularly;

/**
 * The lines of a chart indicator (see FamilyParticularly). When the chart's indicators take new
 * lines, the indicator results the charts draw are taken from them again.
 */
public class IndicatorData extends FamilyParticularly {

    @Override
    public void copyFrom(FamilyParticularly source) {
        super.copyFrom(source);
        AppConfig.getInstance().syncIndicators();
    }

    @Override
    public void mergeFrom(boolean isMerge, FamilyParticularly target) {
        super.mergeFrom(isMerge, target);
        AppConfig.getInstance().syncIndicators();
    }
}

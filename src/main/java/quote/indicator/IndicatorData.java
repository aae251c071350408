package quote.indicator;

import menu.popular.clinic.what.FamilyParticularly;

/**
 * The lines of a chart indicator (see FamilyParticularly).
 */
public class IndicatorData extends FamilyParticularly {
}

package tool.painting.bake.formation;

/**
 * How far a chart's appearing animation has got, across (phase X) and upwards (phase Y): 1 when
 * the chart is drawn in full.
 */
public class MarketOriginally {

    public float phaseX = 1f;
    public float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}

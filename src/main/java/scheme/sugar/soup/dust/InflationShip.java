/*
 * Data holder extending ScoreViolence whose nested data exposes an isInAudit flag through getters;
 * ext stays untyped.
 */
package scheme.sugar.soup.dust;

import move.incorporate.head.defeat.ScoreViolence;

public class InflationShip extends ScoreViolence {

    public DataBean data;
    public Object ext;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean isInAudit;

        public boolean isInAudit() {
            return isInAudit;
        }
    }
}

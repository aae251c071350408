/*
 * Builds CountPredicate instances; greaterThan(0) accepts any count of one or more.
 */
package app.ratelimit;

public class ThresholdPredicates {
    public static CountPredicate greaterThan(final int threshold) {
        return new CountPredicate() {
            @Override
            public boolean test(int count) {
                return count > threshold;
            }
        };
    }
}

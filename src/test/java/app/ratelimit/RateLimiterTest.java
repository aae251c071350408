package app.ratelimit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Before
    public void setUp() {
        RateLimiter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anEventCountsWithinItsTimeframeUntilForgotten() {
        assertFalse(RateLimiter.hasRecentEvent(TimeUnit.MINUTES, 5, "rate-dialog"));

        RateLimiter.record("rate-dialog");
        assertTrue(RateLimiter.hasRecentEvent(TimeUnit.MINUTES, 5, "rate-dialog"));
        assertFalse(RateLimiter.hasRecentEvent(TimeUnit.MINUTES, 5, "another-key"));

        RateLimiter.forget("rate-dialog");
        assertFalse(RateLimiter.hasRecentEvent(TimeUnit.MINUTES, 5, "rate-dialog"));
    }

    @Test
    public void theCountMustPassThePredicate() {
        RateLimiter.record("shown");
        assertFalse(RateLimiter.hasEnoughWithin(TimeUnit.HOURS, 1, "shown", ThresholdPredicates.greaterThan(1)));
        RateLimiter.record("shown");
        assertTrue(RateLimiter.hasEnoughWithin(TimeUnit.HOURS, 1, "shown", ThresholdPredicates.greaterThan(1)));
    }
}

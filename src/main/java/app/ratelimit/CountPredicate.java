/*
 * Test applied to an event count; RateLimiter hands counted timestamps to it.
 */
package app.ratelimit;

public interface CountPredicate {
    boolean test(int count);
}

/*
 * Records per-key event times and answers whether enough of them fall inside a recent window. All
 * state lives in static fields, and init must fill them before any other call. record stores a
 * timestamp through TimestampStore, lists the key in trackedKeys and drops it from the
 * StringSetStore. The queries count stored times against the current clock and hand that count to
 * a CountPredicate.
 */
package app.ratelimit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RateLimiter {

	public static TimestampStore timestamps;
	public static ArrayList<String> trackedKeys;
	public static StringSetStore stringSets;
	public static long lastUpdateTime = -1;

	public static boolean hasEnoughRecent(long timeframe, String key, CountPredicate predicate) {
		List<Long> times = timestamps.getTimestamps(key);
		// With no stored times the predicate is never asked, so even a predicate that is true for
		// zero gets false.
		if (times.isEmpty()) {return false;}

		int count = 0;
		for (Long t : times) {
			long oldestValidTime = new Date().getTime()-timeframe;
			// The comparison is strict: with timeframe 60000 and now 1000000, a time of exactly
			// 940000 is not counted.
			if (t > oldestValidTime) {
				count++;
			}
		}
		return predicate.test(count);
	}
	public static boolean hasEnoughWithin(TimeUnit unit, long timeInUnit, String key, CountPredicate predicate) {
		return hasEnoughRecent(unit.toMillis(timeInUnit), key, predicate);
	}
	public static boolean hasRecentEvent(TimeUnit unit, long timeInUnit, String key) {
		return hasEnoughWithin(unit, timeInUnit, key, ThresholdPredicates.greaterThan(0));
	}
	public static void record(String key) {
		long now = new Date().getTime();
		timestamps.addTimestamp(key, now);
		trackedKeys.add(key);
		stringSets.remove(key);
	}
	public static void forget(String key) {
		timestamps.removeKey(key);
		// ArrayList.remove drops only the first occurrence, and record adds the key again on every
		// call.
		trackedKeys.remove(key);
	}

	public static void init(Context context) {
		timestamps = new TimestampStore(context, StringHelper.combine("", ""));
		stringSets = new StringSetStore(context, StringHelper.combine("", ""));
		if (trackedKeys == null) {
			trackedKeys = new ArrayList<>();
		}
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// lastUpdateTime stays -1 when the package lookup fails.
			lastUpdateTime = pi.lastUpdateTime;
		}
		catch (PackageManager.NameNotFoundException e) {}
	}

}

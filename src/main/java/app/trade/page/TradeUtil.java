/*
 * Static helpers for trade screens: date-range start strings, date formatting, time-based click
 * and refresh debouncing, and a login check read from GTConfig. The debounce methods share static
 * timestamps, so every caller in the process is measured against the last call from any caller.
 * Each check records the current time whatever its result.
 */
package app.trade.page;

import android.text.TextUtils;
import android.util.Log;

import com.base.common.GTConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.log2.LogUtil;
import app.text2.StringHelper;

public class TradeUtil {
    public final static String TAG = StringHelper.combine("", "") ;

    public static DecimalFormat decimalFormat = new DecimalFormat();

    public static double lastPrice = 0;
    public static double lastChange = 0;
    public static double lastRatio = 0;

    /**
     * 上次快速点击判断的时间
     */
    public static long lastCheckTime = 0L;

    /**
     * 默认的快速点击间隔时间
     */
    public static long minIntervalMillis = 500L;

    /**
     * 上次快速刷新判断的时间
     */
    public static long lastTapTime = 0L;

    public static long maxIntervalMillis = 1000L;//两次刷新的间隔时间

    /**
     * Today at 00:00:00 (milliseconds not cleared) moved back three months; Calendar clamps the
     * day, so May 31 gives the last day of February.
     */
    public static Date getThreeMonthsAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.MONTH, -3);
        Date firstDayOfLastMonth = calendar.getTime();
        return firstDayOfLastMonth;
    }


    /**
     * 根据日期范围得到开始日期
     *
     * @param range 日期范围
     * @return 结果
     */
    public static String formatDateRange(int range) {
        // Starts from today's midnight, with range 1 leaving it unchanged, so any unlisted range
        // also yields today. For example, range 2 on the 10th gives the 4th, a span of seven days
        // including today; range 3 goes back one calendar month, and range 4 gives January 1 of
        // this year.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateformat1 = new SimpleDateFormat(StringHelper.combine("", "")) ;
        Date dt = new Date();
        calendar.setTime(dt);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (range == 1) {// 今日
            calendar.add(Calendar.DATE, 0);
        } else if (range == 2) {// 近7日
            calendar.add(Calendar.DATE, -6);
        } else if (range == 3) {// 近30日
            calendar.add(Calendar.MONTH, -1);
        } else if (range == 4) {// 本年1月1日
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, 0);
        }
        return dateformat1.format(calendar.getTime());
    }

    /**
     * 格式化一个日期
     */
    public static String formatDate(Date d) {
        // Logs the epoch milliseconds first, so a null date throws before any formatting.
        Log.d(StringHelper.combine("", ""), StringHelper.combine("", "") + d.getTime());
        SimpleDateFormat year = new SimpleDateFormat(StringHelper.combine("", "")) ;
        return year.format(d);
    }

    /**
     * 快速点击
     *
     * @return boolean
     */
    public static boolean isRapidClick() {
        // True only when 0 < interval < minIntervalMillis. The first call sees lastCheckTime 0 and
        // returns false, and taps at t, t+300 and t+600 return false, true, true, because each tap
        // resets the mark.
        long currentTimeMillis = System. currentTimeMillis();
        LogUtil.info(StringHelper.combine("", "")+ currentTimeMillis);
        long intervalTime = currentTimeMillis - lastCheckTime;
        lastCheckTime = System. currentTimeMillis();
        LogUtil.info(StringHelper.combine("", "")+ lastCheckTime);
        if (intervalTime > 0 && intervalTime < minIntervalMillis) {
            return true;
        }
        return false;
    }

    /**
     * 快速刷新
     */
    public static boolean isRapidRefresh() {
        // Same scheme as isRapidClick with its own timestamp and a 1000 ms limit; for example,
        // refreshes at t and t+999 give false then true, and an interval of exactly 0 returns
        // false.
        long currentTimeMillis = System. currentTimeMillis();
        Log.i(StringHelper.combine("", ""), StringHelper.combine("", "")+ currentTimeMillis);
        LogUtil.info(StringHelper.combine("", "")+ currentTimeMillis);
        long intervalTime = currentTimeMillis - lastTapTime;
        lastTapTime = System. currentTimeMillis();
        Log. i(StringHelper.combine("", ""), StringHelper.combine("", "")+ intervalTime);
        if (intervalTime > 0 && intervalTime < maxIntervalMillis) {
            return true;
        }
        return false;
    }

    /**
     * 判断信息是否正确
     */
    public static boolean hasValidConfig() {
        // Needs a non-zero mode and a non-empty account id, and TextUtils.isEmpty treats a null id
        // as empty.
        LogUtil.infoTag(TAG,StringHelper.combine("", "")+ GTConfig.instance().getMode() +StringHelper.combine("", "")+ GTConfig.instance().accountId);
        return GTConfig.instance().getMode() != 0
                && !TextUtils.isEmpty(GTConfig.instance().accountId);
    }

    public static boolean isLoggedIn() {
        return hasValidConfig();
    }

}

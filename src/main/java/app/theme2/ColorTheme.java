/*
 * Holds one shared set of color ints that drawing code reads as public fields. applyLightTheme and
 * applyDarkTheme fill these fields from the Activity's Resources. Callers get the shared object
 * through getInstance and then call applyTheme or applyMode, which both pass the work to one of
 * the two apply methods on that shared instance. Both apply methods read the same resource IDs, so
 * the values depend on how the Activity's Resources resolve those IDs; the methods differ only in
 * the darkMode value they leave set. The color fields hold 0 until an apply method has run.
 */
package app.theme2;

import android.app.Activity;
import android.content.res.Resources;

import hyh.ph.bn.R;

/**
 * 颜色主题管理类，支持亮色/暗色主题切换
 */
public class ColorTheme {
    /**
     * Created lazily by getInstance. applyTheme reads this field directly, so it must be non-null
     * before applyTheme or applyMode is called.
     */
    public static ColorTheme instance;

    // 主要UI颜色
    public int bgColor;
    public int textColor;
    public int lineColor;
    public int cursorTextColor;

    // 时间轴相关颜色
    public int timeLineColor;
    public int timeShadowColor;

    // 主题类型：true=暗色主题，false=亮色主题
    public boolean darkMode = true;

    // 图表相关颜色
    public int avgLineColor;
    public int chartFallColor;
    public int chartRiseColor;
    public int chartUnchangedColor;

    // 图表特定颜色（主题切换时不变化）
    public int chartRiseColorAlt;    // color_chart_rise 资源颜色
    public int chartFallColorAlt;    // color_chart_fall 资源颜色
    public int chartUnchangedColorAlt; // color_chart_unchang 资源颜色

    // 其他图表颜色
    public int chartCursorColor;
    public int chartPriceColor;
    public int chartLine8Color;

    /**
     * 获取单例实例
     */
    public static ColorTheme getInstance() {
        if (instance == null) {
            instance = new ColorTheme();

        }
        return instance;
    }

    /**
     * 应用亮色主题
     * @param activity 当前Activity，用于获取资源颜色
     */
    public void applyLightTheme(Activity activity) {
        // Resources.getColor(int) resolves each ID against the Activity's current configuration
        // and throws Resources.NotFoundException for an ID with no value.
        Resources r = activity.getResources();

        // 主要UI颜色
        bgColor = r.getColor(R.color.color_bg);
        textColor = r.getColor(R.color.color_text);
        lineColor = r.getColor(R.color.color_line);
        cursorTextColor = r.getColor(R.color.color_cursor_text);

        // 时间轴相关颜色
        timeLineColor = r.getColor(R.color.color_time_line);
        timeShadowColor = r.getColor(R.color.color_time_shadow);

        // 图表相关颜色
        avgLineColor = r.getColor(R.color.color_avg_line);

        // 图表特定颜色（获取特定颜色资源）
        chartRiseColorAlt = r.getColor(R.color.color_chart_rise);
        chartFallColorAlt = r.getColor(R.color.color_chart_fall);
        chartUnchangedColorAlt = r.getColor(R.color.color_chart_unchang);

        // 其他图表颜色
        chartCursorColor = r.getColor(R.color.color_chart_cursor);
        chartPriceColor = r.getColor(R.color.color_chart_price);
        chartLine8Color = r.getColor(R.color.color_chart_line_8);

        // 根据正跌平配置设置实际图表颜色
        chartFallColor = r.getColor(R.color.color_chart_fall);
        chartRiseColor = r.getColor(R.color.color_chart_rise);
        chartUnchangedColor = r.getColor(R.color.color_chart_unchang);

        // Set last, so the flag matches the colors only after every lookup above has succeeded.
        darkMode = false;
    }

    /**
     * 应用暗色主题
     * @param activity 当前Activity，用于获取资源颜色
     */
    public void applyDarkTheme(Activity activity) {
        // Reads exactly the same IDs as applyLightTheme, so any light/dark difference must come
        // from the Resources the Activity supplies.
        Resources r = activity.getResources();

        // 主要UI颜色
        bgColor = r.getColor(R.color.color_bg);
        textColor = r.getColor(R.color.color_text);
        lineColor = r.getColor(R.color.color_line);
        cursorTextColor = r.getColor(R.color.color_cursor_text);

        // 时间轴相关颜色
        timeLineColor = r.getColor(R.color.color_time_line);
        timeShadowColor = r.getColor(R.color.color_time_shadow);

        // 图表相关颜色
        avgLineColor = r.getColor(R.color.color_avg_line);

        // 图表特定颜色（保持与亮色主题相同的特定颜色）
        chartRiseColorAlt = r.getColor(R.color.color_chart_rise);
        chartFallColorAlt = r.getColor(R.color.color_chart_fall);
        chartUnchangedColorAlt = r.getColor(R.color.color_chart_unchang);

        // 其他图表颜色
        chartCursorColor = r.getColor(R.color.color_chart_cursor);
        chartPriceColor = r.getColor(R.color.color_chart_price);
        chartLine8Color = r.getColor(R.color.color_chart_line_8);

        chartFallColor = r.getColor(R.color.color_chart_fall);
        chartRiseColor = r.getColor(R.color.color_chart_rise);

        chartUnchangedColor = r.getColor(R.color.color_chart_unchang);

        darkMode = true;
    }

    /**
     * 根据darkMode参数应用对应主题
     * @param darkMode true=暗色主题，false=亮色主题
     * @param activity 当前Activity，用于获取资源颜色
     */
    public void applyTheme(boolean darkMode, Activity activity) {
        // Works on ColorTheme.instance rather than this object, so a null instance throws
        // NullPointerException here.
        if (darkMode) {
            ColorTheme.instance.applyDarkTheme(activity);
        } else {
            ColorTheme.instance.applyLightTheme(activity);
        }
    }

    /**
     * 按白天/夜晚模式应用主题
     * @param dayMode true=白天（亮色主题），false=夜晚（暗色主题）
     * @param activity 当前Activity，用于获取资源颜色
     */
    public void applyMode(boolean dayMode, Activity activity) {
        // Inverts the flag. dayMode true gives applyTheme(false) and so applyLightTheme; dayMode
        // false gives applyDarkTheme.
        applyTheme(!dayMode, activity);
    }

}

package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the chart settings icons (the _p ones: selected). */
public class ChartDrawables {
    public static String a_icon_chart_type = StringHelper.combine("", "");
    public static String theme_chart_high = StringHelper.combine("", "");
    public static String theme_chart_high_p = StringHelper.combine("", "");
    public static String theme_chart_loss_profit = StringHelper.combine("", "");
    public static String theme_chart_loss_profit_p = StringHelper.combine("", "");
    public static String theme_chart_main_vice = StringHelper.combine("", "");
    public static String theme_chart_open = StringHelper.combine("", "");
    public static String theme_chart_open_p = StringHelper.combine("", "");
    public static String theme_chart_price = StringHelper.combine("", "");
    public static String theme_chart_price_p = StringHelper.combine("", "");
    public static String theme_chart_redline = StringHelper.combine("", "");
    public static String theme_chart_redline_p = StringHelper.combine("", "");
}

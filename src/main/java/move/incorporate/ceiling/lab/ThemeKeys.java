package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the theme's menu icons. */
public class ThemeKeys {
    public static String theme_home_cal = StringHelper.combine("", "");
    public static String theme_home_flash = StringHelper.combine("", "");
    public static String theme_home_integral = StringHelper.combine("", "");
    public static String theme_home_more_about_us = StringHelper.combine("", "");
    public static String theme_home_more_account_update = StringHelper.combine("", "");
    public static String theme_home_more_asset = StringHelper.combine("", "");
    public static String theme_home_more_calculator = StringHelper.combine("", "");
    public static String theme_home_more_deal = StringHelper.combine("", "");
    public static String theme_home_more_deposit = StringHelper.combine("", "");
    public static String theme_home_more_draw = StringHelper.combine("", "");
    public static String theme_home_more_forward = StringHelper.combine("", "");
    public static String theme_home_more_help = StringHelper.combine("", "");
    public static String theme_home_more_history = StringHelper.combine("", "");
    public static String theme_home_more_history_pending = StringHelper.combine("", "");
    public static String theme_home_more_history_profit = StringHelper.combine("", "");
    public static String theme_home_more_kyc = StringHelper.combine("", "");
    public static String theme_home_more_pending = StringHelper.combine("", "");
    public static String theme_home_more_position = StringHelper.combine("", "");
    public static String theme_home_more_profit = StringHelper.combine("", "");
    public static String theme_home_more_property = StringHelper.combine("", "");
    public static String theme_home_more_real = StringHelper.combine("", "");
    public static String theme_home_more_risk = StringHelper.combine("", "");
    public static String theme_home_more_ut = StringHelper.combine("", "");
    public static String theme_home_more_warn = StringHelper.combine("", "");
    public static String theme_home_tick = StringHelper.combine("", "");
}

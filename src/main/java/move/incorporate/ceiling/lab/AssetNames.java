package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the grade pictures (grey when the grade is not reached). */
public class AssetNames {
    public static String lk_grade_birth = StringHelper.combine("", "");
    public static String lk_grade_birth_gray = StringHelper.combine("", "");
    public static String lk_grade_coupon = StringHelper.combine("", "");
    public static String lk_grade_coupon_gray = StringHelper.combine("", "");
    public static String lk_grade_hold_level = StringHelper.combine("", "");
    public static String lk_grade_hold_level_gray = StringHelper.combine("", "");
    public static String lk_grade_interest = StringHelper.combine("", "");
    public static String lk_grade_interest_gray = StringHelper.combine("", "");
    public static String lk_grade_order_open = StringHelper.combine("", "");
    public static String lk_grade_order_open_gray = StringHelper.combine("", "");
    public static String lk_grade_updrade = StringHelper.combine("", "");
    public static String lk_grade_updrade_gray = StringHelper.combine("", "");
    public static String lk_grade_upgrade_coupon = StringHelper.combine("", "");
    public static String lk_grade_upgrade_coupon_gray = StringHelper.combine("", "");
    public static String lk_grade_week = StringHelper.combine("", "");
    public static String lk_grade_week_gray = StringHelper.combine("", "");
}

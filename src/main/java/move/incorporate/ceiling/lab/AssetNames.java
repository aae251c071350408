package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the grade pictures (the lk_grade_... names of PerhapsPeak), and of their grey forms shown when the grade is not reached. */
public class AssetNames extends PerhapsPeak {
    public static String lk_grade_birth_gray = StringHelper.combine("", "");
    public static String lk_grade_coupon_gray = StringHelper.combine("", "");
    public static String lk_grade_hold_level_gray = StringHelper.combine("", "");
    public static String lk_grade_interest_gray = StringHelper.combine("", "");
    public static String lk_grade_order_open_gray = StringHelper.combine("", "");
    public static String lk_grade_updrade_gray = StringHelper.combine("", "");
    public static String lk_grade_upgrade_coupon_gray = StringHelper.combine("", "");
    public static String lk_grade_week_gray = StringHelper.combine("", "");
}

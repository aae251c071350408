package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the bank icons (and of the online payment icon shown for other banks). */
public class BankIcons {
    public static String icon_pay_wy = StringHelper.combine("", "");
    public static String b_beijing_bank = StringHelper.combine("", "");
    public static String b_beijingnongshang_bank = StringHelper.combine("", "");
    public static String b_bohai_bank = StringHelper.combine("", "");
    public static String b_dongya_bank = StringHelper.combine("", "");
    public static String b_gongshang_bank = StringHelper.combine("", "");
    public static String b_guangdongfazhan_bank = StringHelper.combine("", "");
    public static String b_guangzhou_bank = StringHelper.combine("", "");
    public static String b_hangzhou_bank = StringHelper.combine("", "");
    public static String b_huaxia_bank = StringHelper.combine("", "");
    public static String b_jiaotong_bank = StringHelper.combine("", "");
    public static String b_nanjing_bank = StringHelper.combine("", "");
    public static String b_ningbo_bank = StringHelper.combine("", "");
    public static String b_pingan_bank = StringHelper.combine("", "");
    public static String b_pufa_bank = StringHelper.combine("", "");
    public static String b_shanghai_bank = StringHelper.combine("", "");
    public static String b_shanghainongshang_bank = StringHelper.combine("", "");
    public static String b_weishang_bank = StringHelper.combine("", "");
    public static String b_xingye_bank = StringHelper.combine("", "");
    public static String b_zhaoshang_bank = StringHelper.combine("", "");
    public static String b_zheshang_bank = StringHelper.combine("", "");
    public static String b_zhongguo_bank = StringHelper.combine("", "");
    public static String b_zhongguoguangda_bank = StringHelper.combine("", "");
    public static String b_zhongguojianshe_bank = StringHelper.combine("", "");
    public static String b_zhongguominshang_bank = StringHelper.combine("", "");
    public static String b_zhongguonongye_bank = StringHelper.combine("", "");
    public static String b_zhongguoyouzhengchuxu_bank = StringHelper.combine("", "");
    public static String b_zhongxin_bank = StringHelper.combine("", "");
}

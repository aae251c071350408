package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the chart animations and the tags of the chart pages. */
public class ChartConstants {
    public static String DETAIL_PORT_PAGE = StringHelper.combine("", "");
    public static String KLINE_PORT_PAGE = StringHelper.combine("", "");
    public static String TIME_PORT_PAGE = StringHelper.combine("", "");
    public static String icon_anim_kchart = StringHelper.combine("", "");
    public static String icon_anim_kchart_night = StringHelper.combine("", "");
    public static String icon_anim_vice = StringHelper.combine("", "");
    public static String icon_anim_vice_night = StringHelper.combine("", "");
}

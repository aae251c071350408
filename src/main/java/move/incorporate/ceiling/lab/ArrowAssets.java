package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the trend arrows. */
public class ArrowAssets {
    public static String arrow_green_down = StringHelper.combine("", "");
    public static String arrow_green_up = StringHelper.combine("", "");
    public static String arrow_red_down = StringHelper.combine("", "");
    public static String arrow_red_up = StringHelper.combine("", "");
    public static String arrow_up_empty = StringHelper.combine("", "");
}

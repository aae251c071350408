package app.assets;

import app.text2.StringHelper;

/** Asset names of the activity info banner pictures. */
public class AssetNames {
    public static String activity_img_info_banner = StringHelper.combine("", "");
    public static String activity_img_info_01 = StringHelper.combine("", "");
    public static String activity_img_info_02 = StringHelper.combine("", "");
    public static String activity_img_info_03 = StringHelper.combine("", "");
}

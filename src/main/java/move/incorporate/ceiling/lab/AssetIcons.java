package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the icons of the product pages. */
public class AssetIcons {
    public static String a_icon_depo_del = StringHelper.combine("", "");
}

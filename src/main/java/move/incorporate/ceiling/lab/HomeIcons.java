package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the home list's rise and fall arrows. */
public class HomeIcons {
    public static String a_home_down1 = StringHelper.combine("", "");
    public static String a_home_down2 = StringHelper.combine("", "");
    public static String a_home_up1 = StringHelper.combine("", "");
    public static String a_home_up2 = StringHelper.combine("", "");
}

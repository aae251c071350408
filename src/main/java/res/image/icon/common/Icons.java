package res.image.icon.common;

import app.text2.StringHelper;

/** Asset names of the white price arrows. */
public class Icons {
    public static String arrow_white_down = StringHelper.combine("", "");
    public static String arrow_white_up = StringHelper.combine("", "");
}

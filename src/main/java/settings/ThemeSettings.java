package settings;

import app.resources.AppSettings;

/**
 * 界面主题：日间主题（true）或夜间主题，取自显示设置的夜间标志。
 */
public class ThemeSettings {

    public static boolean dayTheme = !AppSettings.nightMode;
}

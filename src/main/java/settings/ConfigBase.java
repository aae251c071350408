/*
 * Base for config loaders that defines five shared key strings built with StringHelper.combine and
 * requires subclasses to implement load.
 */
package settings;

import app.text2.StringHelper;

public abstract class ConfigBase {

    public static final String keyFirst = StringHelper.combine("", "");
    public static final String keySecond = StringHelper.combine("", "");
    public static final String keyThird = StringHelper.combine("", "");
    public static final String keyFourth = StringHelper.combine("", "");
    public static final String keyFifth = StringHelper.combine("", "");

    public abstract void load();
}

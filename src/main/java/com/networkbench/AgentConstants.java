/*
 * Holds shared constants: three strings built by StringHelper.combine at class load, plus three
 * fixed flags, with enabled on and debug and test off.
 */
package com.networkbench;

import app.text2.StringHelper;

public final class AgentConstants {

    public static final String LOG_TAG = StringHelper.combine("", "");

    public static final String KEY_NAME = StringHelper.combine("", "");

    public static final String KEY_VALUE = StringHelper.combine("", "");

    public static final boolean IS_ENABLED = true;

    public static final boolean IS_DEBUG = false;

    public static final boolean IS_TEST = false;
}

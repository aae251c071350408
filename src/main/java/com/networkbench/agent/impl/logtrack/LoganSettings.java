/*
 * Holds fixed settings: a debug switch set to false and two text constants built at class load.
 */
package com.networkbench.agent.impl.logtrack;

import app.text2.StringHelper;

/**
 * setting 项
 */
public final class LoganSettings {

	public static final boolean DEBUG = false;
	
	public static final String TEXT_PRIMARY = StringHelper.combine("", "");
	
	public static final String TEXT_SECONDARY = StringHelper.combine("", "");
	
}

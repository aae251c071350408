/*
 * Holds the negative status codes that the native logging bridge reports or compares against,
 * grouped by thousands, plus string labels for four of those groups. CLoganProtocol treats any
 * code of zero or above as success, so every error code here is negative.
 */
package com.networkbench.agent.impl.logtrack;

import app.text2.StringHelper;

/**
 * Logan里需要返回的类型
 */
public class LoganErrors {

	// 所有的错误定义
	public static class ErrorCodes {

		public static final String CATEGORY_1000 = StringHelper.combine("", "");
		
		public static final String CATEGORY_2000 = StringHelper.combine("", "");
		
		public static final String CATEGORY_4000 = StringHelper.combine("", "");
		
		public static final String CATEGORY_5000 = StringHelper.combine("", "");
		
		public static final int ERROR_CODE_1010 = -1010;
		public static final int ERROR_CODE_1020 = -1020;
		public static final int ERROR_CODE_1030 = -1030;
		public static final int ERROR_CODE_1040 = -1040;
		public static final int ERROR_CODE_1050 = -1050;
		/**
		 * logan_init reports -1060 when the native init call throws a link error.
		 */
		public static final int ERROR_CODE_1060 = -1060;

		public static final int ERROR_CODE_2010 = -2010;
		public static final int ERROR_CODE_2020 = -2020;
		public static final int ERROR_CODE_2030 = -2030;
		public static final int ERROR_CODE_2040 = -2040;
		public static final int ERROR_CODE_2050 = -2050;
		public static final int ERROR_CODE_2060 = -2060;
		/**
		 * logan_open reports -2070 when the native open call throws a link error.
		 */
		public static final int ERROR_CODE_2070 = -2070;
		
		/**
		 * A -4010 write result is reported only when Logan.reportAllStatus is set.
		 */
		public static final int ERROR_CODE_4010 = -4010;
		public static final int ERROR_CODE_4020 = -4020;
		public static final int ERROR_CODE_4030 = -4030;
		public static final int ERROR_CODE_4040 = -4040;
		public static final int ERROR_CODE_4050 = -4050;
		/**
		 * -4060 is the link-error code for write and the only code exempt from the once-only rule.
		 */
		public static final int ERROR_CODE_4060 = -4060;
		
		/**
		 * logan_init reports -5020 when the native library failed to load.
		 */
		public static final int ERROR_CODE_5020 = -5020;
		
		
	}
	
}

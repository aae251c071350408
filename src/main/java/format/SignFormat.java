package format;

import app.text3.StringUtils;

/**
 * 盈亏等数值的显示：即 {@link StringUtils#prefixIf}（按符号加前缀）。
 */
public class SignFormat {

    public static String prefixIf(String value, int sign) {
        return StringUtils.prefixIf(value, sign);
    }
}

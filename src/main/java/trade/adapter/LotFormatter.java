package trade.adapter;

import java.math.BigDecimal;

/**
 * 手数的显示：去掉数值末尾多余的 0（如 "1.500" 显示为 "1.5"），不是数值的原样显示。
 */
public class LotFormatter {

    private static String text = "";

    public static void reset() {
        text = "";
    }

    public static void setValue(String value) {
        if (value == null) {
            text = "";
            return;
        }
        try {
            text = new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            text = value;
        }
    }

    public static String getText() {
        return text;
    }
}

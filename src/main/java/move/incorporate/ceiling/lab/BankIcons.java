package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Asset names of the bank icons (the b_..._bank names of PerhapsPeak) and of the online payment icon shown for other banks. */
public class BankIcons extends PerhapsPeak {
    public static String icon_pay_wy = StringHelper.combine("", "");
}

/*
 * Holds shared string labels and numeric codes, plus buildLabel, which renders a current count as
 * text in the format chosen by GTConfig's mode. The labels are computed through
 * StringHelper.combine when the class is first loaded. The codes are plain mutable statics, so the
 * aliases below copy the code values at load time and do not follow later changes to the CODE
 * fields.
 */
package app.records;

import app.text2.StringHelper;

import com.base.common.GTConfig;

public class AppConstants {
    public static final String LABEL_A = StringHelper.combine("", "");
    public static final String LABEL_S = StringHelper.combine("", "");
    public static final String LABEL_T = StringHelper.combine("", "");
    public static final String LABEL_U = StringHelper.combine("", "");
    public static final String LABEL_V = StringHelper.combine("", "");
    public static final String LABEL_W = StringHelper.combine("", "");
    public static final String LABEL_X = StringHelper.combine("", "");
    public static final String LABEL_Y = StringHelper.combine("", "");
    public static final String LABEL_Z = StringHelper.combine("", "");
    public static final String LABEL_AA = StringHelper.combine("", "");
    public static final String LABEL_AB = StringHelper.combine("", "");
    public static final String LABEL_AC = StringHelper.combine("", "");
    /**
     * There are no codes 11 or 16; the values jump from 10 to 12 and from 15 to 17.
     */
    public static int CODE_1 = 1;
    public static int CODE_2 = 2;
    public static int CODE_3 = 3;
    public static int CODE_4 = 4;
    public static int CODE_5 = 5;
    public static int CODE_6 = 6;
    public static int CODE_7 = 7;
    public static int CODE_8 = 8;
    public static int CODE_9 = 9;
    public static int CODE_10 = 10;
    public static int CODE_12 = 12;
    public static int CODE_13 = 13;
    public static int CODE_14 = 14;
    public static int CODE_15 = 15;
    public static int CODE_17 = 17;

    // The codes under the names their callers read them by
    public static int PROMOTION_SLOT = CODE_1;
    public static int TYPE_TAGS = CODE_2;
    /**
     * TYPE_CONFIRM and PROMOTION_SLOT both hold 1, so a caller cannot tell them apart by value.
     */
    public static int TYPE_CONFIRM = CODE_1;
    public static int TYPE_CONFIRM_ALT = CODE_3;
    public static int NOTICE_TYPE = CODE_12;

    public static String LABEL_Q = StringHelper.combine("", "");

    public static String LABEL_R = StringHelper.combine("", "");


    // Builds the count label in the format of the configured mode.
    public static String buildLabel(int curNum) {
        String str;
        // getMode is read again for each branch. Mode 0 gives the count and one combined piece,
        // and mode 2 adds totalCount. Any other mode falls through to the extendedMode checks.
        if (GTConfig.instance().getMode() == 0) {
            str = curNum + StringHelper.combine("", "");
        } else if (GTConfig.instance().getMode() == 2) {
            str = curNum + StringHelper.combine("", "") + GTConfig.instance().totalCount
                    + StringHelper.combine("", "");
        } else if (GTConfig.instance().extendedMode) {
            // Each remaining branch joins four parts: count, a combined piece, totalCount, and
            // another piece. For example, curNum 3 with totalCount 10 gives 3, a piece, 10, then a
            // piece.
            if (GTConfig.instance().extendedStage) {
                str = curNum + StringHelper.combine("", "") + GTConfig.instance().totalCount
                        + StringHelper.combine("", "");
            } else {
                str = curNum + StringHelper.combine("", "") + GTConfig.instance().totalCount
                        + StringHelper.combine("", "");
            }
        } else {
            str = curNum + StringHelper.combine("", "") + GTConfig.instance().totalCount
                    + StringHelper.combine("", "");
        }
        return str;
    }
}

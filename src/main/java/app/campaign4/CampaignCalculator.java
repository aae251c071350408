/*
 * Static helpers for an Android order screen, in four groups. checkCampaignAvailable decides
 * whether an action may go ahead; it checks the network, the IdleMonitor profile and account flags
 * and the order and price type, and shows a message from the cached config when blocked. The
 * fillDistributeResult methods copy data from two CampaignDistribute objects into a shared
 * PriceConfig and build bid and ask strings by adding or multiplying a base price with two sizes.
 * The range and step validators return a config warning text, or empty text when valid. The calc
 * methods turn an entered amount into a price or difference using PriceConfig fields; the WithBase
 * variants read the symbolName a fill method stored, so a fill must run first.
 */
package app.campaign4;

import android.app.Activity;
import android.text.TextUtils;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ConfigUtil;
import com.libs.base.AppActivities;

import java.math.BigDecimal;

import app.ui.touch.DebugLog;

import move.incorporate.expansion.talk.BarelyMess;

import app.text2.StringHelper;
import app.ui.messagedialog.MessageDialog;
import app.pricing.PriceConfig;
import session.IdleMonitor;
import network.NetworkUtil;
import numbers.NumberUtils;

/**
 * Contains logic to calculate campaign
 */
public class CampaignCalculator {
    
    /**
     * Passes flag as true, so the network and IdleMonitor checks always run before the order and
     * price type rules.
     */
    public static boolean canProceed(Activity activity, int orderType, int priceType, boolean needValidation) {
        return checkCampaignAvailable(activity, orderType, priceType, needValidation, true);
    }
    
    /**
     * Returns true only when every check passes. A null activity is replaced by the current one.
     * With flag set, a missing network returns false without a dialog, and a missing profile or
     * account shows the IdleMonitor dialog first. The order and price type chain then picks at
     * most one config message. For example, orderType 1 with priceType 1 matches no branch and
     * returns true.
     */
    public static boolean checkCampaignAvailable(Activity activity, int orderType, int priceType, boolean needValidation, boolean flag) {
        if (activity == null) {
            activity = AppActivities.getSingleton().currentActivity();
        }
        if (flag) {
            if (!NetworkUtil.isNetworkAvailable()) {
                return false;
            }
            if (!(IdleMonitor.getInstance().hasProfile) || !(IdleMonitor.getInstance().hasAccount)) {
                IdleMonitor.getInstance().showDialog(activity);
                return false;
            }
        }
        String message = null;
        // orderType 3 is tested first, so it blocks whatever the priceType is.
        if (orderType == 3) {
            message = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        } else if (priceType == 0) {
            message = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        } else if (priceType == 2) {
            message = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        } else if (priceType == 3) {
            message = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        } else if (priceType == 4) {
            message = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        } else if (needValidation && priceType == 5) {
            message = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        }

        // A null message means no branch matched. Any matched branch shows its message in a dialog
        // with an empty title and returns false.
        if(message == null) {
            return true;
        }
        MessageDialog.create(activity, "", message).show();
        return false;
    }
    
    /**
     * Does nothing when either source is null, leaving perPoint unchanged. direction is stored in
     * priceDigits, which the calc methods later test to choose between adding and subtracting. The
     * format calls read perPoint.sizeDigits only after loadFrom(distribute2) has run.
     */
    public static void fillDistributeResult(CampaignDistribute distribute, CampaignDistribute distribute2, PriceConfig perPoint, int direction) {
        if(distribute == null || distribute2 == null) {
            return;
        }
        perPoint.priceDigits = direction;
        perPoint.title = distribute.getString(StringHelper.combine("", ""));
        perPoint.loadFrom(distribute2);
        
        // bid size
        // ask size
        double sizeBid = NumberUtils.parseDouble(distribute2.getString(StringHelper.combine("", "")));
        double resultAsk = NumberUtils.parseDouble(distribute2.getString(StringHelper.combine("", "")));
        
        // Direction 1 uses products for sellBid and buyAsk and sums for the spread fields; any
        // other direction swaps them. Example: base 10, sizeBid 2, resultAsk 3 with direction 1
        // gives sellBid 30, buyAsk 20, askBidSpread 12 and askBidSpreadPercent 13. Any other
        // direction gives 12, 13, 30 and 20.
        if (direction == 1) {
            perPoint.symbolName = distribute.getString(StringHelper.combine("", ""));
            // The symbolName string read from distribute is both stored on perPoint and parsed as
            // the base value, and the WithBase calc methods reuse it later.
            double resultBid = NumberUtils.parseDouble(perPoint.symbolName);
            perPoint.sellBid = formatProduct(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.buyAsk = formatProduct(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.askBidSpread = formatSum(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.askBidSpreadPercent = formatSum(resultBid, resultAsk, perPoint.sizeDigits);
            // The percent fields are not computed separately; they reuse strings set just above.
            perPoint.sellBidPercent = perPoint.buyAsk;
            perPoint.buyAskPercent = perPoint.askBidSpread;
        } else {
            perPoint.symbolName = distribute.getString(StringHelper.combine("", ""));
            double resultBid = NumberUtils.parseDouble(perPoint.symbolName);
            perPoint.sellBid = formatSum(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.buyAsk = formatSum(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.askBidSpread = formatProduct(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.askBidSpreadPercent = formatProduct(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.sellBidPercent = perPoint.sellBid;
            perPoint.buyAskPercent = perPoint.askBidSpreadPercent;
        }
    }

    /**
     * Runs the same steps as fillDistributeResult and writes the same PriceConfig fields from the
     * same keys.
     */
    public static void fillDistributeResultDefault(CampaignDistribute distribute, CampaignDistribute distribute2, PriceConfig perPoint, int direction) {
        if(distribute == null || distribute2 == null) {
            return;
        }
        perPoint.priceDigits = direction;
        perPoint.title = distribute.getString(StringHelper.combine("", ""));
        perPoint.loadFrom(distribute2);
        // bid size
        // ask size
        double sizeBid = NumberUtils.parseDouble(distribute2.getString(StringHelper.combine("", "")));
        double resultAsk = NumberUtils.parseDouble(distribute2.getString(StringHelper.combine("", "")));
        
        if (direction == 1) {
            perPoint.symbolName = distribute.getString(StringHelper.combine("", ""));
            double resultBid = NumberUtils.parseDouble(perPoint.symbolName);
            perPoint.sellBid = formatProduct(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.buyAsk = formatProduct(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.askBidSpread = formatSum(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.askBidSpreadPercent = formatSum(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.sellBidPercent = perPoint.buyAsk;
            perPoint.buyAskPercent = perPoint.askBidSpread;
        } else {
            perPoint.symbolName = distribute.getString(StringHelper.combine("", ""));
            double resultBid = NumberUtils.parseDouble(perPoint.symbolName);
            perPoint.sellBid = formatSum(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.buyAsk = formatSum(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.askBidSpread = formatProduct(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.askBidSpreadPercent = formatProduct(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.sellBidPercent = perPoint.sellBid;
            perPoint.buyAskPercent = perPoint.askBidSpreadPercent;
        }
    }
    
    /**
     * Differs from fillDistributeResult in two ways: the caller supplies the base symbolName
     * rather than reading it from distribute, and three reference price strings are also filled
     * from a second value in distribute, with type choosing the operation.
     */
    public static void fillDistributeResultWithValue(CampaignDistribute distribute, CampaignDistribute distribute2, PriceConfig perPoint, String symbolName, int direction, int type) {
        if(distribute == null || distribute2 == null) {
            return;
        }
        perPoint.priceDigits = direction;
        perPoint.symbolName = symbolName;
        perPoint.title = distribute.getString(StringHelper.combine("", ""));
        perPoint.loadFrom(distribute2);
        
        double resultBid = NumberUtils.parseDouble(symbolName);
        // bid size
        double sizeBid = NumberUtils.parseDouble(distribute2.getString(StringHelper.combine("", "")));
        // ask size
        double resultAsk = NumberUtils.parseDouble(distribute2.getString(StringHelper.combine("", "")));
        
        // For direction 1, type 2 multiplies the reference value by each size and shows the Alt
        // result; other types add and show referencePrice. Example: reference 5, sizeBid 2,
        // resultAsk 3, type 2 gives referencePrice 15, referencePriceAlt 10, shown 10.
        if(direction == 1) {
            String askBidSpreadValue = distribute.getString(StringHelper.combine("", ""));
            if (type == 2) {
                perPoint.referencePrice = formatProduct(NumberUtils.parseDouble(askBidSpreadValue), resultAsk, perPoint.sizeDigits);
                perPoint.referencePriceAlt = formatProduct(NumberUtils.parseDouble(askBidSpreadValue), sizeBid, perPoint.sizeDigits);
                perPoint.referencePriceShown = perPoint.referencePriceAlt;
            } else {
                perPoint.referencePrice = formatSum(NumberUtils.parseDouble(askBidSpreadValue), sizeBid, perPoint.sizeDigits);
                perPoint.referencePriceAlt = formatSum(NumberUtils.parseDouble(askBidSpreadValue), resultAsk, perPoint.sizeDigits);
                perPoint.referencePriceShown = perPoint.referencePrice;
            }
            perPoint.sellBid = formatProduct(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.buyAsk = formatProduct(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.askBidSpread = formatSum(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.askBidSpreadPercent = formatSum(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.sellBidPercent = perPoint.buyAsk;
            perPoint.buyAskPercent = perPoint.askBidSpread;
        } else {
            String askBidSpreadValue = distribute.getString(StringHelper.combine("", ""));
            if (type == 2) {
                perPoint.referencePrice = formatSum(NumberUtils.parseDouble(askBidSpreadValue), sizeBid, perPoint.sizeDigits);
                perPoint.referencePriceAlt = formatSum(NumberUtils.parseDouble(askBidSpreadValue), resultAsk, perPoint.sizeDigits);
                perPoint.referencePriceShown = perPoint.referencePrice;
            } else {
                perPoint.referencePrice = formatProduct(NumberUtils.parseDouble(askBidSpreadValue), resultAsk, perPoint.sizeDigits);
                perPoint.referencePriceAlt = formatProduct(NumberUtils.parseDouble(askBidSpreadValue), sizeBid, perPoint.sizeDigits);
                perPoint.referencePriceShown = perPoint.referencePriceAlt;
            }
            perPoint.sellBid = formatSum(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.buyAsk = formatSum(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.askBidSpread = formatProduct(resultBid, resultAsk, perPoint.sizeDigits);
            perPoint.askBidSpreadPercent = formatProduct(resultBid, sizeBid, perPoint.sizeDigits);
            perPoint.sellBidPercent = perPoint.sellBid;
            perPoint.buyAskPercent = perPoint.askBidSpreadPercent;
        }
        // Runs after both branches, so category, status and notes always mirror the final
        // reference strings.
        perPoint.category = perPoint.referencePrice;
        perPoint.status = perPoint.referencePriceAlt;
        perPoint.notes = perPoint.referencePriceShown;
    }

    /**
     * Adds through NumberUtils, then formats with length decimal places. For example, 1.5 and 2.25
     * sum to 3.75 before formatting with 2 digits.
     */
    public static String formatSum(double value, double size, int length) {
        return NumberUtils.format(NumberUtils.add(value, size), length);
    }

    /**
     * Multiplies through NumberUtils, then formats with length decimal places. For example, 1.5
     * times 2 gives 3.0 before formatting.
     */
    public static String formatProduct(double value, double size, int length) {
        return NumberUtils.format(NumberUtils.multiply(value, size), length);
    }
    
    /**
     * Logs the inputs, then replaces the field text with max or min when the value lies outside
     * them; a value inside the range is left as is. Example: min "1", max "10", value "12" becomes
     * "10".
     */
    public static void adjustValueWithinRange(boolean clampAlways, String min, String max, BarelyMess input) {
        DebugLog.log(StringHelper.combine("", ""),
                clampAlways + StringHelper.combine("", "") + min + StringHelper.combine("", "") + max
                        + StringHelper.combine("", "") + input.getValueString());
        // The bound comparisons use getValueString, while the non-clamping branch tests getText to
        // decide whether to compare at all.
        if(clampAlways) {
            if(NumberUtils.parseFloat(input.getValueString()) > NumberUtils.parseFloat(max)) {
                input.setText(max);
            } else if(NumberUtils.parseFloat(input.getValueString()) < NumberUtils.parseFloat(min)) {
                input.setText(min);
            }
        } else {
            // only clamp when something non-zero has been entered
            if(NumberUtils.parseFloat(input.getText()) != 0
                            && !input.getText().equals("")
                            && !input.getText().equals(null)) {
                // Input is clamped only when it parses to a non-zero number and is not empty, so a
                // user can clear the field or type 0 without it jumping to min.
                if(NumberUtils.parseFloat(input.getValueString()) > NumberUtils.parseFloat(max)){
                    input.setText(max);
                } else if(NumberUtils.parseFloat(input.getValueString()) < NumberUtils.parseFloat(min)) {
                    input.setText(min);
                }
            } else {
                // Zero or empty input is written back unchanged rather than clamped.
                input.setText(input.getText());
            }
        }
    }

    /**
     * Returns an empty string when value is acceptable, otherwise a config warning. The order
     * matters: a value equal to max or min within 2 decimals is accepted before any step check. A
     * malformed, zero or out-of-range value comes next, and the step multiple check runs last.
     */
    public static String formatStepText(String max, String min, String step, String value) {
        String result = "";
        if(NumberUtils.isEqual(NumberUtils.parseFloat(value), NumberUtils.parseFloat(max), 2)
                        || NumberUtils.isEqual(NumberUtils.parseFloat(value), NumberUtils.parseFloat(min), 2)) {
            return "";
        }
        // Input that is empty or contains the separator is split. If there are no parts, or the
        // first part is empty (as when input starts with the separator), the result is the config
        // message.
        if(value.isEmpty() || (value.indexOf(StringHelper.combine("", "")) != -1)) {
            String[] parts = value.split(StringHelper.combine("", ""));
            if(parts != null) {
                switch(parts.length) {
                    case 0:
                        return ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
                    default:
                        if("".equals(parts[0])) {
                            return ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
                        }
                        break;
                }
            } else {
                return ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
            }
        }
        float number = NumberUtils.parseFloat(value);
        // Zero, or a value above max or below min compared to 2 decimals, returns the config
        // warning.
        if(NumberUtils.isEqual(number, 0, 2) || NumberUtils.isGreater(number, NumberUtils.parseFloat(max), 2) || NumberUtils.isLess(number, NumberUtils.parseFloat(min), 2)) {
            return ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
        }
        // value must be a whole multiple of the step (compared in hundredths)
        double mod = NumberUtils.scale(2, number * 100.0F) % NumberUtils.scale(2, NumberUtils.parseFloat(step) * 100.0F);
        // The remainder is taken on values scaled to hundredths and cast to int. Example: value
        // 1.25 with step 0.05 gives 125 % 5 = 0, which is valid. Value 1.27 gives 127 % 5 = 2,
        // which is invalid.
        if(!NumberUtils.isEqual((int) mod, 0, 2)) {
            // The warning text has its placeholder replaced by the step string so the message can
            // name the required step.
            result = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")).replace(StringHelper.combine("", ""), step);
        }
        return result;
    }

    /**
     * 检查输入的数值是否在合法范围内，返回警告文本。
     * @param min 最小值
     * @param max 最大值
     * @param input 输入值
     * @param key 错误提示key
     * @param emptyCheck 空值是否检查
     * @return 不合法时返回警告文本，否则返回空字符串
     */
    public static String getRangeWarning(String min, String max, String input, String key, boolean emptyCheck) {
        String result = "";
        // All three failures return the same key text. Any exception, such as one from parsing, is
        // swallowed, and the method returns whatever result held before it.
        try {
            if (TextUtils.isEmpty(input)) {
                if (emptyCheck) {
                    result = ConfigUtil.instance().getCacheConfig().optString(key);
                }
            } else if (NumberUtils.parseFloat(input) < NumberUtils.parseFloat(min)) {
                result = ConfigUtil.instance().getCacheConfig().optString(key);
            } else if (NumberUtils.parseFloat(input) > NumberUtils.parseFloat(max)) {
                result = ConfigUtil.instance().getCacheConfig().optString(key);
            }
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Passes false for emptyCheck, so empty input never produces a warning here.
     */
    public static String checkRange(String min, String max, String input, String key) {
        return getRangeWarning(min, max, input, key, false);
    }

    /**
     * These five wrappers differ only in the config key they pass, and all treat empty input as
     * valid.
     */
    public static String getStartValue(String min, String max, String input) { return checkRange(min, max, input, StringHelper.combine("", "")); }
    public static String getEndValue(String min, String max, String input) { return checkRange(min, max, input, StringHelper.combine("", "")); }
    public static String getStepValue(String min, String max, String input) { return checkRange(min, max, input, StringHelper.combine("", "")); }
    public static String getMinValue(String min, String max, String input) { return checkRange(min, max, input, StringHelper.combine("", "")); }
    public static String getMaxValue(String min, String max, String input) { return checkRange(min, max, input, StringHelper.combine("", "")); }

    /**
     * Empty assetID returns "". A value that equals zero by BigDecimal, such as "0.00", returns
     * the combined text. The offset amount times tickSize is rounded to sizeDigits; priceDigits 1
     * subtracts it from price, any other value adds it. Example: price 100.5, amount 20, tickSize
     * 0.01, sizeDigits 2 gives offset 0.2 and 100.30 for priceDigits 1.
     */
    public static String calcNetPrice(String assetID, PriceConfig point, String price) {
        if (TextUtils.isEmpty(assetID)) {
            return "";
        }

        try {
            // BigDecimal gives an exact zero test and throws on non-numeric text; that exception
            // is caught and falls through to the final return.
            BigDecimal bigDecimalSelectedNumber = new BigDecimal(assetID);
            if (bigDecimalSelectedNumber.compareTo(new BigDecimal(0)) == 0) {
                return StringHelper.combine("", "");
            } else {
                double selectedNumber = NumberUtils.parseDouble(assetID);
                double priceNumber = NumberUtils.parseDouble(price);
                double result;
                if (point.priceDigits == 1) {
                    result = NumberUtils.roundTo(point.sizeDigits, priceNumber - NumberUtils.roundTo(point.sizeDigits, selectedNumber * point.tickSize));
                } else {
                    result = NumberUtils.roundTo(point.sizeDigits, priceNumber + NumberUtils.roundTo(point.sizeDigits, selectedNumber * point.tickSize));
                }
                return NumberUtils.format(result, point.sizeDigits);
            }
        } catch (Exception ignored) {}

        return StringHelper.combine("", "");
    }

    /**
     * Each product (price times tickValue, amount times tickValue) is rounded to sizeDigits minus
     * volumeDigits places before subtracting, and the difference is formatted with 1 decimal.
     * Example: price 3, amount 2, tickValue 1.5 gives 4.5 - 3.0 = 1.5 for priceDigits 1, and -1.5
     * otherwise.
     */
    public static String calcProfitDiff(String assetID, PriceConfig point, String price) {
        if (TextUtils.isEmpty(assetID)) {
            return "";
        }
        try {
            BigDecimal bigDecimalSelectedNumber = new BigDecimal(assetID);
            if (bigDecimalSelectedNumber.compareTo(new BigDecimal(0)) == 0) {
                return StringHelper.combine("", "");
            } else {
                double selectedNumber = NumberUtils.parseDouble(assetID);
                double priceNumber = NumberUtils.parseDouble(price);
                double result;
                int decimalNumber = point.sizeDigits - point.volumeDigits;
                if (point.priceDigits == 1) {
                    result = NumberUtils.roundTo(decimalNumber, priceNumber*point.tickValue) - NumberUtils.roundTo(decimalNumber, selectedNumber*point.tickValue);
                } else {
                    result = NumberUtils.roundTo(decimalNumber, selectedNumber*point.tickValue) - NumberUtils.roundTo(decimalNumber, priceNumber*point.tickValue);
                }
                return NumberUtils.format(result, 1);
            }
        } catch (Exception ignored) {}

        return StringHelper.combine("", "");
    }

    /**
     * Follows calcNetPrice with the signs swapped: priceDigits 1 adds the offset. Example: price
     * 100.5, amount 20, tickSize 0.01, sizeDigits 2 gives 100.70.
     */
    public static String calcGrossPrice(String assetID, PriceConfig point, String price) {
        if (TextUtils.isEmpty(assetID)) {
            return "";
        }

        try {
            BigDecimal bigDecimalSelectedNumber = new BigDecimal(assetID);
            if (bigDecimalSelectedNumber.compareTo(new BigDecimal(0)) == 0) {
                return StringHelper.combine("", "");
            } else {
                double selectedNumber = NumberUtils.parseDouble(assetID);
                double priceNumber = NumberUtils.parseDouble(price);
                double result;
                if (point.priceDigits == 1) {
                    result = NumberUtils.roundTo(point.sizeDigits, priceNumber + NumberUtils.roundTo(point.sizeDigits, selectedNumber * point.tickSize));
                } else {
                    result = NumberUtils.roundTo(point.sizeDigits, priceNumber - NumberUtils.roundTo(point.sizeDigits, selectedNumber * point.tickSize));
                }
                return NumberUtils.format(result, point.sizeDigits);
            }
        } catch (Exception ignored) {}

        return StringHelper.combine("", "");
    }

	/**
	 * Subtracts in the opposite order to calcProfitDiff, so the same inputs give the negated
	 * result: the earlier example yields -1.5 for priceDigits 1.
	 */
	public static String calcProfitDiffInverse(String assetID, PriceConfig point, String price) {
		if (TextUtils.isEmpty(assetID)) {
            return "";
        }
		try {
			BigDecimal bigDecimalSelectedNumber = new BigDecimal(assetID);
			if (bigDecimalSelectedNumber.compareTo(new BigDecimal(0)) == 0) {
                return StringHelper.combine("", "");
            } else {
                double selectedNumber = NumberUtils.parseDouble(assetID);
                double priceNumber = NumberUtils.parseDouble(price);
				double result;
				int decimalNumber = point.sizeDigits - point.volumeDigits;
				if (point.priceDigits == 1) {
					result = NumberUtils.roundTo(decimalNumber, selectedNumber*point.tickValue) - NumberUtils.roundTo(decimalNumber, priceNumber*point.tickValue);
				} else {
					result = NumberUtils.roundTo(decimalNumber, priceNumber*point.tickValue) - NumberUtils.roundTo(decimalNumber, selectedNumber*point.tickValue);
				}
				return NumberUtils.format(result, 1);
			}
		} catch (Exception ignored) {}

		return StringHelper.combine("", "");
	}

    /**
     * Uses point.symbolName as the price, which a fill method must have set beforehand; the other
     * WithBase methods below rely on it the same way.
     */
    public static String calcNetPriceWithBase(String assetID, PriceConfig point) {
        return calcNetPrice(assetID, point, point.symbolName);
    }

    public static String calcProfitDiffWithBase(String assetID, PriceConfig point) {
        return calcProfitDiff(assetID, point, point.symbolName);
    }

    public static String calcGrossPriceWithBase(String assetID, PriceConfig point) {
        return calcGrossPrice(assetID, point, point.symbolName);
    }

    public static String calcProfitDiffInverseWithBase(String assetID, PriceConfig point) {
        return calcProfitDiffInverse(assetID, point, point.symbolName);
    }
}

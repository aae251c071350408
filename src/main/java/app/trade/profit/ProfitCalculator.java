/*
 * Computes and formats a fee or profit amount for one product id. The constructor runs load, which
 * reads a suffix and mode from the product, checks OrderManager's enabled flag and fills records
 * with tier entries parsed from a JSON string returned by NativeBridge. formatValue and
 * formatValue1 first refresh typeCode and ratio from an OrderManager record. They then either
 * multiply value by a flat price, or, when tiering is on and tiers exist, build holdings through
 * buildSummary and price the quantity across the tiers. holdings is only assigned in that tiered
 * branch, so sumByType and the methods that call it rely on that branch having run first.
 */
package app.trade.profit;

import android.text.TextUtils;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.math.BigDecimal;

import org.json.JSONArray;

import numbers.NumberUtils;
import pi.BasePresenter;
import app.order.OrderManager;
import app.log2.LogUtil;
import app.json.JsonUtils;
import app.text2.StringHelper;
import bridge.NativeBridge;

public class ProfitCalculator extends BasePresenter {

    /**
     * Set by load from OrderManager.isEnabled. Tiered pricing is chosen only when this is true and
     * records is non-empty.
     */
    public boolean useFee = false;
    /**
     * Read only in the constructor; load does not refresh it. It selects the ratio-scaled and
     * computeProfit paths.
     */
    public boolean useCompound = false;
    public int id;
    /**
     * Refreshed from record 3224113 on each format call. It keeps its previous value when that
     * record is absent.
     */
    public double ratio = 0;
    public int typeCode = 0;
    public String suffix = "";
    /**
     * A percentage: when mode is 1, prices and tier units are multiplied by rate/100.
     */
    public float rate = 0;
    public int mode = 0;
    /**
     * Null until a format call takes the tiered branch.
     */
    public FrustrationScholarship holdings;

    /**
     * The tier list: each entry supplies a boundary and a unit amount. It is reset to empty
     * whenever tiering is off.
     */
    public FrustrationScholarship records;

    public ProfitCalculator(int id, CampaignDistribute product) {
        this.id = id;
        this.records = new FrustrationScholarship();

        this.useCompound = OrderManager.getInstance().isSpecial();

        load(id, product);
    }

    /**
     * The fee rate arrives as text here and is parsed with toFloat before use.
     */
    public String formatValue(double value, float price, int type, String feeRate) {

        this.rate = NumberUtils.toFloat(feeRate);
        CampaignDistribute c = OrderManager.getInstance().getById(3224113);
        if (c != null) {
            typeCode = c.getInt(StringHelper.combine("", ""));
            ratio = NumberUtils.applyType(typeCode, NumberUtils.toDouble(c.getString(StringHelper.combine("", ""))));
        }

        // Flat pricing is used when tiering is off or no tiers were loaded.
        if (!useFee || records.getItemCount() < 1) {
            if (mode == 1) {
                // For example, a price of 2.0 with a rate of 50 gives a realrate of 1.0.
                float realrate = price * rate / 100;
                LogUtil.error(StringHelper.combine("", "") + rate + StringHelper.combine("", "") + realrate);
                return formatAmount(value, realrate);
            }
            return formatAmount(value, price);

        } else {
            holdings = OrderManager.getInstance().buildSummary(id);

            double avg = 0;
            // The average is read from holdings.config under a key chosen by type, then parsed as
            // a float.
            if (type == 2) {
                avg = NumberUtils.toFloat(holdings.config.getString(StringHelper.combine("", "")));
            } else {
                avg = NumberUtils.toFloat(holdings.config.getString(StringHelper.combine("", "")));
            }
            // Passing both figures through formatNumber and back normalises them to formatNumber's
            // precision before any arithmetic.
            double fv = NumberUtils.toDouble(NumberUtils.formatNumber(value));
            double fp = NumberUtils.toDouble(NumberUtils.formatNumber(avg));
            double winAmount = 0;
            if (useCompound) {
                // The compound result always uses the fixed label resource and ignores suffix.
                winAmount = computeProfit(fp, fv, type, ratio) + 0.0001;
                return NumberUtils.formatFixed(winAmount, 2) + QuiteRepresent.getAppString(R.string.concreteproper);
            } else {
                winAmount = incrementalAmount(fp, fv);
            }
            // The small nudge lifts values that sit just under a two-decimal boundary, such as
            // 2.0049999, before formatFixed runs.
            winAmount += 0.0001;

            // A suffix loaded from the product replaces the default label.
            if (!TextUtils.isEmpty(suffix)) {
                return NumberUtils.formatFixed(winAmount, 2) + suffix;
            } else {
                return NumberUtils.formatFixed(winAmount, 2) + QuiteRepresent.getAppString(R.string.bandamerican);
            }
        }
    }

    /**
     * Same flow as formatValue, but it takes a numeric fee rate and returns a bare two-decimal
     * number. The compound result here also falls through to the nudge below.
     */
    public String formatValue1(double value, float price, int type, float feeRate) {
        this.rate = feeRate;
        CampaignDistribute c = OrderManager.getInstance().getById(3224113);
        if (c != null) {
            typeCode = c.getInt(StringHelper.combine("", ""));
            ratio = NumberUtils.applyType(typeCode, NumberUtils.toDouble(c.getString(StringHelper.combine("", ""))));
        }

        if (!useFee || records.getItemCount() < 1) {
            if (mode == 1) {
                return formatDecimal(value, price * rate / 100);
            }
            return formatDecimal(value, price);

        } else {
            holdings = OrderManager.getInstance().buildSummary(id);

            double avg = 0;
            if (type == 2) {
                avg = NumberUtils.toFloat(holdings.config.getString(StringHelper.combine("", "")));
            } else {
                avg = NumberUtils.toFloat(holdings.config.getString(StringHelper.combine("", "")));
            }
            double fv = NumberUtils.toDouble(NumberUtils.formatNumber(value));
            double fp = NumberUtils.toDouble(NumberUtils.formatNumber(avg));
            double winAmount = 0;
            if (useCompound) {
                winAmount = computeProfit(fp, fv, type, ratio);
            } else {
                winAmount = incrementalAmount(fp, fv);
            }

            winAmount += 0.0001;

            return NumberUtils.formatFixed(winAmount, 2);
        }
    }

    /**
     * Multiplies value by price, scaled by ratio on the compound path. For example, 10 × 1.5 with
     * a ratio of 0.5 formats 7.5.
     */
    public final String formatAmount(double v, float p) {
        double total = v * p;
        if (useCompound) {
            return QuiteRepresent.getAppString(R.string.besideshold, total * ratio);
        }
        if (!TextUtils.isEmpty(suffix)) {
            return QuiteRepresent.getAppString(R.string.homelessdeficit, total) + suffix;
        }
        return QuiteRepresent.getAppString(R.string.diningforever, total);
    }

    /**
     * Uses the same total as formatAmount, rounded half-up to two decimals with no label. For
     * example, 3.14159 becomes "3.14".
     */
    public final String formatDecimal(double v, float p) {
        double total = v * p;
        if (useCompound) {
            return new BigDecimal(total * ratio).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        return new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    // Tiered total: each tier's span up to value is weighted by that tier's unit amount
    public double computeTotal(double value) {
        // index starts at 1 and counts tiers whose boundary value is below value, then is capped
        // at the tier count. With boundaries 100, 200 and 300, a value of 250 gives 3, and 350
        // gives 4, capped to 3. Empty records caps it to 0, so the total is 0.
        int index = 1;
        for (int j = 0; j < records.getItemCount(); j++) {
            if (value > NumberUtils.toDouble(records.getItem(j).getString(StringHelper.combine("", "")))) {
                index++;
            }
        }

        if (index > records.getItemCount()) {
            index = records.getItemCount();
        }

        double total = 0;
        for (int i = 0; i < index; i++) {
            CampaignDistribute item = records.getItem(i);
            double unit = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
            if (mode == 1) {
                unit = unit * rate / 100;
            }

            double step = 0;
            if (i == 0) {
                // When the value lies inside the first tier, the whole value is charged at the
                // first unit. For example, 50 × u0.
                if (index == 1) {
                    total += unit * value;
                    continue;
                }
                step = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
            } else if (i >= index - 1) {
                step = Math.abs(value - NumberUtils.toDouble(records.getItem(i - 1).getString(StringHelper.combine("", ""))));
            } else {
                double last = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
                double prev = NumberUtils.toDouble(records.getItem(i - 1).getString(StringHelper.combine("", "")));
                step = last - prev;
            }

            // With boundaries 100, 200 and 300 and units 2, 1 and 0.5, a value of 250 totals 100×2
            // + 100×1 + 50×0.5 = 325.
            total += step * unit;
        }
        return total;
    }

    /**
     * Sums amount × price over holdings entries whose direction code is 2 when type is 2, or 1 for
     * any other type. Null entries are skipped.
     */
    public final double sumByType(int type) {
        int size = holdings.getItemCount();
        double total = 0.0D;

        if (size <= 0) {
            return 0.0D;
        }

        for (int i = 0; i < holdings.getItemCount(); i++) {
            CampaignDistribute item = holdings.getItem(i);
            if (type == 2) {
                if (item == null || item.getInt(StringHelper.combine("", "")) != 2) {
                    continue;
                }
                double amount = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
                double price = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
                total += amount * price;

            } else {
                if (item == null || item.getInt(StringHelper.combine("", "")) != 1) {
                    continue;
                }

                double amount = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
                double price = NumberUtils.toDouble(item.getString(StringHelper.combine("", "")));
                total += amount * price;
            }
        }
        return total;
    }

    /**
     * Can be called again to switch products. Each call re-reads the enabled flag and rebuilds or
     * clears records.
     */
    public void load(int id, CampaignDistribute product) {
        this.id = id;
        if (product != null) {
            this.suffix = product.getString(StringHelper.combine("", ""));
            this.mode = product.getInt(StringHelper.combine("", ""));
        }
        this.useFee = OrderManager.getInstance().isEnabled();

        // Tier records are only loaded when enabled and the config mode is non-zero
        if (!this.useFee || GTConfig.instance().getMode() == 0) {
            records.reset();
            return;
        }

        // The string is parsed only when JsonUtils reports it as wrapped; otherwise records is
        // cleared.
        String raw = NativeBridge.getInstance().getStringFor(this.id);
        // A parse failure is swallowed, leaving records holding whatever had been added before the
        // failure.
        try {
            if (JsonUtils.isJsonWrapped(raw)) {
                JSONArray arr = new JSONArray(raw);
                records.reset();
                JsonUtils.addScholarshipStrings(records, arr);
            } else {
                records.reset();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives the tier cost of qty units on top of basePrice already counted. With the tiers above,
     * computeTotal(250) − computeTotal(150) = 325 − 250 = 75.
     */
    public final double incrementalAmount(double basePrice, double qty) {
        double base = computeTotal(basePrice);
        double next = computeTotal(basePrice + qty);
        return next - base;
    }

    /**
     * Weighted average: (currentPrice × qty + sumByType) / (currentAvg + qty), or 0 when the
     * divisor is zero. For example, 10, 5, 4 and a sum of 30 give 50/15 ≈ 3.33. typeCode is
     * applied only when currentAvg is close to zero.
     */
    public final double computeAverageCost(double currentAvg, double qty, int direction, double currentPrice) {
        double total = currentAvg + qty;
        double weighted = 0.0D;
        if (total != 0.0D) {
            weighted = (currentPrice * qty + sumByType(direction)) / total;
        }
        if (NumberUtils.isClose(currentAvg, 0.0D, 2)) {
            return NumberUtils.applyType(typeCode, weighted);
        }
        return weighted;
    }

    /**
     * Subtracts the tiered total at windPrice times perUnit from the tiered total at windPrice +
     * volume times the weighted average. formatValue passes ratio as marketPrice.
     */
    public final double computeProfit(double windPrice, double volume, int direction, double marketPrice) {
        double avg = computeAverageCost(windPrice, volume, direction, marketPrice);
        double entryCost = computeTotal(windPrice);
        double average = perUnit(windPrice, direction);
        double exitCost = computeTotal(windPrice + volume);

        return exitCost * avg - entryCost * average;
    }

    /**
     * Divides the direction's holdings sum by basePrice, returning 0 for a zero basePrice to avoid
     * division by zero.
     */
    public final double perUnit(double basePrice, int direction) {
        double total = basePrice;
        if (total != 0.0D) {
            return sumByType(direction) / total;
        }
        return 0.0D;
    }
}

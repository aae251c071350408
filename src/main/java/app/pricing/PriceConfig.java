/*
 * Holds a symbol's pricing settings as strings and numbers. The constructor gives them defaults,
 * and loadFrom fills some of them from a CampaignDistribute through string and int lookups.
 */
package app.pricing;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

public class PriceConfig {

    public String symbolName,title;

    public double tickValue;
    public double tickSize;
    public String unit,currency,startTime,endTime,label,source,code,region,minPriceText,maxPriceText,notes,category,status;
    public String sellBid,buyAsk,askBidSpread,askBidSpreadPercent,sellBidPercent,buyAskPercent,referencePrice,referencePriceAlt,referencePriceShown;

    public int priceDigits,volumeDigits,sizeDigits;

    /**
     * title, the quote fields from sellBid onward, and the digit counts are not set here, so the
     * strings stay null and the counts 0.
     */
    public PriceConfig() {
        symbolName = "";
        tickValue = 0;
        tickSize = 0;
        unit = "";
        currency = "";
        startTime = "";
        endTime = "";
        label="";
        source = "";
        code = "";
        region = "";
        minPriceText ="";
        maxPriceText = "";
        notes = "";
        category = "";
        status = "";
    }

    public void loadFrom(CampaignDistribute policy) {
        minPriceText = policy.getString(StringHelper.combine("", ""));
        maxPriceText = policy.getString(StringHelper.combine("", ""));
        sizeDigits = policy.getInt(StringHelper.combine("", ""));
        volumeDigits = policy.getInt(StringHelper.combine("", ""));
        // Both time fields copy the minimum price text just read.
        startTime = minPriceText;
        endTime = startTime;
        // tickSize is 10 to the negative lookup, so 2 gives 0.01; tickValue is 10 to the positive
        // lookup, so 3 gives 1000.
        tickSize = Math.pow(10,-policy.getInt(StringHelper.combine("", "")));
        tickValue = Math.pow(10,policy.getInt(StringHelper.combine("", "")));
    }
}

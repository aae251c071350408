/*
 * Serializable value object for one price snapshot: a time, open, high, low, latest, change, range
 * and current price. The no-argument constructor passes zeros to the full constructor, so every
 * field starts at zero. toString joins the fields in a fixed order, with separators from
 * StringHelper.combine.
 */
package hello.trip.loss.potentially;

import app.text2.StringHelper;

import java.io.Serializable;

public class OpinionEngine implements Serializable {

    // 价格时间
    public int priceTime ;

    // 开始价
    public double openPrice;

    // 最高价
    public double highPrice;
    // 最低价
    public double lowPrice;

    public OpinionEngine () {
        this (0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0f, 0.0);
    }
    /**
     * The midPrice argument is stored in marketPrice, and the argument order differs from the
     * field order used by toString.
     */
    public OpinionEngine ( int priceTime, double open, double high, double low, double last, double change, float range, double midPrice){
        this.priceTime =priceTime ;
        openPrice = open;
        highPrice = high;
        lowPrice = low;
        lastPrice = last;
        changePrice = change;
        this.range = range;
        marketPrice = midPrice;
    }
    //最新价
    public double lastPrice;

    // 涨跌
    public double changePrice;
    // 涨幅
    public float range;
    // 现价
    public double marketPrice;

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append (StringHelper.combine("", ""));
        // Order of output is time, market, open, high, last, low, change, range; last comes before
        // low here, unlike the constructor.
        builder.append (priceTime).append (StringHelper.combine("", ""));
        builder.append (marketPrice).append (StringHelper.combine("", ""));
        builder.append (openPrice).append (StringHelper.combine("", ""));
        builder.append (highPrice).append (StringHelper.combine("", ""));
        builder.append (lastPrice).append (StringHelper.combine("", ""));
        builder.append (lowPrice).append (StringHelper.combine("", ""));
        builder.append (changePrice).append (StringHelper.combine("", ""));
        builder.append (range);
        return builder.toString();
    }

}

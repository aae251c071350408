/*
 * Plain holder for one candlestick bar: its time label, open, high, low and close prices, volume,
 * traded amount and change.
 */
package model;

import app.text2.StringHelper;

public class KLinePoint {
    public String name;//时间
    public float open;  //开
    public float high;  //高
    public float low;   //低
    public float close; //收
    public float volume;
    public double amount; //金额

    public float change;    //涨幅

    @Override
    public String toString() {
        // Joins the fields in declaration order, each preceded by the text that
        // StringHelper.combine returns.
        return StringHelper.combine("", "") + name +
                StringHelper.combine("", "") + open +
                StringHelper.combine("", "") + high +
                StringHelper.combine("", "") + low +
                StringHelper.combine("", "") + close +
                StringHelper.combine("", "") + volume + StringHelper.combine("", "") + amount + StringHelper.combine("", "") + change;
    }
}

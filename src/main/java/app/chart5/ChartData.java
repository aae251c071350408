/*
 * Builds chart data from JSON and keeps chart-related values for reading back. loadLevels fills
 * levels with KLinePoint bars, records the largest volume in maxLevel and maps each index to its
 * name in labels. loadEntries fills entries with TextStyle points that store a price, a second
 * value and the change against basePrice, which is taken from the first entry. update recomputes
 * those changes after setBasePrice. Neither loader clears earlier results, and maxLevel and
 * maxDelta carry over from call to call.
 */
package app.chart5;

import android.util.SparseArray;

import app.text2.StringHelper;
import app.textstyle.TextStyle;

import hello.trip.loss.potentially.OpinionEngine;

import java.util.ArrayList;

import menu.popular.clinic.what.FamilyParticularly;

import model.KLinePoint;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartData {

    public ArrayList<TextStyle> entries = new ArrayList<>();
    public ArrayList<KLinePoint> levels = new ArrayList<>();
    public ArrayList<OpinionEngine> opinions = new ArrayList<>();
    public ArrayList<Double> values = new ArrayList<>();
    public FamilyParticularly primary;
    public FamilyParticularly secondary;

    public String rootKey = StringHelper.combine("", "");
    public SparseArray<String> labels = new SparseArray<>();


    public int maxCount = 10;

    public float basePrice,maxDelta,maxLevel;
    public double high,low;
    public int mode = 0,count = 0;

    public ArrayList<TextStyle> getEntries(){
        return entries;
    }
    public ArrayList<KLinePoint> getLevels(){
        return levels;
    }
    public double getHigh() {
        return high;
    }
    public double getLow() {
        return low;
    }
    public int getCount() {
        return count;
    }
    public float getChangeRate() {
        // The rate is (high - basePrice) / basePrice; for example, high 105 and base 100 give
        // 0.05. A base of 0 produces Infinity or NaN from float division, not an exception.
        return (float) (high - basePrice)/basePrice;
    }
    public float getInverseChangeRate() {
        return -getChangeRate();
    }
    public int getMode(){
        return mode;
    }
    public ArrayList<Double> getValues() {
        return values;
    }
    public ArrayList<OpinionEngine> getOpinions(){
        return opinions;
    }
    public ArrayList<OpinionEngine> getRecords(){
        // Returns the same list object as getOpinions.
        return opinions;
    }
    public FamilyParticularly getPrimary() {
        return primary;
    }
    public FamilyParticularly getSecondary(){
        return secondary;
    }

    /**
     * Any text Double.valueOf accepts passes, including "NaN" and "1e3". Null or unparseable text
     * yields 0f.
     */
    public float parseFloatSafe(String value) {
        if (isNumeric(value)) {
            return Float.parseFloat(value);
        }
        return 0f;
    }

    public boolean isNumeric(String str) {
        try {
            // The broad catch also turns the NullPointerException from a null argument into false.
            Double.valueOf(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void loadLevels(JSONObject jsonObject) {
        ArrayList<KLinePoint> tempLevels = new ArrayList<>();
        JSONObject jsonObject1 = jsonObject.optJSONObject(StringHelper.combine("", ""));
        // optJSONObject returns null for a missing key, so each outer level must exist or the next
        // call throws; only a missing final array is tolerated.
        JSONObject jsonObject2 = jsonObject1.optJSONObject(rootKey);
        JSONArray jsonArray = jsonObject2.optJSONArray(StringHelper.combine("", ""));

        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                // Each element must itself be an array. Missing positions give an empty name and
                // NaN values through the opt accessors.
                JSONArray jsonArray1 = jsonArray.optJSONArray(i);
                KLinePoint level = new KLinePoint();
                tempLevels.add(level);
                level.name = jsonArray1.optString(0);
                level.open = (float) jsonArray1.optDouble(1);
                level.high = (float) jsonArray1.optDouble(2);
                level.low = (float) jsonArray1.optDouble(3);
                level.close = (float) jsonArray1.optDouble(4);
                level.volume = (float) jsonArray1.optDouble(5);
                // A NaN volume makes maxLevel NaN, since Math.max propagates NaN.
                maxLevel = Math.max(level.volume,maxLevel);
                // Keys restart at 0 on each call, so a second load overwrites the earlier labels
                // while levels keeps growing.
                labels.put(i,level.name);
            }
        }

        levels.addAll(tempLevels);
    }


    public void loadEntries(JSONObject jsonObject) {
        JSONObject jsonObject1 = jsonObject.optJSONObject(StringHelper.combine("", ""));
        JSONObject jsonObject2 = jsonObject1.optJSONObject(rootKey);
        JSONObject jsonObject3 = jsonObject2.optJSONObject(StringHelper.combine("", ""));
        JSONArray jsonArray = jsonObject3.optJSONArray(StringHelper.combine("", ""));

        JSONObject jsonObject4 = jsonObject.optJSONObject(StringHelper.combine("", "")).optJSONObject(rootKey);
        JSONObject jsonObject5 = jsonObject4.optJSONObject(StringHelper.combine("", ""));

        // Nothing is parsed while this text is empty
        String errorMsg = jsonObject5.optString(StringHelper.combine("", ""));
        if (errorMsg.length() != 0) {
            int len = jsonArray.length();

            for (int i = 0; i < len; i++) {
                String temp = jsonArray.optString(i);
                // Each string is split on spaces into a label, a price and a second value. Fewer
                // than three tokens, or a label shorter than 2 characters, throws. For "0930 12.5
                // 300", text becomes "09", then the combine result, then "30"; the price is 12.5
                // and lineSpacing is 300.
                String[] stringList = temp.split(" ");

                TextStyle point = new TextStyle();
                point.text = stringList[0].substring(0, 2) +
                        StringHelper.combine("", "") + stringList[0].substring(2);
                point.shadowRadius = parseFloatSafe(stringList[1]);
                if (i == 0) {
                    // The first point fixes the base, so every later change in this call is
                    // measured against it.
                    basePrice = point.shadowRadius;
                }
                point.lineSpacing = parseFloatSafe(stringList[2]);
                point.shadowDx = point.shadowRadius - basePrice;
                point.shadowDy = point.shadowRadius - basePrice;

                // shadowDy keeps the absolute change and shadowDx becomes the ratio; with base 10
                // and price 10.5, shadowDy is 0.5 and shadowDx is 0.05.
                point.shadowDx = point.shadowDx / basePrice;

                if(Math.abs((point.shadowRadius - basePrice)) > maxDelta) {
                    maxDelta = (float) Math.abs((point.shadowRadius - basePrice));
                }

                entries.add(point);
            }

            if (maxDelta == 0) {
                // Falls back to 2% of the base so the scale is never zero; a base of 50 gives 1.0.
                maxDelta = basePrice * 0.02f;
            }
        }
    }

    /** Takes each point's change against the current base price again, and the largest change. */
    public void update() {
        // A zero base would make the ratio divide by zero, so the stored values are left
        // untouched.
        if (basePrice == 0) {
            return;
        }
        // Unlike loadEntries, this resets the maximum, so it reflects only the current points.
        maxDelta = 0;
        for (TextStyle point : entries) {
            point.shadowDy = point.shadowRadius - basePrice;
            point.shadowDx = point.shadowDy / basePrice;
            maxDelta = Math.max(maxDelta, Math.abs(point.shadowDy));
        }
        if (maxDelta == 0) {
            maxDelta = basePrice * 0.02f;
        }
    }

    public void setBasePrice(float price) {
        basePrice = price;
    }

    public void setHigh(double h) {
        high = h;
    }

    public void setLow(double l) {
        low = l;
    }

    public void setCount(int c) {
        count = c;
    }

    public void setMode(int m){
        mode = m;
    }

    public void setValues(ArrayList<Double> d) {
        values = d;
    }

    public void setOpinions(ArrayList<OpinionEngine> o){
        opinions = o;
    }

    public void setPrimary(FamilyParticularly policy) {
        primary = policy;
    }

    public void setSecondary(FamilyParticularly policy){
        secondary = policy;
    }

}

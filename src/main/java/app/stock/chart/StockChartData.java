/*
 * Collects price records and summary prices pushed in through ListCallback methods and turns them
 * into ChartData for a TrendCallbacks adapter created in the constructor. setItems supplies the
 * records, showDialog the base and extreme prices, and setFilter the decimal formatter. invalidate
 * then builds a JSON payload of the records, computes axis bounds around lastPrice, hands the
 * result to the adapter and asks owner to redraw, while page events are forwarded to the adapter.
 */
package app.stock.chart;

import android.content.Context;

import anger.helpful.frequently.carry.TremendousEnough;

import app.callback5.ListCallback;
import app.chart2.ChartPresenter;
import app.chart5.ChartData;
import app.number.NumberUtils;
import app.text2.StringHelper;
import app.trend.TrendCallbacks;
import app.widgets.DecimalFormatter;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import police.mystery.holy.concern.DownCable;

public class StockChartData implements ListCallback {
    public static String symbol = "";
    public ArrayList<TremendousEnough> records;
    public DownCable owner;
    public Context context;
    public double lastPrice;
    public boolean dirty = false;
    public TrendCallbacks adapter;
    public DecimalFormatter callback;
    public int count = 0;
    public double upper = 0;
    public double high = 0;
    public double low = 0;
    public boolean active = true;
    public int position = 0;
    /**
     * Built once when the class loads, while symbol still holds its initial value; assigning
     * symbol later leaves header unchanged.
     */
    public static String header = StringHelper.decode("", "") + symbol
            + StringHelper.decode("", "");

    @Override
    public void onTabChange(int index) {
        position = index;
        TremendousEnough bean = null;
        if (records.size() > 0) {
            bean = records.get(records.size() - 1);
        }
        if (bean != null) {
            dirty = true;
        }
    }

    public StockChartData(DownCable owner, Context context) {
        this.owner = owner;
        this.context = context;
        adapter = ChartPresenter.create(owner, context);
    }

    @Override
    public void onPageChanged(int position) {
        count = position;
        adapter.onPageChanged(position);
        refreshHeader();
    }

    @Override
    public boolean isLoading() {
        return records != null && records.size() > 0;
    }

    @Override
    public void setItems(ArrayList<TremendousEnough> records) {
        // Copies into a fresh list, so later changes to the caller's list do not alter what
        // buildPayload reads.
        this.records = new ArrayList<>();
        this.records.addAll(records);
    }

    @Override
    public void showDialog(String price, String average, String min, String max) {
        // The third argument goes to high and the fourth to low; upper is stored here but the
        // bound methods use their own local values.
        upper = NumberUtils.parseDouble(price);
        lastPrice = NumberUtils.parseDouble(average);
        high = NumberUtils.parseDouble(min);
        low = NumberUtils.parseDouble(max);
    }

    public final void refreshHeader() {
    }

    /**
     * Needs records to be set. Each record becomes one string of formatted time, price and average
     * price joined by spaces, nested four objects deep under keys from StringHelper.decode; the
     * decoded constructor strings are parsed as JSON text and throw JSONException if invalid.
     */
    public JSONObject buildPayload() throws Exception {
        JSONArray innerEntries = new JSONArray();
        for (TremendousEnough bean : records) {
            StringBuilder entry = new StringBuilder();
            entry.append(formatTime(bean.mTime));
            entry.append(" ").append(bean.mPrice).append(" ").append(bean.mAvgPrice);
            innerEntries.put(entry.toString());
        }

        JSONObject data = new JSONObject(StringHelper.decode("", ""));
        data.put(StringHelper.decode("", ""), innerEntries);

        JSONObject entries = new JSONObject();
        entries.put(StringHelper.decode("", ""), data);

        JSONObject result = new JSONObject();
        result.put(StringHelper.decode("", ""), entries);

        JSONObject wrapper = new JSONObject(StringHelper.decode("", ""));
        wrapper.put(StringHelper.decode("", ""), result);

        return wrapper;
    }

    /**
     * Converts seconds to milliseconds and reads hour (0 to 23) and minute in the device's default
     * time zone, joined with no separator, e.g. 9:05 gives padTwoDigits(9) followed by
     * padTwoDigits(5).
     */
    public final String formatTime(long seconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(seconds * 1000);
        return String.format("%s%s", padTwoDigits(cal.get(Calendar.HOUR_OF_DAY)),
                padTwoDigits(cal.get(Calendar.MINUTE)));
    }

    public final String padTwoDigits(int value) {
        String s = String.valueOf(value);
        if (value < 10) {
            s = StringHelper.decode("", "") + value;
        }
        return s;
    }

    /**
     * With lowerBound this keeps lastPrice centred: lastPrice 10, high 12, low 7 gives 12 - 10 =
     * 2, not above 10 - 7 = 3, so upper = 20 - 7 = 13 and lower = 7. Equal high and low widen by
     * 5% each way, e.g. 100 gives 105 and 95.
     */
    public final double upperBound() {
        double upper = 0;
        if (high == low) {
            upper = high * 1.05;
        } else if (high - lastPrice > lastPrice - low) {
            upper = high;
        } else {
            upper = lastPrice * 2 - low;
        }
        return upper;
    }

    public final double lowerBound() {
        double lower = 0;
        if (high == low) {
            lower = low * 0.95;
        } else if (lastPrice - low > high - lastPrice) {
            lower = low;
        } else {
            lower = lastPrice * 2 - high;
        }
        return lower;
    }

    @Override
    public void invalidate() {
        submitStats();
        owner.invalidate();
    }

    /**
     * Needs setItems and setFilter first; any exception, including one from a missing list or
     * formatter, is dropped and the adapter keeps its previous data, while invalidate still
     * redraws owner.
     */
    public final void submitStats() {
        try {
            ChartData data = new ChartData();
            data.loadEntries(buildPayload());
            data.setHigh(upperBound());
            data.setLow(lowerBound());
            data.setBasePrice((float) lastPrice);
            data.setMode(callback.getDecimalDigits());
            adapter.setChartData(data);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setFilter(DecimalFormatter decimalFormatter) {
        callback = decimalFormatter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.onPageSelected(position);
    }
}

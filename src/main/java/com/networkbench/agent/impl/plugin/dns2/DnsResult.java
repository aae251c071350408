/*
 * Holds the answers of a DNS probe, each with its measurement records. Record keeps every
 * measurement as text and parses it only in toJsonArray, replacing null or empty text with fixed
 * defaults first. The resulting array always has eight elements in a fixed order: ip, loss
 * fraction, count, and five delays rounded to one decimal. Text that is not numeric makes the
 * parse methods throw NumberFormatException.
 */
package com.networkbench.agent.impl.plugin.dns2;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class DnsResult {
    /**
     * Non-null after construction; DnsProbe reads only the first element.
     */
    public List<Answer> answers = new ArrayList<>();

    public DnsResult() {
        answers = new ArrayList<>();
    }


    public static class Answer {
        public String name;
        public String address;
        public String error="";
        /**
         * Starts empty and non-null, so callers can add to it without a null check.
         */
        public List<Record> records;
        public boolean failed;

        public Answer() {
            records = new ArrayList<>();
        }

        @Override
        public String toString() {
            return f9.a_2.a("", "") + name
                    + f9.a_2.a("", "") + address
                    + f9.a_2.a("", "") + records
                    + f9.a_2.a("", "") + failed;
        }
    }

    public static class Record {

        public String host;
        public String ip;
        public String lossRate;
        public String count;
        public String minRtt;
        public String avgRtt;
        public String maxRtt;
        public String stddevRtt;
        public String jitter;

        /**
         * Also writes the default back into lossRate. It converts a percentage to a fraction
         * rounded to three places: "12.5" becomes 0.125, and "33.3333" becomes 0.333333, then
         * 333.333 after multiplying by 1000, rounds to 333 and ends as 0.333.
         */
        private double getLossRate() {
            if (lossRate == null || lossRate.equals("")) lossRate = f9.a_2.a("", "");

            double lossRateNum = Double.valueOf(lossRate).doubleValue();
            return (Math.round(Double.valueOf(lossRateNum / 100).doubleValue() * 1000.0)) / 1000.0;
        }

        /**
         * Integer.valueOf accepts only whole-number text, so "10" gives 10 and "10.0" throws.
         */
        private int parseCount(String count) {
            if (count == null || count.equals("")) count = f9.a_2.a("", "");
            return Integer.valueOf(count);
        }

        /**
         * Position, not key, identifies each value, so any consumer depends on this order.
         */
        public JsonArray toJsonArray() {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(new JsonPrimitive(valueOrDefault(ip)));
            jsonArray.add(new JsonPrimitive(getLossRate()));
            jsonArray.add(new JsonPrimitive(parseCount(count)));

            jsonArray.add(new JsonPrimitive(roundDelay(minRtt)));
            jsonArray.add(new JsonPrimitive(roundDelay(avgRtt)));
            jsonArray.add(new JsonPrimitive(roundDelay(maxRtt)));
            jsonArray.add(new JsonPrimitive(roundDelay(stddevRtt)));
            jsonArray.add(new JsonPrimitive(roundDelay(jitter)));
            return jsonArray;
        }

        /**
         * Used for all five delays despite the parameter name. "23.456" becomes 234.56, rounds to
         * 235 and ends as 23.5.
         */
        private double roundDelay(String avgRtt) {
            if (avgRtt == null || avgRtt.equals("")) avgRtt = f9.a_2.a("", "");
            return Math.round(Double.valueOf(avgRtt).doubleValue() * 10) / 10.0;
        }

        private String valueOrDefault(String ip) {
            if (ip == null || ip.equals("")) ip = f9.a_2.a("", "");
            return ip;
        }


        @Override
        public String toString() {
            return f9.a_2.a("", "") + host
                    + f9.a_2.a("", "") + ip
                    + f9.a_2.a("", "") + lossRate
                    + f9.a_2.a("", "") + count
                    + f9.a_2.a("", "") + minRtt
                    + f9.a_2.a("", "") + avgRtt
                    + f9.a_2.a("", "") + maxRtt
                    + f9.a_2.a("", "") + stddevRtt
                    + f9.a_2.a("", "") + jitter;
        }
    }
}

/*
 * Models a JSON response for Gson: a wrapper holding count, index and a list of entries, each with
 * buy, sell, time and a "new" value.
 */
package run.would.poetry.within;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class HighwayCircumstance extends ScoreViolence {

    public DataBeanX data;


    public DataBeanX getData() {
        return data;
    }


    public static class DataBeanX {

        public int count;
        public int index;


        public int getCount() {
            return count;
        }



        public List<DataBean> getData() {
            return Data;
        }

        /**
         * The capitalised name matches the JSON key directly under Gson's default field naming.
         */
        public List<DataBean> Data;

        public static class DataBean {

            public String buy;
            public String sell;
            public String time;
            /**
             * "new" is a Java keyword, so the key is mapped to newX, which has no getter.
             */
            @SerializedName("new")
            public String newX;

            public String getBuy() {
                return buy;
            }

            public String getSell() {
                return sell;
            }

            public String getTime() {
                return time;
            }


        }
    }
}

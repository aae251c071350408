/*
 * Response model made of a code, a message and a DataBean payload. The payload carries a popup
 * title, content and URL, a push message id, and a list of DetailListBean entries. Each entry
 * summarises one message type with its counts, latest item, status, sort order and icon URL.
 */
package run.container.tent.founder;

import java.util.List;

public class UnlessBring {

    public String code;
    public String msg;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String popTitle;
        public String popContent;
        public String popUrl;
        public String pushMessageId;
        public List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public String getPopContent() {
            return popContent;
        }

        public String getPopTitle() {
            return popTitle;
        }

        public String getPopUrl() {
            return popUrl;
        }

        public String getPushMessageId() {
            return pushMessageId;
        }

        public static class DetailListBean {

            public String typeName;
            public String typeCode;
            public int statusCount;
            public int count;
            public int latestId;
            public String latestTime;
            public String latestContent;
            public String status;
            public int sort;
            public String iconUrl;
            public String frontManage;

            /**
             * Only count has a getter; statusCount and the other fields are read directly, since
             * every field is public.
             */
            public int getCount() {
                return count;
            }

        }
    }
}

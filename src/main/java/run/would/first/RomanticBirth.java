/*
 * Holds a nested payload: a push message with pop-up title, content and URL, plus a list of detail
 * entries that each carry status, latest content, icon, time, counts and type fields. Every field
 * is public, so callers may read or assign them directly. The getters return the stored references
 * unchanged, and the list is neither copied nor null-checked.
 */
package run.would.first;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class RomanticBirth extends ScoreViolence{

    /**
     * Stays null until something assigns it, because nothing in this class creates it.
     */
    public PushBean data;

    public static class PushBean {
        public String pushMessageId;
        public String popTitle;
        public String popContent;
        public String popUrl;

        /**
         * May be null; getDetailList returns this same list, so changes made through it show up
         * here.
         */
        public List<DetailListBean> detailList;

        public String getPushMessageId() {
            return pushMessageId;
        }

        public String getPopTitle() {
            return popTitle;
        }

        public String getPopContent() {
            return popContent;
        }

        public String getPopUrl() {
            return popUrl;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean {
            public String status;
            /**
             * latestId, sort and statusCount have no getters and can only be read as public
             * fields.
             */
            public int latestId;
            public String latestContent;
            public String iconUrl;
            public String latestTime;
            public int sort;
            public int count;
            public int statusCount;
            public String typeName;
            public String touristDisplay;
            public String typeCode;
            public String frontManage;

            public String getStatus() {
                return status;
            }

            public String getLatestContent() {
                return latestContent;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getLatestTime() {
                return latestTime;
            }

            public int getCount() {
                return count;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getTouristDisplay() {
                return touristDisplay;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getFrontManage() {
                return frontManage;
            }

            /**
             * This is the only setter; status, like every other field, can also be assigned
             * directly.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }



}

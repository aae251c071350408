package run.container.tent.founder;

import java.util.ArrayList;
import java.util.List;
import model.ApiResponse;

/**
 * 活动/公告查询的应答：公告内容和各项活动的数量。
 */
public class CampaignResponse extends ApiResponse<CampaignResponse.DataBean> {

    public static class DataBean {
        private String title = "";
        private String content = "";
        private String link = "";
        private String extra = "";
        private List<DetailListBean> detailList = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getExtra() {
            return extra;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean {
            private String type;
            private int count;

            public String getType() {
                return type;
            }

            public int getCount() {
                return count;
            }
        }
    }
}

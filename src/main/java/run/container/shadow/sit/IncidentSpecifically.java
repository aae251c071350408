/*
 * Response model extending ScoreViolence that carries a list of Data entries, each a titled text
 * item with a category, remark and numeric id, plus an untyped ext field.
 */
package run.container.shadow.sit;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class IncidentSpecifically extends ScoreViolence {

    public List<Data> data;
    public Object ext;


    public List<Data> getData() {
        return data;
    }

    public static class Data {

        public String category = "";
        public String title = "";
        public String content = "";
        public String remark = "";
        public int id;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

    }
}

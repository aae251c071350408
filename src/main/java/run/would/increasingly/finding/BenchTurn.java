/*
 * Response model that adds to ScoreViolence one page of Result items with paging counts. Its boxed
 * fields stay null when a value is absent.
 */
package run.would.increasingly.finding;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class BenchTurn extends ScoreViolence {
    public Data data;

    public static class Data {
        public Integer pageNo;
        public Integer pageSize;
        public Integer totalSize;
        public Integer totalPage;
        public List<Result> result ;
    }

    public static class Result {
        public Integer id;
        public String title;
        public String symbolId;
        public String content;
        public Boolean isRead;
        public String url;
        public String clickType;
        public String updateDate;
    }
}

package run.container.shadow.sit;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

/** The categories a list can be filtered by (each with its id and title). */
public class CategoryResponse extends ScoreViolence {

    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        public int id;
        public String title = "";

        public String getTitle() {
            return title;
        }
    }
}

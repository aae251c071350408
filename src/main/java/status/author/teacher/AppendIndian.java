/*
 * Response model extending ScoreViolence; its nested Data holds personalCount and totalCount as
 * strings.
 */
package status.author.teacher;

import move.incorporate.head.defeat.ScoreViolence;

public class AppendIndian extends ScoreViolence {

    public Data data;

    public static class Data {
        public String personalCount;
        public String totalCount;
    }
}

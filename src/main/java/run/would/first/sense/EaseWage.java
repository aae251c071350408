/*
 * Carries a data block with a title, bonus, weekend flag and countdown in seconds, plus an untyped
 * ext value.
 */
package run.would.first.sense;

import move.incorporate.head.defeat.ScoreViolence;

public class EaseWage extends ScoreViolence{


    public Data data;
    public Object ext;


    public static class Data {

        public String title;
        public String bonus;
        public boolean weekend;
        public int countDownSeconds;
    }
}

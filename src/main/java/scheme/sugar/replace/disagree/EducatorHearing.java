/*
 * Data holder extending ScoreViolence, carrying a nested captcha flag and an untyped ext value.
 */
package scheme.sugar.replace.disagree;

import move.incorporate.head.defeat.ScoreViolence;

public class EducatorHearing extends ScoreViolence {

    public DataBean data;
    public Object ext;

    public static class DataBean {
        public boolean captcha;
    }
}

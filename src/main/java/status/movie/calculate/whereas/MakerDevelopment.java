/*
 * Response model extending ScoreViolence whose Data holds login account details, a token and
 * server time as strings, with Ext carrying one warning text.
 */
package status.movie.calculate.whereas;

import move.incorporate.head.defeat.ScoreViolence;

/**
 * 登录返回信息
 */
public class MakerDevelopment extends ScoreViolence {
    public Data data;
    public Ext ext;

    public static class Data {
        public String username;
        public String token;
        public String serverTime;
        public String account;
        public String password;
        public boolean hasDemoCustomer;
    }

    public static class Ext {
        public String waring;
    }

}

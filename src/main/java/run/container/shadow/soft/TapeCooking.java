/*
 * Response model extending ScoreViolence that holds a list of Data records. Each record has fields
 * named for a company id, coin name and type, deposit and withdrawal flags, a regex string, a
 * wallet source and a version number; ext is untyped.
 */
package run.container.shadow.soft;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class TapeCooking extends ScoreViolence {

    public Object ext;
    public List<Data> data;


    public static class Data {

        public int companyId;
        public String coinName;
        public String coinType;
        public boolean createDate;
        public boolean createUser;
        public boolean createIp;
        public int id;
        public boolean enableDeposit;
        public boolean enableWithdraw;
        public boolean updateDate;
        public boolean updateUser;
        public boolean updateIp;
        public String validRegex;
        public String walletSource;
        public int versionNo;
        public boolean deleted;
    }
}

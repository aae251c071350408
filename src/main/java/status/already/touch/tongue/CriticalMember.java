/*
 * Gson model for the coin-list response that RainLadyActivity parses: a list of coin entries, each
 * carrying its type, name, wallet source, validation pattern, deposit and withdraw flags and
 * record fields. Gson fills the fields by matching JSON names, and the activity reads the entries
 * through getCoinType.
 */
package status.already.touch.tongue;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class CriticalMember extends ScoreViolence {
    /**
     * This list is null when the response has no such key, and getData returns it as is.
     */
    public List<Data> data;
    public Object ext;

    public List<Data> getData() {
        return data;
    }


    public static class Data {
        public int companyId;
        public String coinType;
        public String coinName;
        public String walletSource;
        public String validRegex;
        public boolean enableWithdraw;
        public boolean enableDeposit;
        public int id;
        public int versionNo;
        public boolean deleted;
        public boolean createDate;
        public boolean createUser;
        public boolean createIp;
        public boolean updateDate;
        public boolean updateUser;
        public boolean updateIp;

        public String getCoinName() {
            return coinName;
        }

        public String getCoinType() {
            return coinType;
        }
    }
}

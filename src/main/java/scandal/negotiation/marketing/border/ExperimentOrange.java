/*
 * Response-style holder extending ScoreViolence whose data field wraps a list of banks; each
 * BankListData entry keeps its id, code, sort value and names (nameVI, nameCN, nameEN, nameTW) as
 * plain Strings.
 */
package scandal.negotiation.marketing.border;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class ExperimentOrange extends ScoreViolence{

    public Data data;

    public static class Data {
        public List<BankListData> bankList;
    }

    public static class BankListData {

        public String id;
        public String code;
        public String sort;
        public String nameVI;
        public String nameCN;
        public String nameEN;
        public String html;
        public String nameTW;
        public String bankCountryNationalCode;
    }
}

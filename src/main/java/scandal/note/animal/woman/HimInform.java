/*
 * A data holder built on ScoreViolence. It carries a DataBean of app id, customer number, product,
 * risk level, integer score and tested flag, plus an ext value of any type.
 */
package scandal.note.animal.woman;

import move.incorporate.head.defeat.ScoreViolence;

public class HimInform extends ScoreViolence {


    public DataBean data;
    public Object ext;

    public DataBean getData() {
        return data;
    }

    /**
     * Getters exist for product, riskLevel, score and tested, but not for appid or customerNo.
     */
    public static class DataBean {

        public String appid;
        public String customerNo;
        public String product;
        public String riskLevel;
        public int score;
        public boolean tested;

        public String getProduct() {
            return product;
        }

        public  String getRiskLevel() {
            return riskLevel;
        }

        public int getScore() {
            return score;
        }

        public boolean isTested() {
            return tested;
        }


    }
}

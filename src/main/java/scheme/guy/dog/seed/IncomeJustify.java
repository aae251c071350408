/*
 * Plain response model built on ScoreViolence, holding public fields and no logic: Data carries
 * markedWords, an int custNo and two nested lists, and every amount and bound in those lists is
 * kept as a String.
 */
package scheme.guy.dog.seed;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class IncomeJustify extends ScoreViolence {
    public Data data;
    public Object ext;
    public static class Data{
        public String markedWords;
        public int custNo;
        public List<FixedValueDeposit> fixedValueDepositList;
        public List<Rule> ruleList;
        public static class Rule{
            public String ltBounds;
            public String gtBounds;
            public String amount;
            public String activeStatus;
        }
        public static class FixedValueDeposit{
            public String fixedAmount;
            public String grantAmount;
            public String defaultValue;
        }
    }
}

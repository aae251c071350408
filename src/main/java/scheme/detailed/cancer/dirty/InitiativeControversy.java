/*
 * Holds a profit-and-loss report, made of the list of trade records and the account's cumulative
 * total profit as a string, exposed through plain getters.
 */
package scheme.detailed.cancer.dirty;

import expand.fast.intend.SpeciesSuccessfully;

import java.util.List;

public class InitiativeControversy {

    public List<SpeciesSuccessfully> profitAndLossReportList;   //交易记录
    public String totalTotalProfit;   //账户累计总盈亏

    public List<SpeciesSuccessfully> getProfitAndLossReportList() {
        return profitAndLossReportList;
    }

    public String getTotalTotalProfit() {
        return totalTotalProfit;
    }
}

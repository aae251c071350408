/*
 * Bank entity extending ScoreViolence. Code and name are given to the constructor and have only
 * getters. The account holder name and account number start null and are filled through setters.
 * All four fields are also public.
 */
package expand.market.ensure;

import move.incorporate.head.defeat.ScoreViolence;

/**
 * 银行实体类
 */

public class IdeaPower extends ScoreViolence {
    public String code;
    public String name;
    public String bankAccountName;
    public String bankAccountNumber;

    public IdeaPower(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
}

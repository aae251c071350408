/*
 * Request parameter holder: the setters fill account, company id and customer number, and
 * addExtras copies the three into the map it is given.
 */
package move.incorporate.encounter.cup;

import app.text2.StringHelper;

import java.util.HashMap;

import scandal.note.animal.destroy.DarkRush;

/**
 * Request parameters: account, company id and customer number.
 */
public class PlanNatural extends DarkRush {
    public String account;
    public String companyId;
    public String customerNo;

    @Override
    public void addExtras(HashMap<String, String> params) {
        // Fields still null are added as null values, which a HashMap accepts.
        params.put(StringHelper.combine("", ""), account);
        params.put(StringHelper.combine("", ""), companyId);
        params.put(StringHelper.combine("", ""), customerNo);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

}

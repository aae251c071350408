package params;

/** A request about an account. */
public class AccountParams extends BaseParams {

    public void setAccount(String account) {
        put("account", account);
    }

    public void setCustomerNo(String customerNo) {
        put("customerNo", customerNo);
    }

    public void setCompanyId(String companyId) {
        put("companyId", companyId);
    }
}

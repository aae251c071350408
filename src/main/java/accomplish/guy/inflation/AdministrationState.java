/*
 * Holds a two-level bank-account model: a container that extends ScoreViolence carries one
 * DataBean, which holds two lists of bank records, bankList and bankProposalList, whose elements
 * carry account, location, audit and version fields. All fields are public and the getters only
 * return them, so callers can read either way. Only BankListBean offers setters, letting code
 * change its bank, account number, file status, name and order after the object is filled.
 */
package accomplish.guy.inflation;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class AdministrationState extends ScoreViolence {

    /**
     * Null until assigned, and getData returns it as is, so callers must handle a missing payload.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The two lists use different element types, and either may be null if never assigned,
         * because the getters do not substitute an empty list.
         */
        public List<BankListBean> bankList;
        public List<BankProposalListBean> bankProposalList;

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public List<BankProposalListBean> getBankProposalList() {
            return bankProposalList;
        }

        /**
         * Mirrors BankListBean, except that bankAccountNumber is typed as String, bankFileStatus
         * is absent and there are no setters.
         */
        public static class BankProposalListBean {

            public String bank;
            public String bankAccountName;
            public String bankAccountNumber;
            public String bankAccountNumberMd5;
            public BankAccountNumberXBeanX bankAccountNumberX;
            public String bankAccountType;
            public String bankAddress;
            public String bankBranch;
            public String bankCity;
            /**
             * The city, country and province code fields and bankName are typed Object rather than
             * String, so readers must check or cast the runtime type before using them.
             */
            public Object bankCityCode;
            public String bankCountry;
            public Object bankCountryCode;
            public String bankCountryOther;
            public String bankCurrency;
            public Object bankName;
            /**
             * bankOrder, companyId, customerNumber, id and versionNo are primitive ints, so they
             * read as 0 rather than null when never set.
             */
            public int bankOrder;
            public String bankOther;
            public String bankPayMethod;
            public String bankProvince;
            public Object bankProvinceCode;
            public String bankVerificationStatusOfFourElements;
            public int companyId;
            public String createDate;
            public String createIp;
            public String createUser;
            public int customerNumber;
            public int id;
            public String internationalRemittanceCode;
            public String updateDate;
            public String updateIp;
            public String updateUser;
            public int versionNo;

            public String getBank() {
                return bank;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public String getBankAccountNumber() {
                return bankAccountNumber;
            }

            public int getId() {
                return id;
            }

            /**
             * Its value field is a String, while the matching holder inside BankListBean types
             * value as Object.
             */
            public static class BankAccountNumberXBeanX {

                public Object encrypted;
                public Object mask;
                public String value;

            }
        }

        /**
         * The only bank record type with setters; its bankAccountNumber is an Object, so the
         * getter and setter accept any type, and bankFileStatus exists only on this class.
         */
        public static class BankListBean {

            public String bank;
            public String bankAccountName;
            public Object bankAccountNumber;
            public String bankAccountNumberMd5;
            public BankAccountNumberXBean bankAccountNumberX;
            public String bankAccountType;
            public String bankAddress;
            public String bankBranch;
            public String bankCity;
            public Object bankCityCode;
            public String bankCountry;
            public Object bankCountryCode;
            public String bankCountryOther;
            public String bankCurrency;
            public String bankFileStatus;
            public Object bankName;
            public int bankOrder;
            public String bankOther;
            public String bankPayMethod;
            public String bankProvince;
            public Object bankProvinceCode;
            public String bankVerificationStatusOfFourElements;
            public int companyId;
            public String createDate;
            public String createIp;
            public String createUser;
            public int customerNumber;
            public int id;
            public String internationalRemittanceCode;
            public String updateDate;
            public String updateIp;
            public String updateUser;
            public int versionNo;

            public String getBank() {
                return bank;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public Object getBankAccountNumber() {
                return bankAccountNumber;
            }

            public String getBankFileStatus() {
                return bankFileStatus;
            }

            public Object getBankName() {
                return bankName;
            }

            public int getBankOrder() {
                return bankOrder;
            }

            public int getId() {
                return id;
            }

            /**
             * Setters exist only for bank, account number, file status, name and order, so any
             * other field must be written directly.
             */
            public void setBank(String bank) {
                this.bank = bank;
            }

            public void setBankAccountNumber(Object bankAccountNumber) {
                this.bankAccountNumber = bankAccountNumber;
            }

            public void setBankFileStatus(String bankFileStatus) {
                this.bankFileStatus = bankFileStatus;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public void setBankOrder(int bankOrder) {
                this.bankOrder = bankOrder;
            }

            /**
             * Here value is an Object, while the proposal-side holder types it as String.
             */
            public static class BankAccountNumberXBean {
                public Object encrypted;
                public Object mask;
                public Object value;
            }
        }
    }
}

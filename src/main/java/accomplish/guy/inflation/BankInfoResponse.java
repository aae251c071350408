package accomplish.guy.inflation;

import java.util.List;

/**
 * 银行信息的返回：已登记的银行卡与待审核的申请。
 */
public class BankInfoResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<BankListBean> bankList;
        public List<BankProposalListBean> bankProposalList;

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public List<BankProposalListBean> getBankProposalList() {
            return bankProposalList;
        }

        public static class BankListBean {
            public int id;
            public String bank;
            public String bankName;
            public String bankAccountName;
            public String bankAccountNumber;
            public String bankFileStatus;
            public int bankOrder;

            public int getId() {
                return id;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public String getBankAccountNumber() {
                return bankAccountNumber;
            }

            public void setBankAccountNumber(String bankAccountNumber) {
                this.bankAccountNumber = bankAccountNumber;
            }

            public String getBankFileStatus() {
                return bankFileStatus;
            }

            public void setBankFileStatus(String bankFileStatus) {
                this.bankFileStatus = bankFileStatus;
            }

            public int getBankOrder() {
                return bankOrder;
            }

            public void setBankOrder(int bankOrder) {
                this.bankOrder = bankOrder;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }
        }

        public static class BankProposalListBean {
            public int id;
            public String bank;
            public String bankAccountName;
            public String bankAccountNumber;

            public int getId() {
                return id;
            }

            public String getBank() {
                return bank;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public String getBankAccountNumber() {
                return bankAccountNumber;
            }
        }
    }
}

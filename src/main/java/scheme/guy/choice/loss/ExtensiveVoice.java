/*
 * A response type built on ScoreViolence that carries a DataBean payload and an ext value typed as
 * Object. DataBean groups a deposit amount, two long time values, lists of level, proposal and
 * scheme-record beans, and the current event. Its two checks look only at the first entry of the
 * proposal list or the record list and compare that entry's status with a key built by
 * StringHelper.combine.
 */
package scheme.guy.choice.loss;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

import app.text2.StringHelper;

public class ExtensiveVoice extends ScoreViolence {

  public DataBean data;
  public Object ext;

  public DataBean getData() {
    return data;
  }

  public static class DataBean {
    public double netDepositAmount;
    public long tradeExpireTime;
    public long finalUpgradeTime;
    public List<NewCustomerEventLevelInfoListBean> newCustomerEventLevelInfoList;
    public List<AccountEventProposalListBean> accountEventProposalList;
    public List<AccountSchemeRecordListBean> accountSchemeRecordList;
    public CurrentJoinEventBean currentJoinEvent;

    /**
     * Returns false for a null or empty list, and true only when the first proposal's status
     * equals the key. Later entries never affect the result, so the order of the list decides the
     * answer.
     */
    public boolean hasPendingProposal(){
      if(accountEventProposalList == null || accountEventProposalList.isEmpty())
        return false;

      if(!accountEventProposalList.get(0).getProposalStatus().equals(
          StringHelper.combine("", "")))
        return false;

      return true;
    }

    /**
     * Applies the hasPendingProposal rule to the scheme records: only the first entry's
     * recordStatus is compared.
     */
    public boolean hasSchemeRecord(){
      if(accountSchemeRecordList == null || accountSchemeRecordList.isEmpty())
        return false;

      if(!accountSchemeRecordList.get(0).getRecordStatus().equals(
          StringHelper.combine("", "")))
        return false;

      return true;
    }

    public List<AccountEventProposalListBean> getAccountEventProposalList() {
      return accountEventProposalList;
    }

    public List<AccountSchemeRecordListBean> getAccountSchemeRecordList() {
      return accountSchemeRecordList;
    }

    public long getFinalUpgradeTime() {
      return finalUpgradeTime;
    }

    public long getTradeExpireTime() {
      return tradeExpireTime;
    }

    /**
     * Each level carries its own list of schema entries, each with a bonus limit and a prize type.
     */
    public static class NewCustomerEventLevelInfoListBean {
      public int eventId;
      public List<EventSchemaRspListBean> eventSchemaRspList;
      public double levelAmount;

      public static class EventSchemaRspListBean {
        public double bonusAmountLimit;
        public String prizeType;
      }
    }

    public static class AccountEventProposalListBean {
      public String pno;
      public String proposalStatus;
      public int eventId;
      public String eventCode;

      public String getProposalStatus() {
        return proposalStatus;
      }
    }

    /**
     * Most fields here have getters; bonusType, rebatePerLot and unReleasedBonus are reached only
     * by direct field access.
     */
    public static class AccountSchemeRecordListBean {
      public String bonusType;
      public double bonusAmountLimit;
      public double rebatePerLot;
      public double unlockProgress;
      public double unfinishedLots;
      public String recordStatus;
      public String prizeType;
      public double releasedBonus;
      public double unReleasedBonus;

      public double getBonusAmountLimit() {
        return bonusAmountLimit;
      }

      public String getPrizeType() {
        return prizeType;
      }

      public String getRecordStatus() {
        return recordStatus;
      }

      public double getReleasedBonus() {
        return releasedBonus;
      }

      public double getUnfinishedLots() {
        return unfinishedLots;
      }

      public double getUnlockProgress() {
        return unlockProgress;
      }
    }

    public static class CurrentJoinEventBean {
      public int eventId;
      public String eventStatus;
      public double levelAmount;
    }
  }
}

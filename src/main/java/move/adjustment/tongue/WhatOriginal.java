/*
 * Holds a parsed response whose data carries a title, a status, countdown and time values, and a
 * list of price tiers, each with a minimum, a maximum and a bonus value. findBonus maps an amount
 * to the bonus of the first tier that matches it.
 */
package move.adjustment.tongue;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

import numbers.NumberUtils;

public class WhatOriginal extends ScoreViolence {
    
    public Object ext;
    public DataBean data;
    
    
    public DataBean getData() {
        return data;
    }
    
    public static class DataBean {
        public String activePhaseStatus;
        
        public String title;
        public List<FirstDepositBonusListBean> firstDepositBonusList;
        public int countDownSeconds;
        public boolean weekend;
        public long finalUpgradeTime;
        
        /**
         * Scans the tiers in list order and returns the first match: an amount equal to minPrice,
         * one strictly between minPrice and maxPrice, or, for a tier whose maxPrice is 0, any
         * amount above minPrice. No match gives 0. With tiers 100–500 (bonus 10) and 500–0 (bonus
         * 30), an amount of 500 misses the first tier and matches the second tier's minPrice for
         * 30, and 800 also gives 30.
         */
        public int findBonus(double allMoney) {
            // firstDepositBonusList must be non-null, because the loop iterates it directly.
            for (FirstDepositBonusListBean firstDepositBonusListBean : firstDepositBonusList) {
                if (NumberUtils.equalTo(allMoney, firstDepositBonusListBean.getMinPrice(), 2))
                    return firstDepositBonusListBean.getBonusVal();
                if (NumberUtils.greaterThan(allMoney, firstDepositBonusListBean.getMinPrice(), 2) && NumberUtils.lessThan(allMoney, firstDepositBonusListBean.getMaxPrice(), 2))
                    return firstDepositBonusListBean.getBonusVal();
                if (firstDepositBonusListBean.getMaxPrice() == 0 && NumberUtils.greaterThan(allMoney, firstDepositBonusListBean.getMinPrice(), 2))
                    return firstDepositBonusListBean.getBonusVal();
            }
            return 0;
        }
        
        public long getFinalUpgradeTime() {
            return finalUpgradeTime;
        }
        
        public String getActivePhaseStatus() {
            return activePhaseStatus;
        }
        
        public int getCountDownSeconds() {
            return countDownSeconds;
        }
        
        public List<FirstDepositBonusListBean> getFirstDepositBonusList() {
            return firstDepositBonusList;
        }
        
        public String getTitle() {
            return title;
        }
        
        public static class FirstDepositBonusListBean {
            
            public int maxPrice;
            public int bonusVal;
            public String pno;
            public int id;
            public int minPrice;
            
            public int getBonusVal() {
                return bonusVal;
            }
            
            public int getMinPrice() {
                return minPrice;
            }
            
            public int getMaxPrice() {
                return maxPrice;
            }
        }
    }
}

/*
 * Wraps one nested bean that describes a single card transaction; the outer class has no fields or
 * methods of its own. Each transaction is a plain holder with getters and setters and no checks.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * The one-card service's transaction list answer; the screens read its transactions.
 */
public class Consumption {

    /** One transaction of the card: amount as text, increase = money in. */
    public static class TransactionsBean {

        private String transactionDescription;
        private String transactionTime;
        /**
         * Amount and final balance are kept as text exactly as received, so any sum or comparison
         * needs parsing first.
         */
        private String transactionAmount;
        /**
         * The direction of the money is held apart from the amount in this flag, which reads false
         * unless set.
         */
        private boolean increase;
        private String finalBalance;

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public void setTransactionDescription(String transactionDescription) {
            this.transactionDescription = transactionDescription;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public void setTransactionTime(String transactionTime) {
            this.transactionTime = transactionTime;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public boolean isIncrease() {
            return increase;
        }

        public void setIncrease(boolean increase) {
            this.increase = increase;
        }

        public String getFinalBalance() {
            return finalBalance;
        }

        public void setFinalBalance(String finalBalance) {
            this.finalBalance = finalBalance;
        }
    }
}

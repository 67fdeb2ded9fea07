/*
 * Holds the data for one recharge: an amount kept as text, an account number, an increase flag, a
 * wallet type code and a transaction number. The fields can be set all at once through the
 * five-argument constructor or one by one through setters.
 */
package com.example.administrator.stuparentapp.bean;

public class Recharge {
/**
 * A String, so no parsing, rounding or range check happens here. The text stays in whatever form
 * the caller supplies.
 */
private String amount;					//充值金额（必输）
private String accountNo;
/**
 * Exposed as isIncrease, following the JavaBean naming for boolean getters.
 */
private boolean increase;
/**
 * An int code whose values are not interpreted in this class.
 */
private int walletType;
private String transactionNumber;		//交易流水号

public Recharge(){
    super();
}

public Recharge(String amount, String accountNo, boolean increase, int walletType, String transactionNumber) {
    super();
    this.amount = amount;
    this.accountNo = accountNo;
    this.increase = increase;
    this.walletType = walletType;
    this.transactionNumber = transactionNumber;
}

public String getAmount() {
    return amount;
}

public void setAmount(String amount) {
    this.amount = amount;
}

public String getAccountNo() {
    return accountNo;
}

public void setAccountNo(String accountNo) {
    this.accountNo = accountNo;
}

public boolean isIncrease() {
    return increase;
}

public void setIncrease(boolean increase) {
    this.increase = increase;
}

public int getWalletType() {
    return walletType;
}

public void setWalletType(int walletType) {
    this.walletType = walletType;
}

public String getTransactionNumber() {
    return transactionNumber;
}

public void setTransactionNumber(String transactionNumber) {
    this.transactionNumber = transactionNumber;
}

}

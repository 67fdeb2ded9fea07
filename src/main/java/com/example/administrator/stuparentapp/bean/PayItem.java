/*
 * Describes one fee line: a charge type id, its name, its price, the paid and required codes and a
 * selection flag, each with a plain getter and setter.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * One item of an order's fee list. isPay 1 = paid; isMust non-zero = required; select is the
 * client's own choice.
 */
public class PayItem {

    private int chargeTypeId;
    private String typeName;
    /**
     * totalPrice is a double, so sums show binary rounding; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double totalPrice;
    private int isPay;
    private int isMust;
    /**
     * select starts false and is independent of isPay and isMust, so nothing here forces a
     * required item to be selected.
     */
    private boolean select;

    public int getChargeTypeId() {
        return chargeTypeId;
    }

    public void setChargeTypeId(int chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Pairs a charge type id with its total price, which is stored as a double, and keeps no other
 * state.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * Class explain : 充值类型
 */

public class ChargeType {

    private int chargeTypeId;
    private double totalPrice;

    public ChargeType() {
    }

    public ChargeType(int chargeTypeId, double totalPrice) {
        this.chargeTypeId = chargeTypeId;
        this.totalPrice = totalPrice;
    }

    public int getChargeTypeId() {
        return chargeTypeId;
    }

    public void setChargeTypeId(int chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Prints both fields for logging, for example ChargeType{chargeTypeId=2, totalPrice=99.5}.
     */
    @Override
    public String toString() {
        return "ChargeType{" +
                "chargeTypeId=" + chargeTypeId +
                ", totalPrice=" + totalPrice +
                '}';
    }
}

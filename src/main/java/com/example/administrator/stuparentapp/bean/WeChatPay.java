/*
 * Carries the fields of one WeChat Pay order: the order, parent and student ids, the charge type
 * ids and the total price, with plain accessors and a toString for readable output.
 */
package com.example.administrator.stuparentapp.bean;

public class WeChatPay {

    private int orderId;

    private int patriarchId;

    private int studentId;

    /**
     * Several charge type ids share one String; this class does not define how they are separated.
     */
    private String chargeTypeIds;

    /**
     * Stored as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; amounts need
     * rounding before they are shown or sent.
     */
    private double totalPrice;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPatriarchId() {
        return patriarchId;
    }

    public void setPatriarchId(int patriarchId) {
        this.patriarchId = patriarchId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getChargeTypeIds() {
        return chargeTypeIds;
    }

    public void setChargeTypeIds(String chargeTypeIds) {
        this.chargeTypeIds = chargeTypeIds;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        // Produces output such as WeChatPay{orderId=3, patriarchId=7, studentId=12,
        // chargeTypeIds='5', totalPrice=99.5}; a null chargeTypeIds prints as null inside the
        // quotes.
        return "WeChatPay{" +
                "orderId=" + orderId +
                ", patriarchId=" + patriarchId +
                ", studentId=" + studentId +
                ", chargeTypeIds='" + chargeTypeIds + '\'' +
                ", totalPrice=" + totalPrice +
                '}';
    }
}

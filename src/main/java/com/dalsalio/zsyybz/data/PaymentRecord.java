/*
 * Holds a payment's order number, status and amount as strings. Only the amount has a getter, so
 * the other two can be set but not read back.
 */
package com.dalsalio.zsyybz.data;

/**
 * 支付流水记录
 */
public final class PaymentRecord {
    private String orderNo;
    private String payStatus;
    private String amount;

    public final String getAmount() {
        return amount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }
}

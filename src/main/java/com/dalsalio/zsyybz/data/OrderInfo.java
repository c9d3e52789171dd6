/*
 * Holds the current visit's order number, payment status, hospital id and remark, plus an accepted
 * flag that starts false.
 */
package com.dalsalio.zsyybz.data;

/**
 * 当前就诊信息
 */
public final class OrderInfo {

	private String orderNo;
	private String payStatus;
	private String hospitalId;
	private String remark;
	private boolean accepted;

	public final String getPayStatus() {
		return payStatus;
	}

	public final void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public final String getHospitalId() {
		return hospitalId;
	}

	public final void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void accept()
	{
		// Only ever turns the flag on; nothing in this class clears it, so starting over needs a
		// new object.
		accepted = true;
	}

	public final boolean isAccepted()
	{
		return accepted;
	}
}

/*
 * Holds the hospital id, platform order id and take code of one row. getView stores it as the
 * cancel button's tag, and CancelOrderClickListener reads it back.
 */
package com.dalsalio.zsyybz.adapter;

final class OrderCancelInfo {

	final RegistRecordAdapter adapter;

	OrderCancelInfo(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	private String platOrderId;
	private String hosId;
	private String takeCode;

	public String getPlatOrderId() {
		return platOrderId;
	}

	public void setPlatOrderId(String platOrderId) {
		this.platOrderId = platOrderId;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getTakeCode() {
		return takeCode;
	}

	public void setTakeCode(String takeCode) {
		this.takeCode = takeCode;
	}
}

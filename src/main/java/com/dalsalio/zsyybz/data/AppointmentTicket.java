/*
 * Mutable holder for one appointment slip: card number, a date split into year, month and day
 * strings, patient, time, department, doctor, room, queue and sequence numbers, all stored as set
 * with no validation.
 */
package com.dalsalio.zsyybz.data;

/**
 * 预约单
 */
public final class AppointmentTicket {

	private String cardNo;
	private String year;
	private String month;
	/**
	 * Has a setter but no getter; its value is read only through toString.
	 */
	private String day;
	private String patientName;
	private String time;
	private String deptName;
	private String doctorName;
	private String roomNo;
	private String queueNo;
	private String seqNo;

	public final String getMonth() {
		return month;
	}

	public final void setMonth(String month) {
		this.month = month;
	}

	public final String getCardNo() {
		return cardNo;
	}

	public final void setDay(String day) {
		this.day = day;
	}

	public final String getTime() {
		return time;
	}

	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public final String getDeptName() {
		return deptName;
	}

	public final void setPatientName(String exp) {
		this.patientName = exp;
	}

	public final String getDoctorName() {
		return doctorName;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getRoomNo() {
		return roomNo;
	}

	public final void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public final String getYear(){
		return year;
	}

	public final void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public final String getQueueNo() {
		return queueNo;
	}

	public final void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public final String getSeqNo() {
		return seqNo;
	}

	public final void setYear(String year) {
		this.year = year;
	}

	public final void setQueueNo(String queueNo) {
		this.queueNo = queueNo;
	}

	public final void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	@Override
	public final String toString()
	{
		// Joins year, month and day with no separator, then a space and the time. Any null part
		// prints as the text "null", so an unset ticket yields "nullnullnull null".
		String dateString = "" + year + "" + month + "" + day + " " + time;
		return dateString;
	}
}

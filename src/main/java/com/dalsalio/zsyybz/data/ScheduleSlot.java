/*
 * Mutable holder for one bookable time slot: work date, start and end times, doctor, doctor title,
 * department, hospital, fee and remark. All fields start as explicit nulls and pass through their
 * getters and setters unchanged.
 */
package com.dalsalio.zsyybz.data;

/**
 * 号源时间段（排班单元）
 */
public final class ScheduleSlot {

	private String workDate = null;
	private String startTime = null;
	private String endTime = null;
	private String doctorName = null;
	private String deptName = null;
	private String hospitalName = null;
	private String doctorTitle = null;
	/**
	 * The fee is text, set through the bkAmt parameter, so parse it before any arithmetic or
	 * comparison.
	 */
	private String fee = null;
	private String remark = null;

	/**
	 * Start and end times are separate strings; nothing checks that the end falls after the start.
	 */
	public final String getEndTime()
	{
		return endTime;
	}

	public final void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public final String getWorkDate(){
		return workDate;
	}

	public final void setWorkDate(String workDate){
		this.workDate = workDate;
	}

	public final String getStartTime(){
		return startTime;
	}

	public final void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public final String getDoctorName(){
		return doctorName;
	}

	public final void setDoctorName(String doctorName){
		this.doctorName = doctorName;
	}

	public final String getDeptName(){
		return deptName;
	}

	public final void setDeptName(String deptName){
		this.deptName = deptName;
	}

	public final String getHospitalName(){
		return hospitalName;
	}

	public final void setHospitalName(String hospitalName){
		this.hospitalName = hospitalName;
	}

	public final String getDoctorTitle(){
		return doctorTitle;
	}

	public final void setDoctorTitle(String doctorTitle){
		this.doctorTitle = doctorTitle;
	}

	public final String getFee()	{
		return fee;
	}

	public final void setFee(String bkAmt)	{
		this.fee = bkAmt;
	}

	public final String getRemark(){
		return remark;
	}

	public final void setRemark(String bak1){
		this.remark = bak1;
	}
}

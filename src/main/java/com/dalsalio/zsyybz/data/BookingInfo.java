/*
 * Plain data object for one booking order, pairing order and schedule ids with patient,
 * department, doctor, hospital, reservation date and time, and a remark. Each setter stores its
 * argument as given and each getter returns it, with no checks or conversion.
 */
package com.dalsalio.zsyybz.data;

/**
 * 预约挂号订单信息
 */
public final class BookingInfo {

	private String orderNo;
	/**
	 * Stays 0 until setStatus is called and has no getter; hospitalName likewise can only be set.
	 */
	private int status;
	private String patientName;
	private String deptName;
	private String doctorName;
	/**
	 * Reservation date and time are kept as separate strings exactly as supplied; nothing here
	 * parses or combines them.
	 */
	private String resDate;
	private String resTime;
	private String hospitalId;
	private String hospitalName;
	private String remark;
	private String scheduleId;

	public final String getResDate()
	{
		return resDate;
	}

	public final void setStatus(int status)
	{
		this.status = status;
	}

	public final void setResDate(String resDate)
	{
		this.resDate = resDate;
	}

	public final String getResTime()
	{
		return resTime;
	}

	public final void setResTime(String resTime)
	{
		this.resTime = resTime;
	}

	public final String getDoctorName()
	{
		return doctorName;
	}

	public final void setDoctorName(String doctorName)
	{
		this.doctorName = doctorName;
	}

	public final String getDeptName()
	{
		return deptName;
	}

	public final void setDeptName(String deptName)
	{
		this.deptName = deptName;
	}

	public final String getHospitalId()
	{
		return hospitalId;
	}

	public final void setHospitalName(String hospitalName)
	{
		this.hospitalName = hospitalName;
	}

	public final String getPatientName()
	{
		return patientName;
	}

	public final void setHospitalId(String hospitalId)
	{
		this.hospitalId = hospitalId;
	}

	public final String getOrderNo()
	{
		return orderNo;
	}

	public final void setPatientName(String patientName)
	{
		this.patientName = patientName;
	}

	public final String getScheduleId()
	{
		return scheduleId;
	}

	public final void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public final String getRemark()
	{
		return remark;
	}

	public final void setScheduleId(String scheduleId)
	{
		this.scheduleId = scheduleId;
	}

	public final void setRemark(String bak1)
	{
		this.remark = bak1;
	}
}

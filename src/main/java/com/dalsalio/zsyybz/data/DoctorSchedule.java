/*
 * Data object for one doctor schedule entry: date, time slot, start and end times, doctor,
 * department, hospital and clinic names, remaining places and quota, fee, status, note and remark.
 * Every property is a string with a plain getter and setter, so counts and money arrive here
 * unparsed and any numeric handling belongs to the caller.
 */
package com.dalsalio.zsyybz.data;

/**
 * 医生排班信息
 */
public final class DoctorSchedule {
    private String scheduleDate;
    private String timeSlot;
    private String startTime;
    private String endTime;
    private String doctorName;
    private String deptName;
    private String hospitalName;
    /**
     * Remaining and quota are text, and comparing them as strings orders "10" before "9", so parse
     * them before testing whether places are left.
     */
    private String remaining;
    /**
     * This explicit null is the same default every other field gets, so an unset fee reads back as
     * null, not "0".
     */
    private String fee = null; //医生费用
    private String quota;
    private String clinicName;
    private String status;
    /**
     * Note and remark are independent fields; setting one leaves the other untouched.
     */
    private String note;
    private String remark;

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getDeptName() {
        return deptName;
    }

    public final void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public final String getDoctorName() {
        return doctorName;
    }

    public final void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public final String getHospitalName() {
        return hospitalName;
    }

    public final void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public final String getClinicName() {
        return clinicName;
    }

    public final void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public final String getScheduleDate() {
        return scheduleDate;
    }

    public final void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getTimeSlot() {
        return timeSlot;
    }

    public final void setTimeSlot(String period) {
        this.timeSlot = period;
    }

    public final String getQuota() {
        return quota;
    }

    public final void setQuota(String quota) {
        this.quota = quota;
    }

    public final String getRemaining() {
        return remaining;
    }

    public final void setRemaining(String available) {
        this.remaining = available;
    }

    public final String getFee() {
        return fee;
    }

    public final void setFee(String fee)
    {
        this.fee = fee;
    }

    public final String getStatus()
    {
        return status;
    }

    public final void setStatus(String status)
    {
        this.status = status;
    }
}

/*
 * Mutable record for one examination report: report number, exam name and date, report status,
 * doctor's comment, patient, department, hospital, result and image locations, and a note. Every
 * field is a string with a matching getter and setter that pass values through unchanged, so
 * status and date are neither validated nor parsed here.
 */
package com.dalsalio.zsyybz.data;

/**
 * 检查报告单
 */
public final class ExamReport {

	private String reportNo;
	private String examName;
	private String examDate;
	private String reportStatus;
	private String doctorComment;
	private String patientName;
	private String deptName;
	private String hospitalName;
	/**
	 * Result and image locations are stored as plain strings; nothing here checks that they are
	 * well formed or loads them.
	 */
	private String resultUrl;
	private String imageUrl;
	private String note;

	public final String getReportNo(){
		return reportNo;
	}

	public final void setReportNo(String reportNo){
		this.reportNo = reportNo;
	}

	public final String getExamName(){
		return examName;
	}

	public final void setExamName(String examName){
		this.examName = examName;
	}

	public final String getExamDate(){
		return examDate;
	}

	public final void setExamDate(String examDate){
		this.examDate = examDate;
	}

	public final String getReportStatus(){
	return reportStatus;
	}

	public final void setReportStatus(String reportStatus){
		this.reportStatus = reportStatus;
	}

	public final String getDoctorComment(){
		return doctorComment;
	}

	public final void setDoctorComment(String doctorComment){
		this.doctorComment = doctorComment;
	}

	public final String getPatientName(){
		return patientName;
	}

	public final void setPatientName(String patientName){
		this.patientName = patientName;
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

	public final String getResultUrl(){
		return resultUrl;
	}

	public final void setResultUrl(String resultUrl){
		this.resultUrl = resultUrl;
	}

	public final String getImageUrl(){
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public final String getNote(){
		return note;
	}

	/**
	 * Stores the bak1 argument as the note, which getNote returns.
	 */
	public final void setNote(String bak1){
		this.note = bak1;
	}
}

/*
 * Holds one department record: code, name, parent code, description and doctor count, each a
 * string stored and returned unchanged by its getter and setter.
 */
package com.dalsalio.zsyybz.data;

/**
 * 科室信息
 */
public final class DeptInfo {
    private String deptCode;
    private String deptName;
    private String parentCode;
    private String description;
    /**
     * Kept as a string, so callers must parse it before any arithmetic; it is null until set.
     */
    private String doctorCount;

    public final String getDeptCode() {
        return deptCode;
    }

    public final void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public final String getDeptName() {
        return deptName;
    }

    public final void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public final String getParentCode() {
        return parentCode;
    }

    public final void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public final String getDoctorCount() {
        return doctorCount;
    }

    public final void setDoctorCount(String doctorCount) {
        this.doctorCount = doctorCount;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}

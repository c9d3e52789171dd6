/*
 * Holds a hospital's code, name and address; only the name can be read back, since code and
 * address have setters alone.
 */
package com.dalsalio.zsyybz.data;

/**
 * 医院基本信息
 */
public final class HospitalBrief {
    private String hospitalCode;
    private String hospitalName;
    private String address;

    public final String getHospitalName() {
        return hospitalName;
    }

    public final void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public final void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public final void setAddress(String address) {
        this.address = address;
    }
}

/*
 * Plain holder for a patient's name, ID number, phone, address and gender, each a string with a
 * getter and setter that store and return it unchanged. Nothing here validates the ID or phone
 * format, and gender is free text, so such checks belong to the code that fills the object.
 */
package com.dalsalio.zsyybz.data;

/**
 * 患者基本信息
 */
public final class PatientInfo {
    private String name;        // 患者姓名
    private String idCard;      // 证件号码
    private String phone;       // 手机号码
    private String address;     // 常住地址
    private String gender;      // 性别

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }
}

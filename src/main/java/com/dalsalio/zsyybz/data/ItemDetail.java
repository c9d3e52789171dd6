/*
 * Holds one detail line of a result: name, value, note and code. Each is a string passed unchanged
 * through its getter and setter, so the value is text and any numeric check is up to the caller.
 */
package com.dalsalio.zsyybz.data;

/**
 * 项目结果明细
 */
public final class ItemDetail {
    private String name;
    private String value;
    private String note;
    private String code;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}

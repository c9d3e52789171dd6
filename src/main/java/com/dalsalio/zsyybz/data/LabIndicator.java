/*
 * Holds one lab indicator: code, name, value, unit and a reference range as text, all strings kept
 * exactly as set.
 */
package com.dalsalio.zsyybz.data;

/**
 * 医技检验指标
 */
public final class LabIndicator {

	/**
	 * The code has a setter but no getter, so it cannot be read back from this object.
	 */
	private String code;
	private String name;
	private String value;
	private String unit;
	private String rangeText;

	public final String getName() {
		return name;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getValue() {
		return value;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getRangeText() {
		return rangeText;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final void setRangeText(String rangeText) {
		this.rangeText = rangeText;
	}
}

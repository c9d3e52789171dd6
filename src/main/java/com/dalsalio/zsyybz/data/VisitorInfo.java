/*
 * Holds a visitor's name, phone, address and email as strings, stored and returned unchanged
 * through getters and setters, and null until set.
 */
package com.dalsalio.zsyybz.data;

/**
 * 就诊人资料
 */
public final class VisitorInfo {

	private String name;
	private String phone;
	private String address;
	private String email;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
}

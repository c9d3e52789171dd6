/*
 * Parcelable creator that rebuilds a HospitalInfo by reading eight strings from a Parcel in a
 * fixed order, and creates HospitalInfo arrays of a requested size.
 */
package com.dalsalio.zsyybz.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医院信息创建
 */
final class HospitalInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		HospitalInfo hospInfo = new HospitalInfo();
		// Parcel strings are read by position, so reordering these reads shifts values into
		// different fields.
		hospInfo.d = parcel.readString();
		hospInfo.b = parcel.readString();
		hospInfo.g = parcel.readString();
		hospInfo.a = parcel.readString();
		hospInfo.c = parcel.readString();
		hospInfo.f = parcel.readString();
		hospInfo.h = parcel.readString();
		hospInfo.i = parcel.readString();
		return hospInfo;
	}

	@Override
	public final Object[] newArray(int size) {
		return new HospitalInfo[size];
	}
}

package com.dalsalio.zsyybz.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医院信息，可打包传递；读回由HospitalInfoCreator按写入顺序完成
 */
public final class HospitalInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new HospitalInfoCreator();

	String a;
	String b;
	String c;
	String d;
	String f;
	String g;
	String h;
	String i;

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(d);
		parcel.writeString(b);
		parcel.writeString(g);
		parcel.writeString(a);
		parcel.writeString(c);
		parcel.writeString(f);
		parcel.writeString(h);
		parcel.writeString(i);
	}
}

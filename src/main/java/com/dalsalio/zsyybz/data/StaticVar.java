package com.dalsalio.zsyybz.data;

/**
 * 页面间共用的静态变量
 */
public final class StaticVar {
	/** 搜索医生页按返回时置为"no" */
	public static String canDoctorName;
}

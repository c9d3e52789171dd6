package com.dalsalio.zsyybz.data;

/**
 * 偏好设置的键名
 */
public final class AppSettingDef {
	/** 搜索科室时选中的科室ID */
	public static final String HOS_DEPART_CODE = "hosDepartCode";
}

/*
 * Pairs a string value with the expert-schedule activity it belongs to; value is not final, so it
 * can be replaced after construction.
 */
package com.dalsalio.hospital.activity;

/**
 * 功能：专家排班参数载体
 */
final class SpecialArrangementParamHolder {
    final SpecialArrangementActivity activity;
    String value;

    /**
     * @param activity 所属Activity
     * @param value    参数值
     */
    public SpecialArrangementParamHolder(SpecialArrangementActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }
}

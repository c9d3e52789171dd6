/*
 * Holds three independent string values, each with a plain getter and setter and no validation.
 * All three start null until set, and instances are mutable, so any holder of a shared instance
 * sees later setter calls.
 */
package com.dalsalio.zsyybz.data;

public final class ThreeFieldBean {
    private String primary;
    private String secondary;
    private String tertiary;

    public final String getPrimary() {
        return this.primary;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }

    public final String getSecondary() {
        return this.secondary;
    }

    public final void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public final String getTertiary() {
        return this.tertiary;
    }

    public final void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }
}

/*
 * Immutable pair of strings; the no-argument constructor leaves both key and value null.
 */
package com.dalsalio.zsyybz.util;

public final class KeyValue {
    @SuppressWarnings({"PMD.UnnecessaryConstructor"})
    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    private String key = null;
    private String value = null;
}

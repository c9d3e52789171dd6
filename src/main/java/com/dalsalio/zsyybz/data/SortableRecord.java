/*
 * Serializable holder of key, label, value and extra, whose natural order follows the key alone.
 */
package com.dalsalio.zsyybz.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 可排序的数据存取封装类
 */
public final class SortableRecord implements Serializable, Comparable {

    private String key;
    private String label;
    private String value;
    private String extra;
    private static SortableRecord cachedInstance = null;
    private static Map cache = new HashMap();

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public final int compareTo(Object anotherObject) {
        // Keys are compared with String.compareTo, character by character rather than numerically,
        // so "10" sorts before "9". Any argument that is not a SortableRecord, null included,
        // makes this object compare as smaller (-1).
        return anotherObject instanceof SortableRecord && anotherObject != null ?
                key.compareTo(((SortableRecord) anotherObject).key) : -1;
    }
}

/*
 * Holds paging state for a list: a page index, a page size and a cursor string.
 */
package com.dalsalio.zsyybz.data;

/**
 * 列表分页信息
 */
public final class PagingInfo {
    /**
     * Boxed Integers stay null until set, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private String cursor;

    public final Integer getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public final Integer getPageSize() {
        return pageSize;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final String getCursor() {
        return cursor;
    }
}

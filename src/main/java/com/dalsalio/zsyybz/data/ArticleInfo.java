package com.dalsalio.zsyybz.data;

import java.util.List;

/**
 * Article fields with no validation; every value starts null.
 */
public final class ArticleInfo {
    private String author;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String paramString) {
        this.title = paramString;
    }

    private String cover;
    private String date;

    /**
     * Stores the caller's list itself, so later changes by the caller show through getItems.
     */
    public final void setItems(List paramList) {
        this.items = paramList;
    }

    private List items;
    private String summary;
    private String title;

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String paramString) {
        this.author = paramString;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String paramString) {
        this.cover = paramString;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String paramString) {
        this.date = paramString;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String paramString) {
        this.summary = paramString;
    }

    public final List getItems() {
        return this.items;
    }
}

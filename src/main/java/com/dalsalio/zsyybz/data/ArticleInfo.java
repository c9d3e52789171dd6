/*
 * Holds one article's author, title, cover, date and summary strings plus a list of items, each
 * reached through a plain getter and setter with no checks. Every field starts null until its
 * setter runs, and the setters keep values exactly as given.
 */
package com.dalsalio.zsyybz.data;

import java.util.List;

public final class ArticleInfo {
    private String author;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    private String cover;
    private String date;

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show through getItems.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    /**
     * A raw List: the element type is not checked, so readers of getItems must cast each element
     * themselves.
     */
    private List items;
    private String summary;
    private String title;

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final List getItems() {
        return this.items;
    }
}

/*
 * Holds one tab item's title, URL and content together with the health activity it belongs to; the
 * fields stay mutable after construction.
 */
package com.dalsalio.hospital.activity;

/**
 * 信息类：标题项信息，例如Url、标题或内容
 * 
 */
final class HealthItemInfo {
    final HealthActivity activity;
    String title, url, content;
    
    public HealthItemInfo(HealthActivity activity, String title, String url, String content) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.content = content;
    }
}

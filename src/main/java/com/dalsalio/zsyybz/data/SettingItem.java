/*
 * Holds one settings row: id, title, content and an extra string, where extra can be set but has
 * no getter.
 */
package com.dalsalio.zsyybz.data;

/**
 * 设置项
 */
public final class SettingItem {
    private String id;
    private String title;
	private String content;
	private String extra;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}
}

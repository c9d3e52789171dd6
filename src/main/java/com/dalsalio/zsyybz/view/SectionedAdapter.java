/*
 * Lays out sections as one flat list in which each section is a header row followed by its items,
 * and converts a flat position to its section and its index inside it. Subclasses supply the
 * section count, the item counts and the views. getView uses the conversion to send each position
 * to a header or an item view. The two view types let the list recycle header and item rows apart.
 */
package com.dalsalio.zsyybz.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表适配器：每组先有一行组头，再有该组的各项；列表位置与(组, 组内位置)互相换算
 */
public abstract class SectionedAdapter extends BaseAdapter {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_HEADER = 1;

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position);

	public abstract View getSectionHeaderView(int section, View convertView);

	@Override
	public int getCount() {
		int count = 0;
		// Recomputed by walking every section on each call; nothing is cached, so counts read from
		// the subclass are always current.
		for (int section = 0; section < getSectionCount(); section++) {
			count += 1 + getCountForSection(section);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView);
		}
		// Item views are asked for without the recycled convertView.
		return getItemView(section, getPositionInSectionForPosition(position));
	}

	public boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	public int getSectionForPosition(int position) {
		int start = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int end = start + 1 + getCountForSection(section);
			if (position < end) {
				return section;
			}
			start = end;
		}
		// A position past the last row maps to the last section; with no sections the result is
		// -1.
		return getSectionCount() - 1;
	}

	/** 组头返回-1 */
	public int getPositionInSectionForPosition(int position) {
		int start = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int end = start + 1 + getCountForSection(section);
			if (position < end) {
				// Example: sections of 2 and 3 items give position 0 as a header, 1-2 as items
				// 0-1, 3 as a header and 4-6 as items. Position 5 has start 3 in the second
				// section, giving 5 - 3 - 1 = 1, and position 3 gives -1.
				return position - start - 1;
			}
			start = end;
		}
		// A position past the end also gives -1, so isSectionHeader reports it as a header.
		return -1;
	}
}

/*
 * Common base for the list adapters in this package: keeps the context, an inflater built from it,
 * a raw item list and a free-form key string that subclasses read. Subclasses supply getItem,
 * getItemId and getView, and every subclass here also overrides getCount.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class BaseListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * 数据列表
     */
    protected List items = new ArrayList();
    protected boolean enabled = false;

    private String key;


    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference, not a copy; it may be null, which getCount treats as
     * empty.
     */
    public final void setItems(List list) {
        this.items = list;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * SearchResultAdapter reads this as the keyword to highlight.
     */
    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

}

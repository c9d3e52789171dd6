/*
 * Item-click listener that holds a BaseActivity; each click only reads the size of that activity's
 * items list, and the position and id arguments are not read.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.widget.AdapterView;

final class BaseItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    BaseItemClickListener(BaseActivity baseactivity)
    {
        outer = baseactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        outer.items.size();
    }

    final BaseActivity outer;
}

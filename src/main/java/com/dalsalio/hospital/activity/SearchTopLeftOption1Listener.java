package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * Click handler for the second option of SearchTopLeftDialog: stores "1" as the searchType
 * preference and then finishes the dialog.
 */
final class SearchTopLeftOption1Listener implements View.OnClickListener
{
    final SearchTopLeftDialog activity;

    SearchTopLeftOption1Listener(SearchTopLeftDialog searchtopleftdialog)
    {
        activity = searchtopleftdialog;
    }

    public final void onClick(View view)
    {
        AppPrefs.writeString("searchType", "1");
        activity.finish();
    }
}

package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * Click handler for the first option of SearchTopLeftDialog: writes "0" to the searchType
 * preference, then finishes the dialog, so the value is stored before it closes.
 */
final class SearchTopLeftOption0Listener implements View.OnClickListener
{
    final SearchTopLeftDialog activity;

    SearchTopLeftOption0Listener(SearchTopLeftDialog searchtopleftdialog)
    {
        activity = searchtopleftdialog;
    }

    public final void onClick(View view)
    {
        AppPrefs.writeString("searchType", "0");
        activity.finish();
    }
}

package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * Click handler for the third option of SearchTopLeftDialog: saves "2" under the searchType
 * preference before finishing the dialog.
 */
final class SearchTopLeftOption2Listener implements View.OnClickListener
{
    final SearchTopLeftDialog activity;

    SearchTopLeftOption2Listener(SearchTopLeftDialog searchtopleftdialog)
    {
        activity = searchtopleftdialog;
    }

    public final void onClick(View view)
    {
        AppPrefs.writeString("searchType", "2");
        activity.finish();
    }
}

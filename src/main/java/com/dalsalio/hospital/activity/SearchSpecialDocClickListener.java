/*
 * Search button handler: non-empty input starts a doctor search through
 * SearchSepcialDocActivity.searchDoctors, and empty input only shows a fixed toast message.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

final class SearchSpecialDocClickListener implements View.OnClickListener
{
    final SearchSepcialDocActivity activity;

    SearchSpecialDocClickListener(SearchSepcialDocActivity searchsepcialdocactivity)
    {
        activity = searchsepcialdocactivity;
    }

    public final void onClick(View view)
    {
        // The text is not trimmed, so input made only of spaces counts as non-empty and is
        // searched.
        String s = activity.searchEdit.getText().toString();
        if(!TextUtils.isEmpty(s))
            SearchSepcialDocActivity.searchDoctors(activity, s);
        else
            activity.showToast("\u8BF7\u8F93\u5165\u533B\u751F\u540D\u5B57!");
    }
}

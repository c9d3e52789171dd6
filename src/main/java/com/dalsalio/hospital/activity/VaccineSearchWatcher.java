/*
 * Runs a vaccine search each time the search box text changes, using the field's current trimmed
 * content. The before and after callbacks do nothing.
 */
package com.dalsalio.hospital.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class VaccineSearchWatcher implements TextWatcher {
   final YiMiaoJieZhongActivity activity;


   VaccineSearchWatcher(YiMiaoJieZhongActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // The text is read again from searchInput rather than taken from the callback's text
      // argument.
      String input = this.activity.searchInput.getText().toString();
      String query = input;
      if(input != null) {
         query = input.trim();
      }

      // Blank or whitespace-only input triggers no search.
      if(!TextUtils.isEmpty(query)) {
         YiMiaoJieZhongActivity.searchVaccine(this.activity, query);
      }

   }
}

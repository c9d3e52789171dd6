/*
 * Swaps the agreement check box's background between a selected and an unselected drawable
 * whenever its checked state changes. It reaches the box through the UserRegisterAgreement it was
 * built with.
 */
package com.dalsalio.hospital.activity;

import android.widget.CompoundButton;

import com.dalsalio.jxzyyy.R;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
   final UserRegisterAgreement agreement;


   AgreementCheckListener(UserRegisterAgreement agreement) {
      this.agreement = agreement;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if(checked) {
         this.agreement.agreeCheckBox.setBackgroundResource(R.drawable.ic_login_check_select);
      } else {
         this.agreement.agreeCheckBox.setBackgroundResource(R.drawable.ic_login_check);
      }

   }
}

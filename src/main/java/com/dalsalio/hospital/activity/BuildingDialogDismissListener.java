/*
 * Closes the building dialog when its button is clicked. It dismisses the dialog that
 * BuildingDialogHandler stored on the activity.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

final class BuildingDialogDismissListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view)
    {
        handler.activity.dialog.dismiss();
    }

    BuildingDialogDismissListener(BuildingDialogHandler buildingdialoghandler)
    {
        super();
        handler = buildingdialoghandler;
    }

    final BuildingDialogHandler handler;
}

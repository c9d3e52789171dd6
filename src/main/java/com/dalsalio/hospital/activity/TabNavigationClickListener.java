package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.jxzyyy.R;

/**
 * Bottom tab bar handler that brings the matching main screen to the front.
 */
public final class TabNavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    protected TabNavigationClickListener(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.linear1) {
            Intent localObject = new Intent(this.activity, IndexActivity.class);
            // An open instance is reused and not stacked again.
            localObject.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(localObject);
        } else if (paramView.getId() == R.id.linear2) {
            Intent localObject = new Intent(this.activity, IndexHospitalManagerActivity.class);
            localObject.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(localObject);
        } else if (paramView.getId() == R.id.linear3) {
            Intent localObject = new Intent(this.activity, MyServiceActivity.class);
            localObject.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(localObject);
        } else if (paramView.getId() == R.id.linear4) {
            Intent localObject = new Intent(this.activity, MoreActivity.class);
            localObject.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(localObject);
        }
    }
}

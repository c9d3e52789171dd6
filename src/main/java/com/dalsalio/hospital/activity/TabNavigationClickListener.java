/*
 * Navigation handler for activities extending BaseActivity. The clicked view's id picks one of
 * four screens, which is started with the reorder-to-front flag; any other id does nothing.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;

import com.dalsalio.jxzyyy.R;

public final class TabNavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    /**
     * The class is final and the constructor is protected, so only code in this package can create
     * an instance.
     */
    protected TabNavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ids are compared in order from linear1 to linear4. A click on linear3, for example,
        // fails the first two checks and opens MyServiceActivity.
        if (view.getId() == R.id.linear1) {
            Intent intent = new Intent(this.activity, IndexActivity.class);
            // An open instance is reused and not stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
        } else if (view.getId() == R.id.linear2) {
            Intent intent = new Intent(this.activity, IndexHospitalManagerActivity.class);
            // Same reuse of an already open instance as for the index screen above.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
        } else if (view.getId() == R.id.linear3) {
            Intent intent = new Intent(this.activity, MyServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
        } else if (view.getId() == R.id.linear4) {
            Intent intent = new Intent(this.activity, MoreActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.activity.startActivity(intent);
        }
    }
}

package com.dalsalio.hospital.activity;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * A TabActivity whose getTabHost() is the layout's android:id/tabhost, as on Android (Robolectric's
 * own shadow answers a TabHost of its own, which the app's screens can't cast to their AnimationTabHost).
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {
    @RealObject
    private TabActivity realActivity;

    @Implementation
    protected TabHost getTabHost() {
        // Null unless the layout holds android:id/tabhost.
        return (TabHost) realActivity.findViewById(android.R.id.tabhost);
    }
}

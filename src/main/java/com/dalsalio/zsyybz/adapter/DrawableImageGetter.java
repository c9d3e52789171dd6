/*
 * Resolves an Html image source to a drawable by parsing it as a resource id and loading it
 * through the report adapter's context. Its bounds are set to its intrinsic size.
 */
package com.dalsalio.zsyybz.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class DrawableImageGetter implements Html.ImageGetter {
    final CheckReportAdapter adapter;

    DrawableImageGetter(CheckReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // A non-numeric source throws NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable d = adapter.context.getResources().getDrawable(id);
        // Without bounds the drawable would keep its default zero-size rectangle and draw nothing.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}

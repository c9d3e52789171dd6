/*
 * Click handler for an option's text. It sends the adapter's Handler a Message with what 1 and the
 * row's position under "selIndex", leaving the selection to the receiver.
 */
package com.dalsalio.zsyybz.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class OptionTextClickListener implements View.OnClickListener {

    OptionTextClickListener(OptionAdapter adapter, int pos) {
        this.pos = pos;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Message msg = new Message();
        msg.setData(new Bundle());
        msg.getData().putInt("selIndex", pos);
        msg.what = 1;
        adapter.handler.sendMessage(msg);
    }

    final OptionAdapter adapter;
    private final int pos;
}

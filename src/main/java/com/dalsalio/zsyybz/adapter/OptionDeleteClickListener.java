/*
 * Click handler for an option's delete icon. It sends the adapter's Handler a Message with what 2
 * and the row's position under "delIndex", leaving the removal to the receiver.
 */
package com.dalsalio.zsyybz.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class OptionDeleteClickListener implements View.OnClickListener {

    OptionDeleteClickListener(OptionAdapter adapter, int pos) {
        this.pos = pos;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Message msg = new Message();
        msg.setData(new Bundle());
        msg.getData().putInt("delIndex", pos);
        msg.what = 2;
        adapter.handler.sendMessage(msg);
    }

    final OptionAdapter adapter;
    private final int pos;
}

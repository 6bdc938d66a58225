/*
 * Receives the broadcasts that LsaioManager registers it for and branches on the intent action:
 * the transfer action and three further actions named ext1, ext2 and ext3.
 */
package com.jaltabex.lsaio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TransferMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // equals is called on the constant, so a null action matches no branch.
        if ("com.elbebex.push.action.TRANSFER".equals(action)) {
            // Transfer messages are not handled here.
        } else if ("ext1".equals(action)) {
            intent.getStringExtra("push_msg");
        } else if ("ext2".equals(action)) {
            intent.getStringExtra("push_msg");
        } else if ("ext3".equals(action)) {
            intent.getStringExtra("push_msg");
        }
    }
}

package com.ixvimex.androidplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Part of the billing stand-in (see IabHelper): tells its listener of each broadcast it gets. */
public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener listener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.receivedBroadcast();
    }
}

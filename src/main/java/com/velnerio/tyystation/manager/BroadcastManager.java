/*
 * Keeps at most one receiver per action in a static map shared by all instances, so register and
 * unregister still match up across the new object getInstance returns on every call.
 */
package com.velnerio.tyystation.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts (LocalBroadcastManager), one receiver per action.
 */
public class BroadcastManager {

    private static final Map<String, BroadcastReceiver> RECEIVERS = new HashMap<>();
    private final Context mContext;

    private BroadcastManager(Context context) {
        // The application context keeps no reference to an activity a caller passes in.
        mContext = context.getApplicationContext();
    }

    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(context);
    }

    /**
     * Registers receiver for action, replacing an earlier receiver of the same action.
     */
    public void register(String action, BroadcastReceiver receiver) {
        unregister(action);
        RECEIVERS.put(action, receiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Does nothing when no receiver is stored for the action, so a second call is harmless.
     */
    public void unregister(String action) {
        BroadcastReceiver receiver = RECEIVERS.remove(action);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
    }
}

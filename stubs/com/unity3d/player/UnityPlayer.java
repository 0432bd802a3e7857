package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: a message sent to the game is written as a log line under the tag
 * "UnityPlayer" ("object.method(message)"), where the example and the tests read it.
 */
public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}

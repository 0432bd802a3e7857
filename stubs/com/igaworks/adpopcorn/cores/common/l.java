package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: writes one Android log line at the given level
 * (2 verbose, 3 debug, 4 info, 5 warn, 6 error, as android.util.Log numbers them).
 */
public class l {
    public static void a(Context context, String tag, String message, int level) {
        Log.println(level, tag, message);
    }
}

/*
 * Sends debug and info messages to android.util.Log only while one process-wide flag is set; the
 * flag starts false, so nothing is logged until setDebuggable(true) is called.
 */
package com.norrolix.log;

import android.util.Log;

/**
 * android.util.Log while debuggable, silent otherwise.
 */
public class MyLog {
    private static boolean debuggable = false;

    public static void setDebuggable(boolean isDebuggable) {
        debuggable = isDebuggable;
    }

    public static void d(String tag, String message) {
        if (debuggable) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (debuggable) {
            Log.i(tag, message);
        }
    }
}

package com.millennialmedia;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Millennial Media ad SDK.
 */
public class MMSDK {
    /**
     * Never throws here, unlike the Millennial Media SDK.
     */
    public static void initialize(Application application) throws MMException {
        Log.d("MMSDK", "initialize " + application);
    }
}

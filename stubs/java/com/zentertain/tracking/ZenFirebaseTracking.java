package com.zentertain.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's Firebase tracker.
 */
public class ZenFirebaseTracking implements ITrackingProvider {
    public ZenFirebaseTracking(Context context) {
        Log.d("ZenFirebaseTracking", "ZenFirebaseTracking " + context);
    }
}

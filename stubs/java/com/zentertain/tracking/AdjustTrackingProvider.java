package com.zentertain.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the maker's Adjust tracker.
 */
public class AdjustTrackingProvider implements ITrackingProvider {
    public AdjustTrackingProvider(Context context, Map<String, String> eventTokens) {
        Log.d("AdjustTrackingProvider", "AdjustTrackingProvider " + context + " " + eventTokens);
    }
}

/*
 * Declares three static native calls with no Java bodies; calling one before its library is loaded
 * throws UnsatisfiedLinkError.
 */
package com.norrolix.jni;

import android.app.Activity;

/**
 * Calls into the native game library, which BaseMain loads.
 */
public class WTCJNIBridge {
    public static native void initialize(Activity activity);

    public static native void openAppByRewardKey(String rewardKey);

    public static native void setUrlParameters(String json);
}

package com.zentertain.zensdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zentertain.paymentsmall.ZenPaymentChannelManagerConfig;
import com.zentertain.social.ZenSocialSDKAdapter;
import com.zentertain.tracking.ITrackingProvider;

import java.util.List;

/**
 * Stand-in for the maker's SDK. Each call only logs its name and arguments (tag "ZenSDK").
 */
public class ZenSDK {
    private static final String TAG = "ZenSDK";

    public static void Initialize(Activity activity, Context context, ZenGameListener listener) {
        Log.d(TAG, "Initialize " + activity + " " + context + " " + listener);
    }

    public static void AddTrackingProviders(List<ITrackingProvider> providers) {
        Log.d(TAG, "AddTrackingProviders " + providers);
    }

    public static void AddPaymentChannelsFromConfig(ZenPaymentChannelManagerConfig config) {
        Log.d(TAG, "AddPaymentChannelsFromConfig " + config);
    }

    public static void AddSocialManagers(List<ZenSocialSDKAdapter> adapters) {
        Log.d(TAG, "AddSocialManagers " + adapters);
    }

    public static void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate " + savedInstanceState);
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
    }

    public static void onDestory() {
        Log.d(TAG, "onDestory");
    }

    public static void onBackPressed() {
        Log.d(TAG, "onBackPressed");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void SendJsEvent(String event, String json) {
        Log.d(TAG, "SendJsEvent " + event + " " + json);
    }
}

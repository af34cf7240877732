package com.zentertain.social.facebook;

import android.app.Activity;
import android.util.Log;

import com.zentertain.social.ZenSocialSDKAdapter;

/**
 * Stand-in for the maker's Facebook adapter.
 */
public class ZenSocialSDKFacebook implements ZenSocialSDKAdapter {
    @Override
    public void init(Object config, Activity activity) {
        Log.d("ZenSocialSDKFacebook", "init " + config + " " + activity);
    }
}

package com.zentertain.social;

import android.app.Activity;

/**
 * Stand-in for the maker's social SDK: a social network that ZenSDK manages.
 */
public interface ZenSocialSDKAdapter {
    void init(Object config, Activity activity);
}

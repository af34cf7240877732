package com.zentertain.social.facebook;

/**
 * Stand-in for the maker's Facebook adapter config.
 */
public class ZenSocialSDKAdapterConfigFacebook {
}

package com.zentertain.tracking;

/**
 * Stand-in for the maker's tracking SDK: a tracker that ZenSDK takes.
 */
public interface ITrackingProvider {
}

package com.zentertain.paymentsmall;

/**
 * Stand-in for the maker's payment SDK: the payment channel config that ZenSDK takes.
 */
public class ZenPaymentChannelManagerConfig {
}

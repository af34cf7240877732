/*
 * The game activity takes all of its set-up from BaseMain. It supplies only its payment config and
 * a "not Amazon" answer, and it publishes itself in the static app field.
 */
package com.zentertain.yummy;

import android.os.Bundle;

import com.norrolix.BaseMain;
import com.zentertain.paymentsmall.ZenPaymentChannelManagerConfig;

/**
 * The game activity, launched by Android. ZNativeUtil acts on app.
 */
public class Main extends BaseMain {
    public static Main app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before BaseMain's set-up runs, so the calls it makes can already reach this activity.
        app = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ZenPaymentChannelManagerConfig CreateZenPaymentChannelManagerConfig() {
        // A new default config on every call; MainTest sees it arrive at ZenSDK's
        // AddPaymentChannelsFromConfig during start-up.
        return new ZenPaymentChannelManagerConfig();
    }

    @Override
    public boolean isAmazon() {
        return false;
    }
}

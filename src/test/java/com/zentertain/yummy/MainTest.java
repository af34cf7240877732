/*
 * Robolectric test of a plain launch of Main. It checks that Main is published as Main.app and as
 * BaseMain's instance, that the screen stays on, and the exact order of SDK set-up seen in the
 * logs: Adjust first, then ZenSDK initialise, trackers, payment config, social adapters and
 * lifecycle calls, and finally the game's initialize. logs is shared with the other tests, which
 * index into the same lists.
 */
package com.zentertain.yummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.norrolix.BaseMain;
import com.norrolix.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Only the messages, in the order logged, so tests can compare lists and pick entries by
     * index.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsTheGameAndTheSdk() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertSame(main, Main.app);
        assertSame(main, BaseMain.getInstance());
        // A bit test, since the window may carry other flags as well.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The Adjust tracker gets the activity as its context, together with
        // Config.adjustEventTokens.
        assertEquals("AdjustTrackingProvider " + main + " " + Config.adjustEventTokens, logs("AdjustTrackingProvider").get(0));
        List<String> sdk = logs("ZenSDK");
        // The activity acts as activity, context and game listener all at once.
        assertEquals("Initialize " + main + " " + main + " " + main, sdk.get(0));
        // Adjust comes before Firebase; each \w+ matches the hash in a default toString.
        assertTrue(sdk.get(1).matches("AddTrackingProviders \\[.*AdjustTrackingProvider@\\w+, .*ZenFirebaseTracking@\\w+]"));
        assertTrue(sdk.get(2).startsWith("AddPaymentChannelsFromConfig com.zentertain.paymentsmall.ZenPaymentChannelManagerConfig@"));
        assertTrue(sdk.get(3).matches("AddSocialManagers \\[.*ZenSocialSDKFacebook@\\w+]"));
        // Lifecycle calls follow set-up, with a null saved state on a fresh launch.
        assertEquals(List.of("onCreate null", "onStart", "onResume"), sdk.subList(4, 7));
        // With no link or extras, initialize is the only call that reaches the game.
        assertEquals(List.of("initialize " + main), logs("game"));
    }
}

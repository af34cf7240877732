/*
 * One Robolectric test of the token path. Facebook's SDK is initialised through its provider, then
 * the instance id service is started with the token event. The test checks that the token Firebase
 * returns is the one Facebook's AppEventsLogger now holds as the push registration id.
 */
package com.norrolix.remotenotification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {
    @Test
    public void tokenRefreshGivesTheTokenToFacebook() throws Exception {
        // Android starts the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class);

        // Starting with this action is what makes the service base call onTokenRefresh.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);

        // A private static method, hence reflection and a null target in invoke.
        Method registrationId = AppEventsLogger.class.getDeclaredMethod("getPushNotificationsRegistrationId");
        registrationId.setAccessible(true);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registrationId.invoke(null));
    }
}

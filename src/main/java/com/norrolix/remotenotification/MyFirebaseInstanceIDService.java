package com.norrolix.remotenotification;

import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyInstanceIDListenerService";

    /**
     * Called if InstanceID token is updated. Passes the new token on to the
     * Facebook app events logger for push notifications.
     */

    @Override
    public void onTokenRefresh() {
        try {
            // Get updated InstanceID token.
            synchronized (this) {
                // Runs under this instance's lock, so overlapping refreshes fetch and forward one
                // at a time.
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                // Logs only whether a token arrived, never the token value itself.
                Log.d(TAG, "Refreshed token received: " + (refreshedToken != null));
                // A null token is not forwarded, so the logger keeps its previous registration id.
                if (refreshedToken != null) {
                    AppEventsLogger.setPushNotificationsRegistrationId(refreshedToken);
                }
            }
        } catch (Exception e) {
            // just log errors instead of crashing the app
            Log.e(TAG, "Failed to complete token refresh", e);
        }
    }
}

package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for Firebase's token service: started with the INSTANCE_ID_EVENT action, it calls
 * onTokenRefresh.
 */
public class FirebaseInstanceIdService extends Service {
    private static final String TAG = "FirebaseInstanceIdService";

    public void onTokenRefresh() {
        Log.d(TAG, "onTokenRefresh");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand " + intent + " " + flags + " " + startId);
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's activity. There is no GL thread here, so work for it runs on
 * the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private static Context sContext = null;

    public static Context getContext() {
        Log.d(TAG, "getContext");
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate " + savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        Log.d(TAG, "runOnGLThread " + runnable);
        runOnUiThread(runnable);
    }
}

package org.cocos2dx.lib;

import android.os.Process;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's helper.
 */
public class Cocos2dxHelper {
    public static void terminateProcess() {
        Log.d("Cocos2dxHelper", "terminateProcess");
        Process.killProcess(Process.myPid());
    }
}

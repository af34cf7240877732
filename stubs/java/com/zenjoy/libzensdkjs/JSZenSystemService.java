package com.zenjoy.libzensdkjs;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's SDK script bridge.
 */
public class JSZenSystemService {
    public static void init(Activity activity) {
        Log.d("JSZenSystemService", "init " + activity);
    }
}

/*
 * Writes debug and error messages to the Android log under one shared tag.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

public class FMLog {

    private static final String TAG = "FMLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}

package com.quicksdk.ex;

import android.util.Log;

/** Part of the QuickSDK framework stand-in (stubs/): logs a throwable with its stack trace. */
public class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        Log.e("ExUtils", Log.getStackTraceString(throwable));
    }
}

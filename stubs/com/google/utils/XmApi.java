package com.google.utils;

import android.app.Activity;

/**
 * Stand-in for an unknown third-party SDK of which only the four lifecycle calls are used: each
 * is a plain no-op.
 */
public final class XmApi {
    public static void onCreate(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onDestroy(Activity activity) {}
}

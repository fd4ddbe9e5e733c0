package com.evvolia.util;

import android.app.Activity;

public class MoreManager {

    /**
     * Static, so the last init wins. It stays null until init runs.
     */
    public static Activity activity = null;

    /**
     * Native entry point of the more-games screen. more_view_orient takes CrossManager's
     * NOTI_ORIENT constants.
     */
    static public native int NativeMoreSet(String base_url, String extension, String app_ID, int more_view_orient);

    /**
     * The more-games twin of CrossManager.init: keeps the activity and hands the settings and
     * the current app's ID to native code.
     */
    public void init(Activity _activity, String osname, String imgextname, int orient) {

        // Set before the native call, which reads the package name from it.
        activity = _activity;

        NativeMoreSet(osname, imgextname, activity.getPackageName(), orient);
    }
}

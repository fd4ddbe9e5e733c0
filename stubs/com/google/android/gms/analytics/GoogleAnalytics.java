package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for the analytics service: hands out trackers whose hits are written to the log. */
public final class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        // This is not a singleton, unlike the real getInstance.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** A tracker set up by a configuration resource is named by that resource's id. */
    public Tracker newTracker(int configResId) {
        return new Tracker("0x" + Integer.toHexString(configResId));
    }
}

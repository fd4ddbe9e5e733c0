package com.google.android.gms.ads;

/** Stand-in for an ad request: the ad stand-ins load at once and need nothing from it. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

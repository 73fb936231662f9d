/*
 * Stand-in for the ad SDK's AdListener: the two events that the app overrides, doing nothing by
 * default.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

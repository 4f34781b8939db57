// Stand-in for the Google Mobile Ads SDK's AdListener: callers override the callbacks they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

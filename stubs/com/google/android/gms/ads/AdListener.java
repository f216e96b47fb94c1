// Stand-in for Google Mobile Ads, which no registry here serves: the callbacks of a banner.
package com.google.android.gms.ads;

public abstract class AdListener {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

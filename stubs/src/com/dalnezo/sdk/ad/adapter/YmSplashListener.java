/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.ad.adapter;

public interface YmSplashListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onError(String errorCode, String errorMsg);

    void onAdDismissed();
}

/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.ad.adapter;

public interface YmNativeSplashAdListener {
    void onClicked();

    void onClosed();

    void onShow();

    void onError(int errCode, String errMsg);
}

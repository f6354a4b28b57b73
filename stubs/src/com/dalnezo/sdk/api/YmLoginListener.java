/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.api;

public interface YmLoginListener {
    void onSuccess(YmAccountInfo result);

    void onFailed(int errCode, String errMsg);
}

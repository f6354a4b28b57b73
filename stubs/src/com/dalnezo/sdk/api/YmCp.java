/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.api;

public enum YmCp {
    YM
}

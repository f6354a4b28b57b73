/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.api;

/** The account that login() signs in; the stand-in only signs in guests. */
public class YmAccountInfo {
    final String name;

    YmAccountInfo(String name) {
        this.name = name;
    }
}

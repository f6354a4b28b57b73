/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.api;

/** What initPlatformAdSdk keeps as the SDK's state. */
public class YmInitParam {
    boolean enableLog;
    int screenOrientation;
    boolean enableAdManager;
    String appId;
    String appKey;
    String gameCp;

    public static class Builder {
        private final YmInitParam param = new YmInitParam();

        public Builder setEnableLog(boolean enableLog) {
            param.enableLog = enableLog;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            param.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setEnableAdManager(boolean enableAdManager) {
            param.enableAdManager = enableAdManager;
            return this;
        }

        public Builder setAppId(String appId) {
            param.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            param.appKey = appKey;
            return this;
        }

        public Builder setGameCp(String gameCp) {
            param.gameCp = gameCp;
            return this;
        }

        public YmInitParam build() {
            return param;
        }
    }
}

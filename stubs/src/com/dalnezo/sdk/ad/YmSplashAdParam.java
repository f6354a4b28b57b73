/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.ad;

import java.util.List;

/** What showNativeSplashAd shows: the house ad is made from the icon, title and description. */
public class YmSplashAdParam {
    private int screenOrientation;
    private int fetchTimeout;
    private int icon;
    private String title;
    private String desc;
    private List<String> adPosIds;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getAdPosIds() {
        return adPosIds;
    }

    public static class Builder {
        private final YmSplashAdParam param = new YmSplashAdParam();

        public Builder setScreenOrientation(int screenOrientation) {
            param.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            param.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setIcon(int icon) {
            param.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            param.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            param.desc = desc;
            return this;
        }

        public Builder setAdPosIds(List<String> adPosIds) {
            param.adPosIds = adPosIds;
            return this;
        }

        public YmSplashAdParam build() {
            return param;
        }
    }
}

/*
 * Holds the fixed settings that startup and ad code read, grouped into nested interfaces whose
 * fields are implicitly public static final. UnionParam feeds YmInitParam when the ad SDK is
 * initialised, and DefaultConfigValue supplies the next activity's class name, which
 * SplashActivity resolves by reflection. ConfigureKey names the SettingSp entries, and AdsParam
 * holds ad position ids and splash-ad metadata. GAME_CP is computed from the YmCp enum when the
 * interface is initialised, so unlike the literal fields it is not a compile-time constant.
 */
package com.dalnezo;

import android.content.pm.ActivityInfo;

import com.dalnezo.sdk.api.YmCp;

/**
 * 项目配置参数
 */
public class Config {

    //融合参数
    public interface UnionParam {
        // 游戏厂商
        String GAME_CP = YmCp.YM.name();
        // 渠道id
        String APP_ID = "YOUR_APP_ID";
        // 渠道秘钥
        String APP_KEY = "YOUR_APP_KEY";
        // 横竖屏
        int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 是否开启广告管理模式
        boolean ENABLE_AD_MANAGER = true;
        // 是否打印广告日志
        boolean ENABLE_LOG = true;
    }
    // 默认的配置
    public interface DefaultConfigValue{
        // 服务器域名
        String SERVER_URL = "http://www.studio.example";
        // 协议目录
        String SERVER_AGREEMENT_FOLDER = "agreement";
        //跳转首个Activity
        String NEXT_CLASS = "com.dalnezo.activity.splash.SplashLogoActivity";
        //场景广告--广告显示大开关
        boolean SCENE_INTERSTITIAL_SHOW = false;
        //场景广告--广告停留时间/s,一次弹窗停留的时间，<=0-无限
        int SCENE_INTERSTITIAL_STAY_TIME = 180;
        //场景广告--广告间隔显示时间/s
        int SCENE_INTERSTITIAL_TASK_SHOW_TIME = 30;
        //场景广告--广告延迟弹窗时间
        int SCENE_INTERSTITIAL_DELAY_SHOW_TIME = 500;
        //场景广告--banner 间隔/s
        int SCENE_BANNER_REFRESH_INTERVAL_TIME = 0;
        //场景广告--悬浮 间隔/s
        int SCENE_FLOAT_ICON_REFRESH_INTERVAL_TIME = 0;
        //场景广告--悬浮 延迟
        int SCENE_FLOAT_ICON_DELAY_SHOW_TIME = 0;
    }

    // SettingSp 里面的key
    public interface ConfigureKey {
        /**
         * These strings are lookup keys in SettingSp, so renaming one makes values saved under the
         * old key unreachable.
         */
        String IS_AGREE_PROTOCOL = "is_agree_protocol";
        String IS_LOGIN = "is_login";
        /**
         * SplashActivity writes System.currentTimeMillis() here when the native splash ad closes,
         * so the stored value is epoch milliseconds.
         */
        String SPLASH_CLOSE_TIME_MILLIS = "splash_close_time_millis";
        String BANNER_CLOSE_TIME_MILLIS = "banner_close_time_millis";
        String INTERSTITIAL_SHOW_TIME_MILLIS = "interstitial_show_time_millis";
        String INTERSTITIAL_CLOSE_TIME_MILLIS = "interstitial_close_time_millis";
        //场景广告--广告显示大开关
        String SCENE_INTERSTITIAL_SHOW = "scene_interstitial_show";
        //场景广告--广告停留时间/s,一次弹窗停留的时间，<=0-无限
        String SCENE_INTERSTITIAL_STAY_TIME = "scene_interstitial_stay_time";
        //场景广告--广告间隔显示时间/s
        String SCENE_INTERSTITIAL_TASK_SHOW_TIME = "scene_interstitial_task_show_time";
        //场景广告--广告延迟弹窗时间
        String SCENE_INTERSTITIAL_DELAY_SHOW_TIME = "scene_interstitial_delay_show_time";
        //场景广告--banner 间隔/s
        String SCENE_BANNER_REFRESH_INTERVAL_TIME = "scene_banner_refresh_interval_time";
        //场景广告--悬浮 间隔/s
        String SCENE_FLOAT_ICON_REFRESH_INTERVAL_TIME = "scene_float_icon_refresh_interval_time";
        //场景广告--悬浮 延迟
        String SCENE_FLOAT_ICON_DELAY_SHOW_TIME = "scene_float_icon_delay_show_time";
    }

    // 广告参数
    public interface AdsParam{
        //开屏广告位
        String SPLASH_POS_ID = "cfbd3424c0f34d416445cd423d908a55";
        // 原生广告--全屏插屏广告位
        String FULL_SCREEN_INTERSTITIAL_POS_ID = "23d197301152b2e0a8679a0aaea7641e";
        // 原生广告--插屏广告位
        String INTERSTITIAL_POS_ID = "6136ab709bbdb4576ca5ec768b226b66";
        // 原生广告--激励视频广告位
        String REWARD_VIDEO_POS_ID = "526940a5d8ee687710e153e75c072c6d";
        // Banner广告位
        String BANNER_POS_ID = "2c01f9c7b2ae1de032d39c20c085a1b6";

        // 原生广告位图广告位
        String NATIVE_TEMPLATE_BANNER_POS_ID_1 = "5aa8ae16bb12a8b7aa88d01c49e7e7b4";
        String NATIVE_TEMPLATE_BANNER_POS_ID_2 = "";
        String NATIVE_TEMPLATE_BANNER_POS_ID_3 = "";

        // 原生广告--Feed流插屏广告位
        String NATIVE_FEED_INTERSTITIAL_POS_ID_1 = "226b71dcd6b24caf2efaac984e07390e";
        String NATIVE_FEED_INTERSTITIAL_POS_ID_2 = "05b0b50f642fa61d0d854c2ea0a7f1bd";
        // 原生插屏广告--开屏广告
        String SPLASH_NATIVE_POS_ID_1 = "3e96478daab2e4f750438ca3734c7c3c";
        /**
         * SplashActivity adds the two splash ids to one list in the order _1 then _2 and passes it
         * to YmSplashAdParam.setAdPosIds.
         */
        String SPLASH_NATIVE_POS_ID_2 = "2c284a2d0487666a907fea1c0f16becd";

        // 广告相关参数
        int FETCH_TIME_OUT = 3 * 1000;              // 广告加载超时时间(毫秒)
        /**
         * The timeout above works out to 3000 ms and is used both as setFetchTimeout and as the
         * showSplashAd timeout. The title and description below go to the splash param builder
         * together with R.mipmap.app_icon.
         */
        String APP_TITLE = "超级英雄大冒险";          // 库存应用的名字
        /**
         * Currently identical to APP_TITLE; both are passed separately to the builder.
         */
        String APP_DESC = "超级英雄大冒险";           // 库存应用的介绍
    }
}

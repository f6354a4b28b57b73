/*
 * Answers questions about the SDK state that the app keeps in SettingSp.
 */
package com.dalnezo.common.utils;

import com.dalnezo.Config;

public class SDKUtils {

    /**
     * 是否已同意用户协议
     */
    public static boolean isUserAgreeAgreement() {
        return SettingSp.getInstance().getBooleanValue(Config.ConfigureKey.IS_AGREE_PROTOCOL, false);
    }
}

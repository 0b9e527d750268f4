package com.symetra.xiaomouglasses.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Gives the app one place to reach the Pangle ad manager.
 */
public final class TTAdManagerHolder {
    private TTAdManagerHolder() {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

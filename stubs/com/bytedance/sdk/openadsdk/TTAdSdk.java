// Stand-in for the Ocean Engine ad SDK: no registry serves it, so loads and shows are answered here at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

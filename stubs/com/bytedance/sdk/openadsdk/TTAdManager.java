// Stand-in for the Ocean Engine ad SDK: no registry serves it, so loads and shows are answered here at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

/*
 * Callbacks through which the game hears how a full-screen video ad loads, caches, fails, shows,
 * is clicked, completes and closes.
 */
package com.sina.oceanengine.sdk.intef;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// 全屏视频回调，由游戏实现
public interface FullScreenAdListener {

    void onError(int code, String message);

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();
}

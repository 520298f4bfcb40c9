/*
 * Callbacks through which the game follows a reward video ad from load or error to show, click,
 * playback end or failure, close, and reward verification.
 */
package com.sina.oceanengine.sdk.intef;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

// 激励视频回调，由游戏实现
public interface RewardAdListener {

    void onError(int code, String message);

    void onRewardVideoAd(TTRewardVideoAd ad);

    void onRewardVideoCache();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
}

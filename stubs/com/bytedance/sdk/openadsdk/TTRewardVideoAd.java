// Stand-in for the Ocean Engine ad SDK: no registry serves it, so loads and shows are answered here at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    private final AdSlot adSlot;
    private RewardAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    // 替身的广告都不是下载类
    public int getInteractionType() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    // 替身里没有应用下载，只保存监听
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    // 视频立即播完，按加载时的奖励发放后关闭
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        if (interactionListener == null)
            return;
        interactionListener.onAdShow();
        interactionListener.onVideoComplete();
        // Verification is always true here, whereas the real SDK reports its own check's result,
        // which can be false.
        interactionListener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
        interactionListener.onAdClose();
    }
}

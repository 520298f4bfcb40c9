// Stand-in for the Ocean Engine ad SDK: no registry serves it, so loads and shows are answered here at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    // 替身里没有应用下载，只保存监听
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    // 视频立即播完并关闭
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        if (interactionListener == null)
            return;
        interactionListener.onAdShow();
        interactionListener.onVideoComplete();
        interactionListener.onAdClose();
    }
}

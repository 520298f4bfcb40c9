// Stand-in for the Ocean Engine ad SDK: no registry serves it, so loads and shows are answered here at once.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * Calls back at once on the calling thread, with error code -1 for any failure, whereas the
     * real SDK loads over the network and answers later.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String error = check(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = check(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
        listener.onRewardVideoCached();
    }

    private static String check(AdSlot adSlot) {
        if (TTAdSdk.config == null)
            return "TTAdSdk is not initialised";
        if (adSlot.codeId == null || adSlot.codeId.isEmpty())
            return "code id is empty";
        return null;
    }
}

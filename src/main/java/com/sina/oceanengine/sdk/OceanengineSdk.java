/*
 * Wraps the TTAdSdk ad library for a Cocos2d-x game, loading and showing full-screen and rewarded
 * video ads and relaying their events to listeners and the JS layer. One shared instance holds the
 * ad loader, the most recently loaded ad of each kind, and a flag per kind that turns true once
 * that ad's video is cached. A show call only plays an ad after the load callback has stored it
 * and the cache callback has set its flag. The show call then drops the ad, so each later show
 * needs a fresh load. When no ad is ready, the show methods display a toast and call failLoad on
 * the JS adPrefab component.
 */
package com.sina.oceanengine.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sina.oceanengine.sdk.intef.FullScreenAdListener;
import com.sina.oceanengine.sdk.intef.RewardAdListener;
import com.sina.oceanengine.sdk.utils.LogUtils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class OceanengineSdk {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OceanengineSdk instance;
    private Context mContext;
    /**
     * Shared by both load methods and created lazily from whichever Activity first requests an ad;
     * later requests reuse it even if they pass a different Activity.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Holds the last full-screen ad delivered by onFullScreenVideoAdLoad until showFullScreenAd
     * plays it and sets it back to null.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private FullScreenAdListener fullScreenAdListener;
    private TTRewardVideoAd mttRewardVideoAd;
    private RewardAdListener rewardAdListener;
    /**
     * Turns true only in onFullScreenVideoCached and is cleared whenever a new ad is delivered, so
     * a show waits for the newest ad's video to be cached.
     */
    private boolean isFullScreenLoad = false;
    private boolean mHasShowDownloadActive = false;
    /**
     * Same role as isFullScreenLoad for the rewarded ad, set by onRewardVideoCached and cleared by
     * onRewardVideoAdLoad.
     */
    private boolean isRewardLoaded = false;
    private boolean isInit;


    /**
     * The context from the first call is kept; later calls return the same object and ignore their
     * argument.
     */
    public static OceanengineSdk getInstance(Context context) {
        if (instance == null)
            instance = new OceanengineSdk(context);
        return instance;
    }


    // 初始化sdk，appId、appName取自资源文件
    public void initSDK(boolean isDebugAd) {
        // The app id and app name are read from the string resources app_id and appName, and
        // isDebugAd only switches the library's own logging.
        TTAdSdk.init(mContext, new TTAdConfig.Builder()
                // 广告平台申请的appId
                .appId(mContext.getResources().getString(R.string.app_id))
                // 使用TextureView控件播放视频
                .useTextureView(true)
                // 应用名称
                .appName(mContext.getResources().getString(R.string.appName))
                // 设置落地页主题
                .titleBarTheme(1)
                // 允许显示通知
                .allowShowNotify(true)
                // 允许在屏幕锁屏时展示广告
                .allowShowPageWhenScreenLock(true)
                // 测试期间打开，可以看到sdk的log
                .debug(isDebugAd)
                // 允许直接下载的网络状态
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .build());

        isInit = true;
    }

    /**
     * Only stores the context; the ad library is not touched until initSDK.
     */
    public OceanengineSdk(Context context) {
        this.mContext = context;
    }

    // 加载全屏纵向视频，传入code id
    public void loadFullScreenAd(Activity activity, String codeId) {
        // A null check keeps one loader across calls, so the Activity passed here matters only on
        // the first request of either ad kind.
        if (mTTAdNative == null)
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // 创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        // 请求广告，成功后返回ad实体或缓存
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // Errors are forwarded but change no state, so an earlier stored ad and its flag stay
            // as they were.
            @Override
            public void onError(int code, String message) {
                LogUtils.getInstance().e("Callback --> onError: " + code + ", " + message);
                if (fullScreenAdListener != null)
                    fullScreenAdListener.onError(code, message);
            }

            // 请求广告成功后，设置广告交互回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // The outside listener receives the ad before it is stored and before the
                // interaction listener below is attached.
                if (fullScreenAdListener != null)
                    fullScreenAdListener.onFullScreenVideoAdLoad(ad);
                LogUtils.getInstance().e("Callback --> onFullScreenVideoAdLoad");
                mttFullVideoAd = ad;
                // Clearing the flag here blocks showFullScreenAd until this new ad's video reports
                // cached. If the ad loads but the cache callback never arrives, each show falls to
                // the failure branch.
                isFullScreenLoad = false;
                // Each relay reads fullScreenAdListener when the event fires, so a listener set
                // after loading still receives show, click, close and complete events.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.getInstance().e("Callback --> FullVideoAd show");
                        if (fullScreenAdListener != null)
                            fullScreenAdListener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.getInstance().e("Callback --> FullVideoAd bar click");
                        if (fullScreenAdListener != null) {
                            fullScreenAdListener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.getInstance().e("Callback --> FullVideoAd close");
                        if (fullScreenAdListener != null) {
                            fullScreenAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.getInstance().e("Callback --> FullVideoAd complete");
                        if (fullScreenAdListener != null) {
                            fullScreenAdListener.onVideoComplete();
                        }
                    }

                    // Skips are only logged; fullScreenAdListener is not told.
                    @Override
                    public void onSkippedVideo() {
                        LogUtils.getInstance().e("Callback --> FullVideoAd skipped");
                    }
                });

                // Download events for app-install ads are logged with their byte counts and are
                // not forwarded to any listener.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.getInstance().e("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.getInstance().e("Callback --> onFullScreenVideoCached");
                // The flag is set before the listener is told, so a listener that calls
                // showFullScreenAd from this callback finds the ad ready.
                isFullScreenLoad = true;
                if (fullScreenAdListener != null)
                    fullScreenAdListener.onFullScreenVideoCached();
            }
        });
    }


    // 加载激励视频
    public void loadRewardVideoAd(Activity activity, String codeId, String rewardName, int rewardAmount, String userId, String mediaExtra) {
        // Uses the same lazily created loader as loadFullScreenAd.
        if (mTTAdNative == null)
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The caller's reward name, amount, user id and extra string go into the request as given,
        // with no checks on them.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                // 激励视频奖励名称
                .setRewardName(rewardName)
                // 激励视频奖励个数
                .setRewardAmount(rewardAmount)
                // 用户id
                .setUserID(userId)
                // 期望视频的播放方向
                .setOrientation(1)
                // 附加参数
                .setMediaExtra(mediaExtra)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.getInstance().e("onError===" + code + "s==" + message);
                if (rewardAdListener != null)
                    rewardAdListener.onError(code, message);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Reads the interaction type from the delivered ad for the log, before the
                // listener is told.
                LogUtils.getInstance().e("onRewardVideoAdLoad==" + ttRewardVideoAd.getInteractionType());
                if (rewardAdListener != null)
                    rewardAdListener.onRewardVideoAd(ttRewardVideoAd);
                // Clearing the flag keeps showRewardVideoAd from playing this ad until
                // onRewardVideoCached fires for it.
                isRewardLoaded = false;
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.getInstance().e("onAdShow");
                        if (rewardAdListener != null)
                            rewardAdListener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.getInstance().e("onAdVideoBarClick");
                        if (rewardAdListener != null)
                            rewardAdListener.onAdVideoBarClick();
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.getInstance().e("onAdClose");
                        if (rewardAdListener != null)
                            rewardAdListener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.getInstance().e("onVideoComplete");
                        if (rewardAdListener != null)
                            rewardAdListener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.getInstance().e("onVideoError");
                        if (rewardAdListener != null)
                            rewardAdListener.onVideoError();
                    }

                    // The verify flag, amount and name come from the library's callback, not from
                    // the values passed to loadRewardVideoAd, and are relayed unchanged.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        String rewardInfo = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        LogUtils.getInstance().e("onRewardVerify== " + rewardInfo);
                        if (rewardAdListener != null)
                            rewardAdListener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                    }

                    // As with the full-screen ad, a skip is logged and not forwarded.
                    @Override
                    public void onSkippedVideo() {
                        LogUtils.getInstance().e("onSkippedVideo");
                    }
                });

                // This download listener only logs event names, without sizes or file names.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        LogUtils.getInstance().e("onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.getInstance().e("onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.getInstance().e("onInstalled");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.getInstance().e("onRewardVideoCached");
                // The flag is set before notifying, so a show called from the listener succeeds.
                isRewardLoaded = true;
                if (rewardAdListener != null)
                    rewardAdListener.onRewardVideoCache();

            }
        });
    }


    public void onDestroy(Activity activity) {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


    /**
     * Replaces any earlier listener; passing null stops forwarding, because every relay checks for
     * null.
     */
    public void setFullScreenAdListener(FullScreenAdListener fullScreenAdListener) {
        this.fullScreenAdListener = fullScreenAdListener;
    }


    /**
     * Same replace-or-clear behaviour as setFullScreenAdListener, for rewarded-ad events.
     */
    public void setRewardListener(RewardAdListener rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    // 播放全屏视频，未加载完成时通知JS层加载失败
    public void showFullScreenAd(Activity activity) {
        // Both conditions are needed. For example, after onFullScreenVideoAdLoad but before
        // onFullScreenVideoCached the ad is non-null and the flag is false, so the failure branch
        // runs.
        if (mttFullVideoAd != null && isFullScreenLoad) {
            mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Dropping the reference stops the same ad from being shown twice; a second show
            // without a new load fails because the ad is null.
            mttFullVideoAd = null;
        } else {
            Toast.makeText(activity, "当前没有合适广告，稍后再试哦", Toast.LENGTH_LONG).show();

            // evalString is queued on the Cocos GL thread, where the JS engine runs, rather than
            // called on the caller's thread.
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Tells the adPrefab component on Canvas/adNode that the ad failed, passing 2
                    // here where the rewarded path passes 1.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('Canvas/adNode').getComponent('adPrefab').failLoad(2);");
                }
            });
        }
    }

    // 播放激励视频，未加载完成时通知JS层加载失败
    public void showRewardVideoAd(Activity activity) {
        // Uses the same ad-plus-cached check as showFullScreenAd, applied to the rewarded ad and
        // isRewardLoaded.
        if (mttRewardVideoAd != null && isRewardLoaded) {
            mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // After this the rewarded ad must be loaded and cached again before another show can
            // succeed.
            mttRewardVideoAd = null;
        } else {
            Toast.makeText(activity, "当前没有合适广告，稍后再试哦", Toast.LENGTH_LONG).show();

            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the same JS failLoad method as the full-screen path but passes 1.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('Canvas/adNode').getComponent('adPrefab').failLoad(1);");
                }
            });

        }
    }
}

/*
 * Robolectric tests drive the ad wrapper with SDK and Cocos classes that answer synchronously, so
 * each load and show finishes inside the call. One Recorder, set as both listeners, turns every
 * callback into a string so a test can assert the whole sequence. A no-ad answer is read from the
 * latest Toast and from the scripts the JS bridge logs, and download callbacks are reached through
 * reflection.
 */
package com.sina.oceanengine.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sina.oceanengine.sdk.intef.FullScreenAdListener;
import com.sina.oceanengine.sdk.intef.RewardAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OceanengineSdkTest {

    private Activity activity;
    private OceanengineSdk sdk;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // setup() moves the activity from create through resume, so it is a live host for Toasts
        // and ad shows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = OceanengineSdk.getInstance(activity);
        sdk.initSDK(true);
        sdk.setFullScreenAdListener(recorder);
        sdk.setRewardListener(recorder);
    }

    @Test
    public void fullScreenAdLoadsShowsOnceThenTellsTheGameNoAdIsReady() {
        sdk.loadFullScreenAd(activity, "901121375");
        sdk.showFullScreenAd(activity);
        // Load gives load and cached, and show gives show, complete and close, all before each
        // call returns.
        assertEquals(Arrays.asList("load", "cached", "show", "complete", "close"), recorder.events);

        // A second show with no new load is expected to report that no ad is ready rather than
        // replay the one already closed.
        sdk.showFullScreenAd(activity);
        // Full-screen ads report failLoad(2) to the game, and reward ads report failLoad(1).
        assertNoAdToastAndJs("failLoad(2);");
    }

    @Test
    public void rewardAdLoadsShowsWithItsRewardOnceThenTellsTheGameNoAdIsReady() {
        sdk.loadRewardVideoAd(activity, "901121430", "金币", 3, "user1", "extra");
        sdk.showRewardVideoAd(activity);
        // The reward amount 3 and name 金币 given to load come back unchanged in the verify
        // callback, marked as verified.
        assertEquals(Arrays.asList("load", "cached", "show", "complete", "verify true 3 金币", "close"),
                recorder.events);

        sdk.showRewardVideoAd(activity);
        assertNoAdToastAndJs("failLoad(1);");
    }

    @Test
    public void loadWithEmptyCodeIdReachesOnError() {
        sdk.loadFullScreenAd(activity, "");
        sdk.loadRewardVideoAd(activity, "", "金币", 3, "user1", "extra");
        // Each empty id gives exactly one error callback and no load or cached event, so the list
        // holds two entries.
        assertEquals(2, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("error"));
        assertTrue(recorder.events.get(1).startsWith("error"));
    }

    @Test
    public void downloadProgressOfEitherAdIsLogged() throws Exception {
        sdk.loadFullScreenAd(activity, "901121375");
        sdk.loadRewardVideoAd(activity, "901121430", "金币", 3, "user1", "extra");
        // Download callbacks are fired directly on the listener the wrapper set on each ad,
        // because nothing here actually downloads.
        downloadListener(recorder.fullScreenAd).onDownloadPaused(100, 40, "game.apk", "游戏");
        downloadListener(recorder.rewardAd).onInstalled("game.apk", "游戏");

        List<String> logged = logged("OceanengineSdk");
        // The wrapper logs a paused download as total bytes, current bytes, file name and app
        // name, in exactly this format under its own tag.
        assertTrue(logged.contains("onDownloadPaused===totalBytes=100,currBytes=40,fileName=game.apk,appName=游戏"));
        assertTrue(logged.contains("onInstalled"));
    }

    @Test
    public void destroyWithoutExpressAdDoesNothing() {
        // Passes if onDestroy, called with nothing loaded, throws no exception.
        sdk.onDestroy(activity);
    }

    private void assertNoAdToastAndJs(String failLoad) {
        assertEquals("当前没有合适广告，稍后再试哦", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The list must hold exactly this one script, so the earlier load and show must not have
        // sent anything to the JS side.
        assertEquals(Arrays.asList("cc.find('Canvas/adNode').getComponent('adPrefab')." + failLoad),
                logged("Cocos2dxJavascriptJavaBridge"));
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    // 广告SDK下载应用时回调的监听
    private static TTAppDownloadListener downloadListener(Object ad) throws Exception {
        // getDeclaredField looks only at the ad's own class, not its superclasses, and throws
        // NoSuchFieldException if the name is absent.
        Field field = ad.getClass().getDeclaredField("downloadListener");
        field.setAccessible(true);
        return (TTAppDownloadListener) field.get(ad);
    }

    private static class Recorder implements FullScreenAdListener, RewardAdListener {

        final List<String> events = new ArrayList<>();
        /**
         * The last loaded ad of each kind is kept so the download test can reach the listener the
         * wrapper set on it.
         */
        TTFullScreenVideoAd fullScreenAd;
        TTRewardVideoAd rewardAd;

        @Override
        public void onError(int code, String message) {
            events.add("error " + code + " " + message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            fullScreenAd = ad;
            events.add("load");
        }

        @Override
        public void onRewardVideoAd(TTRewardVideoAd ad) {
            rewardAd = ad;
            events.add("load");
        }

        @Override
        public void onFullScreenVideoCached() {
            events.add("cached");
        }

        @Override
        public void onRewardVideoCache() {
            events.add("cached");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdVideoBarClick() {
            events.add("click");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onVideoError() {
            events.add("video error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            events.add("verify " + rewardVerify + " " + rewardAmount + " " + rewardName);
        }
    }
}

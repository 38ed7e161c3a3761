/*
 * Runs the ad SDK end to end under Robolectric. A local BackendServer serves the ad config and
 * logs the SDK's track and call events, and the ads package's placeholder platforms stand in for
 * creatives. Each test first clears the stored policies, inits the SDK and waits until four
 * platforms report started. It then loads an ad place id and compares the listener calls that
 * recorder captures through a dynamic proxy with an expected order. waitFor pumps the main looper
 * in 100 ms steps of simulated time, and tracked and reported look up the server's logged events
 * by name and place id.
 */
package com.ralbevel.ad.sdk;

import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_CSJ;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_KS;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_MINTEGRAL;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_SIGMOB;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_YLH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.application.AdMergeSDKConfig;
import com.ralbevel.ad.sdk.config.AdMergeHolder;
import com.ralbevel.ad.sdk.core.ad.SingleFeedAd;
import com.ralbevel.ad.sdk.core.listener.BannerAdListener;
import com.ralbevel.ad.sdk.core.listener.FeedAdListener;
import com.ralbevel.ad.sdk.core.listener.FullScreenAdListener;
import com.ralbevel.ad.sdk.core.listener.InterstitialAdListener;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.loader.AdLoader;
import com.ralbevel.ad.sdk.core.loader.BannerAdLoader;
import com.ralbevel.ad.sdk.core.loader.FeedAdLoader;
import com.ralbevel.ad.sdk.core.loader.FullScreenAdLoader;
import com.ralbevel.ad.sdk.core.loader.InterstitialAdLoader;
import com.ralbevel.ad.sdk.core.loader.RewardAdLoader;
import com.ralbevel.ad.sdk.core.loader.SplashAdLoader;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.cache.AdPolicyManager;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AdPlaceholder;
import server.AdRoutes;
import server.BackendServer;

/** The ad SDK against the backend stand-in's config server and the platform stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdMergeSDKApp.class)
public class AdMergeSDKTest {
    /**
     * Started once for the whole class. Its URL is put in the runpay.server property before any
     * test inits the SDK, and the property is cleared after the server stops.
     */
    private static BackendServer server;
    /**
     * JUnit builds a new instance for each test method, so this list only holds the callbacks of
     * the init in this test's own initSdk.
     */
    private final List<String> initEvents = new ArrayList<>();
    private Activity activity;
    private LinearLayout container;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("runpay.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("runpay.server");
    }

    @Before
    public void initSdk() {
        for (String key : new String[]{"jo_splash_policy", "jo_reward_policy", "jo_full_screen_policy",
                "jo_interstitial_policy", "jo_banner_policy", "jo_feed_policy"}) {
            // Sets each ad type's stored policy to null so a policy left by an earlier test does
            // not carry into this one.
            AdPolicyManager.getInstance().setPolicy(key, null);
        }
        AdMergeSDK.init(RuntimeEnvironment.getApplication(), new AdMergeSDKConfig.Builder().setAppId(1001).setTest(false).build(),
                new InitCallback() {
                    @Override
                    public void success() {
                        initEvents.add("success");
                    }

                    @Override
                    public void fail(AdPlatformEnum platform, int code, String msg) {
                        initEvents.add("fail " + platform);
                    }
                });
        // Only CSJ, YLH, KS and Mintegral are awaited; Sigmob never starts, so waiting on it too
        // would fail after waitFor's 400 rounds.
        waitFor(() -> AdMergeHolder.isInitSuccess(PLATFORM_CSJ) && AdMergeHolder.isInitSuccess(PLATFORM_YLH)
                && AdMergeHolder.isInitSuccess(PLATFORM_KS) && AdMergeHolder.isInitSuccess(PLATFORM_MINTEGRAL));
        // Splash, banner and overlay ads attach views to this started activity. container is made
        // its content view so the tests can count the views added to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void initStartsOnlyThePlatformsTheMediaHasAccountsOn() {
        // Exactly one success and no fail entries, so leaving a platform out does not count as an
        // init failure.
        assertEquals(Arrays.asList("success"), initEvents);
        // sigmob's app id is "-1": left out quietly, no failure reported
        assertFalse(AdMergeHolder.isInitSuccess(PLATFORM_SIGMOB));
    }

    @Test
    public void splashShowsTheBestScoredAdOfTheFirstGroup() {
        List<String> events = new ArrayList<>();
        // The wait also needs the exposure logged on the server, since that report reaches it
        // separately from the listener calls.
        new SplashAdLoader(activity, 12043, container, 5000, recorder(SplashAdListener.class, events, null)).loadAndShow();
        waitFor(() -> events.contains("onAdDismiss") && tracked("AD_EXPOSURE", 12043) != null);
        // Two onAdLoad calls, one for each ad of the first group, must come before the single
        // onAdShow.
        assertInOrder(events, "onAdLoad", "onAdLoad", "onAdShow", "onAdDismiss");
        assertEquals("PLATFORM_CSJ", tracked("AD_EXPOSURE", 12043).get("platform").getAsString());
        // the lower-scored ad of the group stays pooled
        assertEquals(PLATFORM_YLH, AdPool.getInstance().getBestAd(AdType.SPLASH).getConfig().getPlatform());
        // The shown splash is the only view added to container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void videoAdsRunFromLoadToClose() {
        List<String> reward = new ArrayList<>();
        run(new RewardAdLoader(activity, 12044, recorder(RewardAdListener.class, reward, null)), reward, "onAdDismiss");
        assertInOrder(reward, "onAdLoad", "onAdShow", "onAdComplete", "onReward", "onAdDismiss");
        // The close report is checked with its own wait rather than assumed present when
        // onAdDismiss is heard.
        waitFor(() -> reported("AD_CLOSE", 12044) != null);
        assertEquals("PLATFORM_KS", reported("AD_CLOSE", 12044).get("platform").getAsString());

        List<String> interstitial = new ArrayList<>();
        run(new InterstitialAdLoader(activity, 12045, recorder(InterstitialAdListener.class, interstitial, null)), interstitial, "onAdDismiss");
        // Unlike the reward ad, no onReward is expected here; assertInOrder only checks these
        // names appear in order.
        assertInOrder(interstitial, "onAdLoad", "onAdShow", "onAdComplete", "onAdDismiss");

        List<String> fullScreen = new ArrayList<>();
        run(new FullScreenAdLoader(activity, 12046, recorder(FullScreenAdListener.class, fullScreen, null)), fullScreen, "onAdDismiss");
        assertInOrder(fullScreen, "onAdLoad", "onAdShow", "onAdComplete", "onAdDismiss");
        // the placeholder screens are gone again
        assertEquals(1, ((ViewGroup) container.getParent()).getChildCount());
    }

    @Test
    public void bannerAndFeedShowInTheirContainerUntilClosed() {
        List<String> banner = new ArrayList<>();
        BannerAdLoader bannerLoader = new BannerAdLoader(activity, 12047, container, recorder(BannerAdListener.class, banner, null));
        // Set before loadAndShow; clickClose below needs a view whose content description is
        // AdPlaceholder.CLOSE.
        bannerLoader.setAllowShowCloseBtn(true);
        bannerLoader.loadAndShow();
        waitFor(() -> banner.contains("onAdShow"));
        clickClose(container);
        waitFor(() -> banner.contains("onAdDismiss"));
        assertInOrder(banner, "onAdLoad", "onAdShow", "onAdDismiss");

        List<String> feed = new ArrayList<>();
        List<Object[]> args = new ArrayList<>();
        new FeedAdLoader(activity, 12048, recorder(FeedAdListener.class, feed, args)).loadAndShow();
        waitFor(() -> feed.contains("onAdReadyShow"));
        // recorder adds to feed and args in step, so the index of onAdReadyShow in feed finds its
        // arguments. The first argument is the list of ready ads, and the first ad in it is taken.
        SingleFeedAd ad = ((List<SingleFeedAd>) args.get(feed.indexOf("onAdReadyShow"))[0]).get(0);
        LinearLayout feedList = new LinearLayout(activity);
        // feedList replaces container as the content view. The ad's view is added before render,
        // and the final count of 0 shows that closing removed it again.
        activity.setContentView(feedList);
        feedList.addView(ad.getAdView(activity));
        ad.render(feedList);
        waitFor(() -> feed.contains("onAdShow"));
        clickClose(feedList);
        waitFor(() -> feed.contains("onAdDismiss"));
        assertInOrder(feed, "onAdLoad", "onAdReadyShow", "onAdShow", "onAdDismiss");
        assertEquals(0, feedList.getChildCount());
    }

    @Test
    public void policyMovesToTheNextGroupAndAPlaceWithoutConfigsFails() {
        // group 0 is sigmob (not started), group 1 kuaishou
        List<String> reward = new ArrayList<>();
        // The load error for the unstarted first group reaches the listener first; the fallback
        // group must still run through reward and dismissal.
        run(new RewardAdLoader(activity, 12049, recorder(RewardAdListener.class, reward, null)), reward, "onAdDismiss");
        assertInOrder(reward, "onAdLoadError", "onAdLoad", "onAdShow", "onReward", "onAdDismiss");

        List<String> none = new ArrayList<>();
        // The test waits for the error itself, because no dismissal follows. recorder appends the
        // AdError code, so the list must hold exactly that one entry.
        run(new InterstitialAdLoader(activity, 12050, recorder(InterstitialAdListener.class, none, null)), none, "onAdLoadError");
        assertEquals(Arrays.asList("onAdLoadError " + ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getId()), none);
    }

    // ---------------------------------------------------------------- helpers

    /** loadAndShow, then wait until the loader's listener has heard the event. */
    private static void run(AdLoader<?> loader, List<String> heard, String last) {
        loader.loadAndShow();
        // The match is by prefix, so "onAdLoadError 123" satisfies a wait for "onAdLoadError".
        waitFor(() -> heard.stream().anyMatch(e -> e.startsWith(last)));
    }

    /** A listener of the type that writes each call's name (with an AdError's code) into into, and its arguments into args. */
    private <T> T recorder(Class<T> type, List<String> into, List<Object[]> args) {
        // This plain object answers equals, hashCode and toString for the proxy. Those calls are
        // then not recorded, and hashCode does not get a null for its int result, which would
        // throw.
        Object self = new Object();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(self, a);
            // a is null for a method with no parameters, hence the check before a[0]. Only an
            // AdError first argument adds a code to the name.
            into.add(m.getName() + (a != null && a[0] instanceof AdError ? " " + ((AdError) a[0]).getCode() : ""));
            if (args != null) args.add(a);
            return null;
        }));
    }

    /**
     * Checks that expected occurs within events as an ordered subsequence, matched by prefix.
     * Example: events [onAdLoad, onAdLoad, onAdShow] against (onAdLoad, onAdShow) match the first
     * onAdLoad, skip the second, then match onAdShow, giving i = 2. Other events in between are
     * allowed, and a failure prints the whole list.
     */
    private static void assertInOrder(List<String> events, String... expected) {
        int i = 0;
        for (String e : events) {
            if (i < expected.length && e.startsWith(expected[i])) i++;
        }
        assertEquals(events.toString(), expected.length, i);
    }

    private static void clickClose(View root) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is on content description, so only the × mark of a placeholder is found; the
        // first one found is clicked, and get(0) throws when there is none.
        root.findViewsWithText(found, AdPlaceholder.CLOSE, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    private static JsonObject tracked(String event, long adPlaceId) {
        // "track" and "call" select the two event logs the server keeps: exposures are checked in
        // the first, close reports in the second.
        return find(AdRoutes.events(server, "track"), event, adPlaceId);
    }

    private static JsonObject reported(String event, long adPlaceId) {
        return find(AdRoutes.events(server, "call"), event, adPlaceId);
    }

    private static JsonObject find(List<JsonObject> events, String event, long adPlaceId) {
        for (JsonObject e : events) {
            // Events without an adPlaceId are skipped instead of throwing; the first match wins,
            // and null means none is logged yet.
            if (event.equals(e.get("event").getAsString()) && e.has("adPlaceId") && e.get("adPlaceId").getAsLong() == adPlaceId) return e;
        }
        return null;
    }

    /** Runs the main looper on simulated time (timers, stand-in callbacks) while the server answers. */
    private static void waitFor(BooleanSupplier done) {
        // Each round moves the main looper 100 ms of simulated time and sleeps 5 ms of real time
        // so the server thread can answer. That gives at most 400 rounds, about 40 s simulated and
        // 2 s real, before the final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}

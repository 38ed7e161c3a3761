/*
 * Loads and shows ads for one placement according to a remotely fetched policy made of ordered
 * groups of ad configs. loadAndShow shows the best ad from the shared pool if there is one.
 * Otherwise it advances a stored cursor to the next group, loads that group through the subclass's
 * load(AdConfig) and starts two countdown timers. The per-group WaitTimer polls the pool and moves
 * on to the following group when it times out, while the overall MaxWaitTimer only raises a flag
 * that ends the wait. Ads whose platform failed to initialize are dropped, and the lookup recurses
 * through loadAndShow(AtomicInteger). Policy, cursor and pool live in singletons keyed by per-type
 * strings; the timer flags belong to each instance and are cleared together by cancelAllTimer.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.callback.observer.ResponseObserver;
import com.ralbevel.ad.sdk.config.AdMergeHolder;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.listener.AdListener;
import com.ralbevel.ad.sdk.core.listener.BannerAdListener;
import com.ralbevel.ad.sdk.core.listener.FeedAdListener;
import com.ralbevel.ad.sdk.core.listener.FullScreenAdListener;
import com.ralbevel.ad.sdk.core.listener.InterstitialAdListener;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.model.response.AdPolicy;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.cache.AdCursorStore;
import com.ralbevel.ad.sdk.cache.AdPolicyManager;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.util.ToastUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ralbevel.ad.sdk.model.event.AdEventBuilder.build;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_REQUEST;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_RETURN_FAIL;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_DY;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_INIT_DY_SDK;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_LOAD;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_NO_AD;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_SHOW;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_SHOW_FAILD;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_SHOW_SPLASH_NEED_DELAY;

/**
 * 广告加载器基类：按策略分组加载广告，并通过组内/组外计时器控制展示
 */
public abstract class AdLoader<T extends AdListener> {
    /**
     * Set in the constructor only when this is one of the six known loader subclasses; for any
     * other subclass it stays null.
     */
    protected AdType adType;
    protected Activity context;
    protected long posId;

    /**
     * Both timers are created on first use and then reused by cancel() followed by start().
     */
    private MaxWaitTimer waitAdMaxTimer;
    private WaitTimer waitAdTimer;
    /**
     * These keys select this ad type's entry in AdPolicyManager and AdCursorStore, so all loaders
     * of one type share the same policy and cursor.
     */
    private String policyKey;
    private String cursorKey;
    /**
     * Only MaxWaitTimer.onFinish sets this. WaitTimer ticks, WaitTimer finish and the recursive
     * loadAndShow all check it, and cancelAllTimer clears it.
     */
    private boolean isMaxTimerFinish = false;
    /**
     * Becomes true once an ad from an uninitialized platform has been skipped. Together with
     * isMaxTimerFinish it ends the recursion, and getPlaceAdList uses it to decide which
     * loadAndShow to resume.
     */
    private boolean isRecursioning = false;
    /**
     * Makes startWaitAdMaxTimer() start the overall timer only once per chain of skipped ads,
     * until cancelAllTimer resets it.
     */
    private boolean hasRecursionTimerStart = false;
    /**
     * The index is incremented before this comparison, so with a fresh counter the eleventh
     * recursive call is the one that gives up with ERR_NO_AD.
     */
    private static final int RECURSION_MAX_LIMIT = 10;
    /**
     * Overall wait in milliseconds, used when a chain of skips starts and no policy is cached.
     */
    private static final int RECURSION_MAX_TIME = 3000;
    /**
     * Depth counter shared by every recursive loadAndShow call and by WaitTimer; cancelAllTimer
     * sets it back to 0.
     */
    private AtomicInteger recursionIndex = new AtomicInteger(0);
    /**
     * Poll interval of the group timer. For example, waitSeconds = 2 gives 2000 ms, so the pool is
     * checked about ten times before onFinish moves to the next group.
     */
    private static final long WAIT_AD_TICK = 200;
    /**
     * True while a retry after a show failure is in progress. A second failure during the retry
     * reports the error instead of retrying again, and a successful show clears the flag.
     */
    private boolean tryAgain = false;
    /**
     * These listeners are static, so there is one slot per ad type for the whole process.
     * Constructing a new loader of a type replaces the listener that getAdListener returns to
     * every existing loader of that type.
     */
    private static SplashAdListener splashAdListener = null;
    private static RewardAdListener rewardAdListener = null;
    private static FullScreenAdListener fullScreenAdListener = null;
    private static InterstitialAdListener interstitialAdListener = null;
    private static BannerAdListener bannerAdListener = null;
    private static FeedAdListener feedAdListener = null;
    /**
     * Derived from the activity in the constructor and replaceable through setOrientation;
     * subclasses read it.
     */
    protected OrientationEnum orientation;

    public AdLoader(Activity context, long posId, T adListener) {
        this.context = context;
        this.posId = posId;
        // posId must be positive and the listener non-null; either check throws before the
        // per-type setup runs.
        if (posId <= 0) {
            throw new IllegalArgumentException("无效的聚合广告位ID");
        }
        if (adListener == null) {
            throw new IllegalArgumentException("事件参数不能为null");
        }
        // The runtime subclass picks the ad type, the two storage keys and the static listener
        // slot; getAdListener uses the same order of checks.
        if (this instanceof SplashAdLoader) {
            adType = AdType.SPLASH;
            policyKey = "jo_splash_policy";
            cursorKey = "key_splash_cursor";
            this.splashAdListener = (SplashAdListener) adListener;
        } else if (this instanceof RewardAdLoader) {
            adType = AdType.REWARDED;
            policyKey = "jo_reward_policy";
            cursorKey = "key_reward_cursor";
            this.rewardAdListener = (RewardAdListener) adListener;
        } else if (this instanceof FullScreenAdLoader) {
            adType = AdType.FULLSCREEN;
            policyKey = "jo_full_screen_policy";
            cursorKey = "key_full_screen_cursor";
            this.fullScreenAdListener = (FullScreenAdListener) adListener;
        } else if (this instanceof InterstitialAdLoader) {
            adType = AdType.INTERSTITIAL;
            policyKey = "jo_interstitial_policy";
            cursorKey = "key_interstitial_cursor";
            this.interstitialAdListener = (InterstitialAdListener) adListener;
        } else if (this instanceof BannerAdLoader) {
            adType = AdType.BANNER;
            policyKey = "jo_banner_policy";
            cursorKey = "key_banner_cursor";
            this.bannerAdListener = (BannerAdListener) adListener;
        }else if (this instanceof FeedAdLoader) {
            adType = AdType.FEED;
            policyKey = "jo_feed_policy";
            cursorKey = "key_feed_cursor";
            this.feedAdListener = (FeedAdListener) adListener;
        }
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value maps to LANDSCAPE. Sensor, reverse or
        // unspecified orientations all give PORTRAIT.
        this.orientation = context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? OrientationEnum.LANDSCAPE : OrientationEnum.PORTRAIT;
    }

    /**
     * Loads one config from a policy group. It is called only through loadSafety, which turns any
     * exception into onAdLoadError plus an AD_RETURN_FAIL event.
     */
    abstract protected void load(AdConfig adConfig);

    /**
     * Called only from showSafety, and only while the activity is not finishing.
     */
    abstract protected void show(BaseAd ad);

    /**
     * Warm-up without showing. It returns silently when no media config is available, then
     * refreshes the cursor and pool state the same way loadAndShow does.
     */
    public void load() {
        Log.dp("load");

        if(AdMergeSDK.getMediaWebVO() == null){
            return;
        }

        //重置游标
        AdCursorStore.getInstance().resetCursor(cursorKey);

        //同步缓存池
        AdPool.getInstance().onPoolChanged(adType);
        //清理adType下cursor
        AdCursorStore.getInstance().clearCursor(adType, cursorKey);
        //获取缓存池
        int size = AdPool.getInstance().getAdCount(adType);
        // With ads already pooled, preload only refetches when at most one ad remains and skips
        // splash and banner loading. With an empty pool, preloadNoFilter loads the first group for
        // every type.
        if (size > 0) {
            preload();
        } else {
            preloadNoFilter();
        }
    }

    /**
     * 预加载第一组,满足条件才行
     */
    private void preload() {
        //获取缓存池
        int size = AdPool.getInstance().getAdCount(adType);
        // Shared by load, onAdShowSafety and onAdShowErrorSafety, so each show or show failure
        // tops the pool back up when it is nearly empty.
        Log.dp(String.format("广告缓存池容量为%s，预加载第一组[%s]：", size, adType.getId()) + (size <= 1));
        // 缓存池为空,或者只有一个就预加载
        if (size <= 1)
        //更新策略
        {
            // true makes the fetched first group unloaded for splash and banner types; the policy
            // itself is still stored.
            getPlaceAdListForPreload(true);//需要过滤开屏和横幅
        }
    }

    /**
     * 预加载第一组,只要填充就行,不限定条件
     */
    private void preloadNoFilter() {
        //获取缓存池
        int size = AdPool.getInstance().getAdCount(adType);
        Log.dp(String.format("广告缓存池容量为%s，预加载第一组[%s]：", size, adType.getId()) + (size <= 1));
        // 缓存池为空,或者只有一个就预加载
        if (size <= 1)
        //更新策略
        {
            // false loads group 0 for every type, splash and banner included.
            getPlaceAdListForPreload(false);//都可以加载
        }
    }

    /**
     * Showing always goes through the full load-and-show flow.
     */
    public void show() {
        loadAndShow();
    }

    public void loadAndShow() {
        Log.dp("loadAndShow");
        // Without media config nothing can load, so the call fails at once. Splash gets its own
        // error code, and timers are cancelled first so no leftover tick can show an ad
        // afterwards.
        if(AdMergeSDK.getMediaWebVO() == null){
            cancelAllTimer();
            if(adType == AdType.SPLASH){
                onAdShowErrorSafety(ERR_SHOW_SPLASH_NEED_DELAY.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
            } else {
                onAdShowErrorSafety(ERR_INIT_DY_SDK.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
            }
            return;
        }

        //重置游标
        AdCursorStore.getInstance().resetCursor(cursorKey);
        //同步缓存池
        AdPool.getInstance().onPoolChanged(adType);
        //清理adType下cursor
        AdCursorStore.getInstance().clearCursor(adType, cursorKey);
        //获取缓存池
        if (AdPool.getInstance().getAdCount(adType) > 0) {
            // getBestAd is called only after the count check, so the pool holds at least one ad
            // here.
            BaseAd ad = AdPool.getInstance().getBestAd(adType);
            AdPlatformEnum adPlatformEnum = ad.getConfig().getPlatform();
            // For an ad whose platform did not initialize: stop the group timer, drop the ad,
            // start the overall timer once for the chain, and retry with the shared depth counter.
            if(!AdMergeHolder.isInitSuccess(adPlatformEnum)) {
                //平台不可用
                if(waitAdTimer != null) {
                    waitAdTimer.cancel();
                }
                Log.ep(adPlatformEnum.getId() + "平台不可用，自动展示下一个广告...");
                isRecursioning = true;
                pop(ad);
                startWaitAdMaxTimer();
                loadAndShow(recursionIndex);
            } else {
                // Timers and recursion state are reset before showing so that no later timer
                // callback shows a second ad.
                cancelAllTimer();
                toastPlatformIfDebug(adPlatformEnum);
                Log.dp(String.format("当前广告展示中[%s]：", adType.getId()) + ad);
                pop(ad);
                showSafety(ad);
            }
        } else {
            // The pool is empty, so the next policy group is loaded. Its index is cursor + 1 and
            // is stored, so WaitTimer.onFinish continues from it.
            int cursor = AdCursorStore.getInstance().getCursor(cursorKey);
            AdPolicy policy = AdPolicyManager.getInstance().getPolicy(policyKey);
            int size = AdPolicyManager.getInstance().countGroups(policy);
            Log.dp(String.format("当前策略组数量[%s]：size = %s，cursor = %s", adType.getId(), size, 0));
            if (policy != null) {
                // A cached policy with no groups means there is nothing to try; the error also
                // triggers preload.
                if (size == 0) {
                    onAdShowErrorSafety(ERR_NO_AD.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
                    return;
                } else {
                    int next = cursor + 1;
                    AdCursorStore.getInstance().setCursor(cursorKey, next);
                    List<AdConfig> cache = AdPolicyManager.getInstance().getGroup(policyKey, next);
                    //开启计时器
                    long future = policy.getWaitSeconds() * 1000L;
                    long maxFuture = policy.getMaxWaitSeconds() * 1000L;
                    startWaitAdTimer(future);
                    startWaitAdMaxTimer(maxFuture);
                    //加载
                    cache.forEach(item -> {
                        loadSafety(item);
                        AdRepository.trackBehaviorOnce(build(item, AD_REQUEST, posId));
                    });
                }
            } else {
                // No cached policy: fetch it, and the response handler re-enters loadAndShow.
                getPlaceAdList(true);
            }
        }
    }

    /**
     * Recursive form used after skipping an ad or after a policy fetch during recursion. Unlike
     * loadAndShow it restarts only the group timer and leaves the overall timer as it is.
     */
    protected void loadAndShow(AtomicInteger index) {
        index.incrementAndGet();
        Log.dp(String.format("loadAndShow：%s", index));
        //重置游标
        AdCursorStore.getInstance().resetCursor(cursorKey);
        //同步缓存池
        AdPool.getInstance().onPoolChanged(adType);
        //清理adType下cursor
        AdCursorStore.getInstance().clearCursor(adType, cursorKey);
        //获取缓存池
        int size = AdPool.getInstance().getAdCount(adType);
        // The recursion stops when the overall timer expired during a skip chain or the depth
        // passed the limit. Either way everything is cancelled and ERR_NO_AD is reported.
        if ((isRecursioning && isMaxTimerFinish) || index.get() > RECURSION_MAX_LIMIT) {
            Log.ep("递归结束");
            cancelAllTimer();
            onAdShowErrorSafety(ERR_NO_AD.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
            return;
        }

        if (size > 0) {
            BaseAd ad = AdPool.getInstance().getBestAd(adType);
            AdPlatformEnum adPlatformEnum = ad.getConfig().getPlatform();
            if(!AdMergeHolder.isInitSuccess(adPlatformEnum)) {
                //平台不可用
                if(waitAdTimer != null) {
                    waitAdTimer.cancel();
                }
                Log.ep(adPlatformEnum.getId() + "平台不可用，自动展示下一个广告...");
                isRecursioning = true;
                pop(ad);
                // Recurses with the same counter, so each skipped ad uses up one level of the
                // limit.
                loadAndShow(index);
            } else {
                cancelAllTimer();
                toastPlatformIfDebug(adPlatformEnum);
                Log.dp(String.format("当前广告展示中[%s]：", adType.getId()) + ad);
                pop(ad);
                showSafety(ad);
            }
        } else {
            //开启计时器
            int cursor = AdCursorStore.getInstance().getCursor(cursorKey);
            AdPolicy policy = AdPolicyManager.getInstance().getPolicy(policyKey);
            int groupSize = AdPolicyManager.getInstance().countGroups(policy);
            Log.dp(String.format("当前策略组数量[%s]：size = %s，cursor = %s", adType.getId(), groupSize, cursor));

            if (policy != null) {
                if (groupSize == 0) {
                    onAdShowErrorSafety(ERR_NO_AD.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
                    return;
                } else {
                    int next = cursor + 1;
                    AdCursorStore.getInstance().setCursor(cursorKey, next);
                    List<AdConfig> cache = AdPolicyManager.getInstance().getGroup(policyKey, next);
                    //开启计时器
                    long future = 1000L * policy.getWaitSeconds();
                    Log.ep(String.format("正在开启组内计时器：future = %s，tick = %s", future, WAIT_AD_TICK));

                    // An existing timer is restarted with the duration it was built with; the
                    // freshly computed future takes effect only when the timer is first created.
                    if (waitAdTimer == null) {
                        waitAdTimer = new WaitTimer(future, WAIT_AD_TICK);
                        waitAdTimer.start();
                    } else {
                        waitAdTimer.cancel();//终止
                        waitAdTimer.start();
                    }
                    //加载
                    cache.forEach(item -> {
                        loadSafety(item);
                        AdRepository.trackBehaviorOnce(build(item, AD_REQUEST, posId));
                    });
                }
            } else {
                getPlaceAdList(true);
            }
        }
    }

    /**
     * Keeps one failing config from interrupting the loop over a group: the listener gets ERR_LOAD
     * for that platform and an AD_RETURN_FAIL event is tracked.
     */
    private void loadSafety(AdConfig adConfig) {
        try {
            load(adConfig);
        } catch (Exception e) {
            e.printStackTrace();
            Log.ep("loadSafetyError：" + e);
            getAdListener().onAdLoadError(ERR_LOAD.rsp(adConfig.getPlatform(), adType));
            AdRepository.trackBehaviorOnce(build(adConfig, AD_RETURN_FAIL, posId));
        }
    }

    private void showSafety(BaseAd ad) {
        try {
            // If the activity is finishing, the ad has already been popped but nothing is shown
            // and no callback fires.
            if (!context.isFinishing()) {
                show(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.ep("tryAgain：showSafetyError：" + e);
            //逻辑运行精髓了,可能真的是重来一遍
            if (adType == AdType.SPLASH || adType == AdType.BANNER || adType == AdType.INTERSTITIAL || adType == AdType.REWARDED || adType == AdType.FULLSCREEN || adType == AdType.FEED) {
                tryAgain(ad.getConfig().getPlatform());
            } else {
                onAdShowErrorSafety(ERR_SHOW.rsp(ad.getConfig().getPlatform(), adType), ad.getConfig().getPlatform(), false);
                AdRepository.trackBehaviorOnce(build(ad.getConfig(), AD_RETURN_FAIL, posId));
            }
        }
    }

    /**
     * Expected to be called by subclasses once an ad is visible. It clears the retry flag so a
     * later failure may retry again, then refills the pool.
     */
    protected void onAdShowSafety() {
        if (context.isFinishing()) {
            return;
        }
        tryAgain = false;//恢复标志
        getAdListener().onAdShow();
        //显示成功时候在别加载一遍
        preload();
    }

    /**
     * Callbacks are dropped once the activity is finishing. Otherwise the failure either goes to
     * tryAgain or is reported to the listener, followed by a pool refill.
     */
    protected void onAdShowErrorSafety(AdError adError, AdPlatformEnum platformEnum, boolean isTryAgain) {
        if (context.isFinishing()) {
            return;
        }
        if (isTryAgain) {
            tryAgain(platformEnum);
        } else {
            getAdListener().onAdShowError(adError);
            preload();
        }
    }

    /**
     * Removing the ad from the shared pool before showing keeps the same instance from being
     * picked twice.
     */
    protected <T extends BaseAd> void pop(T ad) {
        AdPool.getInstance().removeAd(ad);
    }

    /**
     * Shows the serving platform's id as a toast only in debug builds.
     */
    protected void toastPlatformIfDebug(AdPlatformEnum adPlatformEnum){
        if (AdMergeSDKApp.isDebug())
            ToastUtils.showToast(context, adPlatformEnum.getId());
    }

    /**
     * 重新加载一个广告
     */
    private void tryAgain(AdPlatformEnum adPlatformEnum) {
        Log.ep("tryAgain：" + String.format("platform=%s，tryAgain=%s", adPlatformEnum, tryAgain));
        // Worked case: the first failure has tryAgain false, so it retries if the configured retry
        // set is null or contains this type. A failure during that retry finds tryAgain true,
        // resets it and reports ERR_SHOW_FAILD.
        if (!tryAgain) {//第一次失败必须重来,以后就不在触发重来
            Set<AdType> tryAgainAdTypes = AdMergeSDK.getConfig().getTryAgainAdTypes();
            if (tryAgainAdTypes != null && !tryAgainAdTypes.contains(adType)) {
                tryAgain = false;
                onAdShowErrorSafety(ERR_SHOW_FAILD.rsp(adPlatformEnum, adType), adPlatformEnum, false);
            } else {
                tryAgain = true;//设置重来标志
                loadAndShow();
            }
        } else {
            tryAgain = false;
            onAdShowErrorSafety(ERR_SHOW_FAILD.rsp(adPlatformEnum, adType), adPlatformEnum, false);
        }
    }

    public void setOrientation(OrientationEnum orientation) {
        this.orientation = orientation;
    }

    /**
     * Reads back the static slot that matches the runtime subclass; any other subclass gets null.
     */
    public T getAdListener() {
        if (this instanceof SplashAdLoader) {
            return (T) splashAdListener;
        } else if (this instanceof RewardAdLoader) {
            return (T) rewardAdListener;
        } else if (this instanceof FullScreenAdLoader) {
            return (T) fullScreenAdListener;
        } else if (this instanceof InterstitialAdLoader) {
            return (T) interstitialAdListener;
        } else if (this instanceof BannerAdLoader) {
            return (T) bannerAdListener;
        }else if (this instanceof FeedAdLoader) {
            return (T) feedAdListener;
        }
        return null;
    }

    /**
     * Per-group timer. Every tick checks the pool for a loaded ad, and when the group's wait runs
     * out it moves to the next policy group.
     */
    private class WaitTimer extends CountDownTimer {
        private long totalMillis = 0;

        public WaitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.totalMillis = millisInFuture;
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // The overall timer has expired, so waiting stops on the next tick and ERR_NO_AD is
            // reported.
            if (isMaxTimerFinish) {
                cancelAllTimer();
                onAdShowErrorSafety(ERR_NO_AD.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
                return;
            }

            if (!AdPool.getInstance().isPoolEmpty(adType)) {
                Log.dp(String.format("组内计时器[未超时]：cursor = %s", AdCursorStore.getInstance().getCursor(cursorKey)));
                // Cancelling first prevents further ticks from trying to show while this tick is
                // handling the ad.
                cancel();//结束就算
                if (!context.isFinishing()) {
                    BaseAd ad = AdPool.getInstance().getBestAd(adType);
                    AdPlatformEnum adPlatformEnum = ad.getConfig().getPlatform();
                    if(!AdMergeHolder.isInitSuccess(adPlatformEnum)) {
                        //平台不可用
                        Log.ep(adPlatformEnum.getId() + "平台不可用，自动展示下一个广告...");
                        // The skip path mirrors loadAndShow: drop the ad, start the overall timer
                        // once, and recurse with the shared counter.
                        isRecursioning = true;
                        pop(ad);
                        startWaitAdMaxTimer();
                        loadAndShow(recursionIndex);
                    } else {
                        cancelAllTimer();
                        toastPlatformIfDebug(adPlatformEnum);
                        Log.dp(String.format("当前广告展示中[%s]：", adType.getId()) + ad);
                        pop(ad);
                        showSafety(ad);
                    }
                } else {
                    // On a finishing activity nothing is shown; the overall timer is stopped and
                    // the recursion flags are cleared.
                    waitAdMaxTimer.cancel();
                    isMaxTimerFinish = false;
                    isRecursioning = false;
                }
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // If the overall timer already expired, the wait ends here instead of loading another
            // group.
            if (isMaxTimerFinish) {
                cancelAllTimer();
                onAdShowErrorSafety(ERR_NO_AD.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
                return;
            }
            int cursor = AdCursorStore.getInstance().getCursor(cursorKey);
            Log.ep(String.format("组内计时器[超时]：cursor = %s，millisInFuture = %s", cursor, totalMillis));
            AdPolicy policy = AdPolicyManager.getInstance().getPolicy(policyKey);
            int size = AdPolicyManager.getInstance().countGroups(policy);
            Log.dp(String.format("当前策略组数量[%s]：size = %s，cursor = %s", adType.getId(), size, cursor));
            // For example, with 3 groups, cursor 0 or 1 advances to the next group, while cursor 2
            // ends with ERR_NO_AD. A missing policy also ends the wait.
            if (cursor < size - 1 && policy != null) {
                AdCursorStore.getInstance().setCursor(cursorKey, ++cursor);
                List<AdConfig> cache = AdPolicyManager.getInstance().getGroup(policyKey, cursor);

                //确保只有一个计时器
                if (waitAdTimer == null) {
                    waitAdTimer = new WaitTimer(1000L * policy.getWaitSeconds(), WAIT_AD_TICK);
                    waitAdTimer.start();
                } else {
                    waitAdTimer.cancel();//终止
                    waitAdTimer.start();
                }
                //加载
                cache.forEach(item -> {
                    loadSafety(item);
                    AdRepository.trackBehaviorOnce(build(item, AD_REQUEST, posId));
                });
            } else {
                cancelAllTimer();
                onAdShowErrorSafety(ERR_NO_AD.rsp(PLATFORM_DY, adType), PLATFORM_DY, false);
            }
        }
    }

    /**
     * An existing timer keeps its original duration when restarted, so the future argument matters
     * only on first creation.
     */
    private void startWaitAdTimer(long future) {
        Log.ep(String.format("正在开启组内计时器：future = %s，tick = %s", future, WAIT_AD_TICK));
        if (waitAdTimer == null) {
            waitAdTimer = new WaitTimer(future, WAIT_AD_TICK);
            waitAdTimer.start();
        } else {
            waitAdTimer.cancel();//终止
            waitAdTimer.start();
        }
    }

    /**
     * The interval equals the duration, so onTick does essentially nothing and only onFinish
     * matters. A restart reuses the original duration.
     */
    private void startWaitAdMaxTimer(long future) {
        Log.ep(String.format("正在开启组外计时器：future = %s，tick = %s", future, future));
        if (waitAdMaxTimer == null) {
            waitAdMaxTimer = new MaxWaitTimer(future, future);
            waitAdMaxTimer.start();
        } else {
            waitAdMaxTimer.cancel();//终止
            waitAdMaxTimer.start();
        }
    }

    /**
     * Starts the overall timer once per skip chain, using the policy's maxWaitSeconds or
     * RECURSION_MAX_TIME when no policy is cached.
     */
    private void startWaitAdMaxTimer() {
        if (!hasRecursionTimerStart) {
            hasRecursionTimerStart = true;
            AdPolicy policy = AdPolicyManager.getInstance().getPolicy(policyKey);
            if (policy != null) {
                long maxFuture = policy.getMaxWaitSeconds() * 1000L;
                startWaitAdMaxTimer(maxFuture);
            } else {
                startWaitAdMaxTimer(RECURSION_MAX_TIME);
            }
        }
    }

    /**
     * Overall deadline. It never shows or cancels anything itself; it only raises
     * isMaxTimerFinish, which the group timer and the recursion then act on.
     */
    private class MaxWaitTimer extends CountDownTimer {
        private long totalMillis = 0;

        public MaxWaitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.totalMillis = millisInFuture;
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            int cursor = AdCursorStore.getInstance().getCursor(cursorKey);
            Log.ep(String.format("组外计时器[超时]：cursor = %s，millisInFuture = %s", cursor, totalMillis));
            isMaxTimerFinish = true;
        }
    }

    /**
     * Resets all timer and recursion state together, so the next chain starts with depth 0 and may
     * start its overall timer again.
     */
    private void cancelAllTimer() {
        if (waitAdTimer != null) {
            waitAdTimer.cancel();//终止
        }
        if (waitAdMaxTimer != null) {
            waitAdMaxTimer.cancel();//终止
        }
        isMaxTimerFinish = false;
        isRecursioning = false;
        hasRecursionTimerStart = false;
        recursionIndex.set(0);
    }

    /**
     * Drops the cached policy and cursor before fetching, so a failed fetch leaves no stale policy
     * behind.
     */
    private void getPlaceAdList(boolean isNeedShow) {
        Log.dp(String.format("准备请求更新广告位策略：" + "needShow = %s", isNeedShow));
        //重置游标
        AdCursorStore.getInstance().resetCursor(cursorKey);
        AdPolicyManager.getInstance().removePolicy(policyKey);
        AdRepository.loadAdPlace(posId, new ResponseObserver<ApiResponse<AdPolicy>>() {
            @Override
            public void onNext(ApiResponse<AdPolicy> rsp) {
                // prepare() runs before the policy is stored, so readers of AdPolicyManager see
                // the prepared policy.
                AdPolicy policy = rsp.getData();
                if (policy != null) {
                    policy.prepare();
                    AdPolicyManager.getInstance().setPolicy(policyKey, policy);
                    if (isNeedShow) {
                        // During a skip chain it resumes with the shared counter so the depth
                        // limit still applies; otherwise it starts a fresh loadAndShow.
                        if (isRecursioning) {
                            loadAndShow(recursionIndex);
                        } else {
                            loadAndShow();
                        }
                    } else {
                        preload();
                    }
                } else {
                    // A response without data is turned into the same no-configs error path as a
                    // request failure.
                    ApiResponse errorRsp = new ApiResponse();
                    errorRsp.setCode(ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                    errorRsp.setMessage(ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                    onError(errorRsp);
                }
            }

            @Override
            public void onError(ApiResponse rsp) {
                Log.ep(String.format("更新策略失败[%s]", adType.getId()));
                // The listener hears about fetch failures only when a show was requested; preload
                // fetches fail with just a log.
                if (isNeedShow) {
                    getAdListener().onAdLoadError(AdError.build(PLATFORM_DY, adType, rsp.getCode(), "更新策略失败：" + rsp.getMessage()));
                }
            }
        });
    }

    /**
     * Fetches the policy for warm-up and loads only its first group, group 0. Failures are only
     * logged.
     */
    private void getPlaceAdListForPreload(boolean isFilters) {
        Log.dp(String.format("准备请求更新广告位策略：" + "needShow = %s", false));
        //重置游标
        AdCursorStore.getInstance().resetCursor(cursorKey);
        AdPolicyManager.getInstance().removePolicy(policyKey);
        AdRepository.loadAdPlace(posId, new ResponseObserver<ApiResponse<AdPolicy>>() {
            @Override
            public void onNext(ApiResponse<AdPolicy> rsp) {
                AdPolicy policy = rsp.getData();
                if (policy != null) {
                    policy.prepare();
                    AdPolicyManager.getInstance().setPolicy(policyKey, policy);
                    // Group 0 is read before the empty check; the size check below returns before
                    // this list is used.
                    List<AdConfig> cache = AdPolicyManager.getInstance().getGroup(policyKey, 0);
                    int size = AdPolicyManager.getInstance().countGroups(policy);
                    if (size == 0) {
                        ApiResponse errorRsp = new ApiResponse();
                        errorRsp.setCode(ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                        errorRsp.setMessage(ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                        onError(errorRsp);
                        return;
                    }
                    // With filtering on, splash and banner ads are not loaded ahead of time; the
                    // policy is still cached for the next show.
                    if (isFilters && (adType == AdType.SPLASH || adType == AdType.BANNER)) {//splash和banner不能缓存
                    } else {
                        cache.forEach(item -> {
                            loadSafety(item);
                            AdRepository.trackBehaviorOnce(build(item, AD_REQUEST, posId));
                        });
                    }
                } else {
                    ApiResponse errorRsp = new ApiResponse();
                    errorRsp.setCode(ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                    errorRsp.setMessage(ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                    onError(errorRsp);
                }
            }

            // Preload failures are intentionally silent apart from the log, so background refills
            // never reach the listener.
            @Override
            public void onError(ApiResponse rsp) {
                Log.ep(String.format("更新策略失败[%s]", adType.getId()));
            }
        });
    }
}

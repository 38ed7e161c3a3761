/*
 * Loads and shows rewarded video ads from five ad SDKs, choosing the SDK by the platform in each
 * AdConfig. load() sends the platform request; on success it puts the SDK ad object into AdPool,
 * calls the listener's onAdLoad and reports AD_RETURN_SUCCESS, and on failure it reports a load
 * error. show() takes a pooled BaseAd, casts its object back to the SDK type and displays it,
 * sending clicks, exposure, completion, reward and close to the listener and reporting most of
 * them. For YLH, load() stores only a placeholder and the real request and display both happen in
 * show(). For Sigmob and Mintegral, the listener attached in load() receives the display events.
 * The userId and extraData fields are read on every load and show call, so set them first.
 */
package com.ralbevel.ad.sdk.core.loader;

import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_CSJ;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_KS;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_MINTEGRAL;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_SIGMOB;
import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_YLH;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_LOAD_FAILD;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_NOT_READY;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_SHOW_FAILD;
import static com.ralbevel.ad.sdk.enums.ErrorEnum.ERR_VIDEO_PLAY;
import static com.ralbevel.ad.sdk.enums.OrientationEnum.LANDSCAPE;
import static com.ralbevel.ad.sdk.enums.OrientationEnum.PORTRAIT;
import static com.ralbevel.ad.sdk.util.DecimalUtils.parseLongSafe;
import static com.ralbevel.ad.sdk.util.GsonUtils.gsonString;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.ralbevel.ad.sdk.platform.listener.RewardVideoAdListenerBase;
import com.ralbevel.ad.sdk.platform.listener.SigmobRewardVideoAdListenerBase;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.config.KsSdkInitializer;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OsType;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频广告加载器。
 */
public class RewardAdLoader extends AdLoader<RewardAdListener> {
	/**
	 * User identifier given to each SDK request or show call and copied into extraData under
	 * "userId"; it stays null until setUserId is called.
	 */
	private String userId;
	/**
	 * Starts as an empty map, and setExtraData swaps a null argument for a new map, so the shown
	 * code never leaves this field null.
	 */
	private Map<String, String> extraData = new HashMap<>();

	public RewardAdLoader(Activity context, long posId, RewardAdListener adListener) {
		super(context, posId, adListener);
	}

	/**
	 * Each platform branch starts an asynchronous request, and all results reach the caller
	 * through getAdListener() callbacks rather than a return value.
	 */
	@Override
	protected void load(AdConfig config) {
		AdPlatformEnum platform = config.getPlatform();
		String posId = config.getPosId();
		// Writes four keys on every call, replacing any caller entries with the same names; for
		// example, a caller's "posId" becomes the posId from this config.
		if (extraData != null) {
			extraData.put("userId", userId);
			extraData.put("posId", posId);
			extraData.put("platform", platform.getName());
			extraData.put("osType", OsType.Android.getName());
		}

		// Any orientation other than PORTRAIT, including a null one, selects
		// TTAdConstant.HORIZONTAL here.
		if (platform == PLATFORM_CSJ) {
			AdSlot adSlot = new AdSlot
				.Builder()
				.setCodeId(posId)
				.setUserID(userId)
				.setMediaExtra(gsonString(extraData))
				.setOrientation(orientation != PORTRAIT ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
				.setExpressViewAcceptedSize(1920, 1920)
				.setAdLoadType(TTAdLoadType.PRELOAD)
				.build();
			// The ad is pushed to the pool inside the load callback, so show() later finds the
			// TTRewardVideoAd object that it casts.
			CsjSdkInitializer
				.createAdNative(context)
				.loadRewardVideoAd(
					adSlot,
					new TTAdNative.RewardVideoAdListener() {
						// Both cache callbacks are left empty; only onRewardVideoAdLoad pushes the
						// ad and signals success.
						@Deprecated
						@Override
						public void onRewardVideoCached() {}

						@Override
						public void onRewardVideoCached(TTRewardVideoAd ad) {}

						@Override
						public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
							// The pool push comes before onAdLoad, so the ad is already pooled
							// when the listener reacts to the load.
							AdPool.getInstance().pushAd(ad, config);
							getAdListener().onAdLoad();
							AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, RewardAdLoader.this.posId));
						}

						@Override
						public void onError(int code, String msg) {
							// The same AdError is built twice from the SDK code and message: once
							// for the log and once for the listener.
							Log.e(gsonString(AdError.build(platform, adType, code, msg)));
							getAdListener().onAdLoadError(AdError.build(platform, adType, code, msg));
							AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, RewardAdLoader.this.posId));
						}
					}
				);
		} else if (platform == PLATFORM_YLH) {
			// 优量汇在展示时才加载，这里只放入占位对象，不触发回调。
			AdPool.getInstance().pushAd(new Object(), config);
		} else if (platform == PLATFORM_KS) {
			// The KS reward callback gets the user id under "thirdUserId" and all of extraData as
			// one JSON string under "extraData".
			Map<String, String> rewardCallbackExtraData = new HashMap<>();
			rewardCallbackExtraData.put("thirdUserId", userId);
			rewardCallbackExtraData.put("extraData", gsonString(extraData));

			// The posId string is converted to a long for the KS scene, and orientation maps to 2
			// for anything but PORTRAIT and to 1 for PORTRAIT.
			final KsScene scene = new KsScene
				.Builder(parseLongSafe(posId))
				.setBackUrl("ksad://returnback")
				// 设置屏幕方向：横屏或竖屏
				.screenOrientation(orientation != PORTRAIT ? 2 : 1)
				// 设置自定义信息以在激励视频回调中回调
				.rewardCallbackExtraData(rewardCallbackExtraData)
				.build();
			KsSdkInitializer
				.getLoadManager()
				.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
					@Override
					public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
						// Only the first ad in the list is pooled; a null or empty list throws
						// here and is reported as ERR_NO_AD by the catch block.
						try {
							KsRewardVideoAd ad = list.get(0);
							AdPool.getInstance().pushAd(ad, config);
							getAdListener().onAdLoad();
							AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, RewardAdLoader.this.posId));
						} catch (Exception e) {
							e.printStackTrace();
							ErrorEnum ee = ErrorEnum.ERR_NO_AD;
							Log.e(gsonString(ee.rsp(platform, adType)));
							getAdListener().onAdLoadError(ee.rsp(platform, adType));
							AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, RewardAdLoader.this.posId));
						}
					}

					// The request-count callback is ignored; success is signalled only from
					// onRewardVideoAdLoad.
					@Override
					public void onRequestResult(int i) {

					}

					@Override
					public void onError(int code, String msg) {
						Log.e(gsonString(AdError.build(platform, adType, code, msg)));
						getAdListener().onAdLoadError(AdError.build(platform, adType, code, msg));
						AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, RewardAdLoader.this.posId));
					}
				});
		} else if (platform == PLATFORM_SIGMOB) {
			// The request options get their own copy of extraData, so later writes to the field,
			// such as those in show(), do not change this request.
			WindRewardAdRequest request = new WindRewardAdRequest(posId, null, null);
			request.setUserId(userId);
			if (extraData != null) {
				request.setOptions(new HashMap<>(extraData));
			}

			// This one listener handles both load and playback events for the Sigmob ad, because
			// show() only calls show on the pooled ad and attaches no new listener.
			SigmobRewardVideoAdListenerBase listener = new SigmobRewardVideoAdListenerBase() {
				@Override
				public void onVideoAdPreLoadSuccess(String placementId) {
				}

				@Override
				public void onVideoAdPreLoadFail(String placementId) {
				}

				@Override
				public void onVideoAdLoadSuccess(String placementId) {
					// 加载成功
					AdPool.getInstance().pushAd(getSigmobRewardVideoAd(), config);
					getAdListener().onAdLoad();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, RewardAdLoader.this.posId));
				}

				// For Sigmob, exposure is reported when playback starts, since this listener has
				// no separate show callback in use.
				@Override
				public void onVideoAdPlayStart(String placementId) {
					// 视频播放开始
					onAdShowSafety();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, RewardAdLoader.this.posId));
				}

				@Override
				public void onVideoAdPlayEnd(String placementId) {
					// 视频播放结束
					getAdListener().onAdComplete();
				}

				@Override
				public void onVideoAdClicked(String placementId) {
					getAdListener().onAdClick();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, RewardAdLoader.this.posId));
				}

				// The reward fires only when the close info reports a complete view, and it comes
				// before onAdDismiss and the close report.
				@Override
				public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
					if (windRewardInfo.isComplete()) getAdListener().onReward();
					getAdListener().onAdDismiss();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, RewardAdLoader.this.posId));
				}

				// Load failures go to onAdLoadError with the Sigmob code and message, while
				// playback failures below go through onAdShowErrorSafety.
				@Override
				public void onVideoAdLoadError(WindAdError error, String placementId) {
					Log.e(gsonString(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getMessage())));
					getAdListener().onAdLoadError(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getMessage()));
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, RewardAdLoader.this.posId));
				}

				// Playback errors pass false as the last argument; the not-ready paths in show()
				// pass true.
				@Override
				public void onVideoAdPlayError(WindAdError error, String placementId) {
					Log.e(gsonString(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getMessage())));
					onAdShowErrorSafety(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getMessage()), platform, false);
				}
			};
			// The ad and listener are linked both ways before loadAd starts the request, so the
			// success callback can push this same ad object.
			WindRewardedVideoAd ad = new WindRewardedVideoAd(context, request);
			listener.setSigmobRewardVideoAd(ad);
			ad.setWindRewardedVideoAdListener(listener);
			ad.loadAd();
		} else if (platform == PLATFORM_MINTEGRAL) {
			// The handler itself is pooled on success and cast back in show(), so the same
			// instance keeps this listener through display.
			MBRewardVideoHandler ad = new MBRewardVideoHandler(context, null, posId);
			ad.setRewardVideoListener(new RewardVideoListener() {
				// onLoadSuccess is ignored; the ad counts as loaded only when onVideoLoadSuccess
				// reports the video is ready.
				@Override
				public void onLoadSuccess(MBridgeIds mBridgeIds) {
				}

				@Override
				public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
					// 到达广告已准备好之时回调
					AdPool.getInstance().pushAd(ad, config);
					getAdListener().onAdLoad();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, RewardAdLoader.this.posId));
				}

				// This callback gives only a message, so the error code comes from ERR_LOAD_FAILD.
				@Override
				public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
					Log.e(gsonString(AdError.build(platform, adType, ERR_LOAD_FAILD.getId(), errorMsg)));
					getAdListener().onAdLoadError(AdError.build(platform, adType, ERR_LOAD_FAILD.getId(), errorMsg));
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, RewardAdLoader.this.posId));
				}

				@Override
				public void onAdShow(MBridgeIds mBridgeIds) {
					onAdShowSafety();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, RewardAdLoader.this.posId));
				}

				// Show failures likewise take their code from ERR_SHOW_FAILD and pass false to
				// onAdShowErrorSafety.
				@Override
				public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
					Log.e(gsonString(AdError.build(platform, adType, ERR_SHOW_FAILD.getId(), errorMsg)));
					onAdShowErrorSafety(AdError.build(platform, adType, ERR_SHOW_FAILD.getId(), errorMsg), platform, false);
				}

				@Override
				public void onVideoAdClicked(MBridgeIds mBridgeIds) {
					getAdListener().onAdClick();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, RewardAdLoader.this.posId));
				}

				@Override
				public void onVideoComplete(MBridgeIds mBridgeIds) {
					// 广告播放完成时回调
					getAdListener().onAdComplete();
				}

				@Override
				public void onEndcardShow(MBridgeIds mBridgeIds) {

				}

				// Reward is granted only if the view completed, then dismiss and the close report
				// follow whether or not it completed.
				@Override
				public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
					// 广告关闭时回调
					if (rewardInfo.isCompleteView()) getAdListener().onReward();
					getAdListener().onAdDismiss();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, RewardAdLoader.this.posId));
				}
			});
			// The listener is set before load(), so no load callback can arrive without it.
			ad.load();
		}
	}

	/**
	 * The platform and posId come from the pooled ad's own config, not from a new lookup, so each
	 * branch's cast matches what load() pushed for that platform.
	 */
	@Override
	protected void show(BaseAd ad) {
		AdConfig config = ad.getConfig();
		AdPlatformEnum platform = config.getPlatform();
		String posId = config.getPosId();
		// The keys are refreshed here as well, so YLH and Mintegral, which read extraData at show
		// time, get this ad's posId and platform.
		if (extraData != null) {
			extraData.put("userId", userId);
			extraData.put("posId", posId);
			extraData.put("platform", platform.getName());
			extraData.put("osType", OsType.Android.getName());
		}

		if (platform == PLATFORM_CSJ) {
			// For CSJ the pooled object is the TTRewardVideoAd from onRewardVideoAdLoad; the
			// interaction listener is attached now, just before display.
			TTRewardVideoAd adThird = (TTRewardVideoAd) ad.getAd();
			adThird.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
				@Override
				public void onAdShow() {
					onAdShowSafety();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, RewardAdLoader.this.posId));
				}

				@Override
				public void onAdVideoBarClick() {
					getAdListener().onAdClick();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, RewardAdLoader.this.posId));
				}

				@Override
				public void onAdClose() {
					getAdListener().onAdDismiss();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, RewardAdLoader.this.posId));
				}

				@Override
				public void onVideoComplete() {
					getAdListener().onAdComplete();
				}

				@Override
				public void onVideoError() {
					ErrorEnum ee = ERR_VIDEO_PLAY;
					Log.e(gsonString(ee.rsp(platform, adType)));
					onAdShowErrorSafety(ee.rsp(platform, adType), platform, false);
				}

				@Override
				public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
					getAdListener().onReward();
				}

				@Override
				public void onSkippedVideo() {

				}
			});
			// Shows with the custom-scene constant and no scene name.
			adThird.showRewardVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
		} else if (platform == PLATFORM_YLH) {
			// For YLH the pooled object is only a placeholder, so this listener performs the real
			// load and shows the ad as soon as it arrives; the loaded flag tells load failures
			// from show failures.
			RewardVideoAdListenerBase listener = new RewardVideoAdListenerBase() {
				private boolean loaded = false;

				// showAD is called before onAdLoad and before loaded is set, so an error raised
				// during showAD still counts as a load error.
				@Override
				public void onADLoad() {
					getRewardVideoAd().showAD(context);
					getAdListener().onAdLoad();
					loaded = true;
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, RewardAdLoader.this.posId));
				}

				@Override
				public void onVideoCached() {
				}

				@Override
				public void onADShow() {
					onAdShowSafety();
				}

				// For YLH, exposure is reported from onADExpose, while onADShow only notifies the
				// listener.
				@Override
				public void onADExpose() {
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, RewardAdLoader.this.posId));
				}

				@Override
				public void onReward(Map<String, Object> map) {
					getAdListener().onReward();
				}

				@Override
				public void onVideoComplete() {
					getAdListener().onAdComplete();
				}

				@Override
				public void onADClose() {
					getAdListener().onAdDismiss();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, RewardAdLoader.this.posId));
				}

				@Override
				public void onADClick() {
					getAdListener().onAdClick();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, RewardAdLoader.this.posId));
				}

				// Before onADLoad an error goes to onAdLoadError, and after it to
				// onAdShowErrorSafety; AD_RETURN_FAIL is reported in both cases.
				@Override
				public void onError(com.qq.e.comm.util.AdError error) {
					Log.e(gsonString(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getErrorMsg())));
					if (!loaded) {
						getAdListener().onAdLoadError(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getErrorMsg()));
					} else {
						onAdShowErrorSafety(AdError.build(platform, RewardAdLoader.this.adType, error.getErrorCode(), error.getErrorMsg()), platform, false);
					}
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, RewardAdLoader.this.posId));
				}
			};
			RewardVideoAD adYlh = new RewardVideoAD(context, posId, listener, true);
			// The listener needs the ad before loadAD, because onADLoad calls showAD through
			// getRewardVideoAd().
			listener.setRewardVideoAd(adYlh);
			// Server-side verification sends the user id and the JSON of extraData as refreshed at
			// the top of this method.
			ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
				.setUserId(userId)
				.setCustomData(gsonString(extraData))
				.build();
			adYlh.setServerSideVerificationOptions(options);
			adYlh.loadAD();
		} else if (platform == PLATFORM_KS) {
			// Landscape playback is requested only when orientation is exactly LANDSCAPE; the
			// load-time scene instead used landscape for anything not PORTRAIT.
			KsRewardVideoAd adThird = (KsRewardVideoAd) ad.getAd();
			final KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig
				.Builder()
				.showLandscape(orientation == LANDSCAPE)
				.videoSoundEnable(true)
				.build();
			adThird.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
				@Override
				public void onAdClicked() {
					getAdListener().onAdClick();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, RewardAdLoader.this.posId));
				}

				@Override
				public void onPageDismiss() {
					getAdListener().onAdDismiss();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, RewardAdLoader.this.posId));
				}

				// KS gives two ints, so the extra value is turned into a string and used as the
				// error message.
				@Override
				public void onVideoPlayError(int code, int extra) {
					Log.e(gsonString(AdError.build(platform, adType, code, String.valueOf(extra))));
					onAdShowErrorSafety(AdError.build(platform, adType, code, String.valueOf(extra)), platform, false);
				}

				@Override
				public void onVideoPlayEnd() {
					getAdListener().onAdComplete();
				}

				@Override
				public void onVideoSkipToEnd(long l) {

				}

				@Override
				public void onVideoPlayStart() {
					onAdShowSafety();
					AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, RewardAdLoader.this.posId));
				}

				// The single verify callback grants the reward; step verifications are ignored.
				@Override
				public void onRewardVerify() {
					getAdListener().onReward();
				}

				@Override
				public void onRewardStepVerify(int i, int i1) {

				}
			});
			adThird.showRewardVideoAd(context, videoPlayConfig);
		} else if (platform == PLATFORM_SIGMOB) {
			// Sigmob display events reach the listener attached in load(); if the ad is not ready,
			// nothing is shown and ERR_NOT_READY goes to onAdShowErrorSafety with true.
			WindRewardedVideoAd adThird = (WindRewardedVideoAd) ad.getAd();
			if (adThird.isReady()) {
				adThird.show(context, null);
			} else {
				ErrorEnum ee = ERR_NOT_READY;
				Log.e(gsonString(ee.rsp(platform, adType)));
				onAdShowErrorSafety(ee.rsp(platform, adType), platform, true);
			}
		} else if (platform == PLATFORM_MINTEGRAL) {
			// Mintegral takes the user id and extraData JSON at show time; a handler that is not
			// ready is reported the same way as Sigmob.
			MBRewardVideoHandler adThird = (MBRewardVideoHandler) ad.getAd();
			if (adThird.isReady()) {
				adThird.show(userId, gsonString(extraData));
			} else {
				ErrorEnum ee = ERR_NOT_READY;
				Log.e(gsonString(ee.rsp(platform, adType)));
				onAdShowErrorSafety(ee.rsp(platform, adType), platform, true);
			}
		}
	}

	/**
	 * 设置用户ID
	 * @param userId 用户ID
	 */
	public void setUserId(String userId) {
		// Only load and show calls made after this one use the new value.
		this.userId = userId;
	}

	/**
	 * 设置额外数据。
	 *
	 * @param extraData 额外数据
	 */
	public void setExtraData(Map<String, String> extraData) {
		// Keeps the given map itself, not a copy, so load() and show() later write their four keys
		// into the caller's map.
		this.extraData = extraData;
		if (extraData == null) {
			this.extraData = new HashMap<>();
		}
	}
}

/*
 * Builds invite and task links that carry the user's cached invite code, and shares web pages or
 * screenshots through ShareSDK. Each public share method fills a ShareParams, through webPage for
 * links or directly for images, and ends in share. share looks up the platform by name, attaches a
 * listener that shows a toast for the outcome, and starts the share. The optional ShareCall runs
 * only on success.
 */
package com.mitaza.runpay.utils.mob;

import android.graphics.Bitmap;

import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.utils.general.ToastTool;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享（ShareSDK）与分享链接
 */
public class ShareUtils {

    /**
     * 分享成功的回调
     */
    public interface ShareCall {
        void action();
    }

    //邀请商家入驻的链接，带上自己的邀请码
    public static String shareInviteBusiness() {
        // The invite code is read from the CACHE store on every call, so the link carries whatever
        // code is cached at that moment.
        return "https://operate.example/#/inviteCodeMerchant?inviteCode=" + SharedSP.getSPStr("CACHE", "inviteCode");
    }

    //邀请好友的链接，带上自己的邀请码
    public static String shareInviteUser() {
        return "https://operate.example/#/inviteCodeFriend?inviteCode=" + SharedSP.getSPStr("CACHE", "inviteCode");
    }

    //运动兑换任务详情的链接
    public static String shareTaskDetail(String orderId, String taskRecordId) {
        return "https://web.example/#/taskDetail?orderId=" + orderId + "&taskRecordId=" + taskRecordId
                + "&inviteCode=" + SharedSP.getSPStr("CACHE", "inviteCode");
    }

    /**
     * 分享网页
     *
     * @param platform "WeChat" 微信好友，"WeChatMoment" 朋友圈，"QQ"，"QQZone" QQ空间
     */
    public static void showShare(String title, String link, String text, String imgUrl, String platform) {
        String name;
        // Any value other than the three listed, including "WeChat", falls through to WeChat
        // friends; a null platform throws NullPointerException at the switch.
        switch (platform) {
            case "WeChatMoment":
                name = WechatMoments.NAME;
                break;
            case "QQ":
                name = QQ.NAME;
                break;
            case "QQZone":
                name = QZone.NAME;
                break;
            default:
                name = Wechat.NAME;
                break;
        }
        Platform.ShareParams sp = webPage(title, link, text);
        // This is the only link entry point that adds an image URL; the other link methods share
        // just the title, link and text.
        sp.setImageUrl(imgUrl);
        share(name, sp, null);
    }

    public static void shareWeChat(String title, String link, String text) {
        share(Wechat.NAME, webPage(title, link, text), null);
    }

    public static void shareWechatMoments(String title, String link, String text) {
        share(WechatMoments.NAME, webPage(title, link, text), null);
    }

    public static void shareQQ(String title, String link, String text) {
        share(QQ.NAME, webPage(title, link, text), null);
    }

    /**
     * 分享截图
     *
     * @param platformName 平台的 NAME，如 Wechat.NAME
     */
    public static void shareMapScreen(Bitmap bitmap, String platformName, ShareCall call) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_IMAGE sends only the bitmap, with no title or link.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        share(platformName, sp, call);
    }

    private static Platform.ShareParams webPage(String title, String link, String text) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        // The link is set in both fields, so a platform that reads either one gets it.
        sp.setTitleUrl(link);
        sp.setUrl(link);
        sp.setText(text);
        return sp;
    }

    private static void share(String platformName, Platform.ShareParams sp, ShareCall call) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is attached before share is called, so the outcome callbacks are in place
        // when sharing starts.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastTool.showShortToast("分享成功");
                // Only screenshot sharing passes a ShareCall; the link methods pass null, so their
                // successful shares end with the toast.
                if (call != null) {
                    call.action();
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // Errors and cancellations only show a toast and never run the ShareCall.
                ToastTool.showShortToast("分享失败，请确认已安装客户端");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastTool.showShortToast("已取消分享");
            }
        });
        platform.share(sp);
    }
}

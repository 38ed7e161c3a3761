/*
 * Wraps the Tencent IM SDK calls the app needs. These cover logging in and out, opening a chat
 * screen by route, updating the user's own nickname and avatar, fetching a stranger's profile,
 * counting unread messages, marking a conversation read, and adding or removing a blacklist entry.
 * Every method is static and holds no state. The login status from V2TIMManager gates login,
 * logout, profile edits and the unread count. SDK results come back through callbacks that only
 * log, except in the blacklist calls, which report 1 for success and 0 for failure through the
 * Call interface.
 */
package com.mitaza.runpay.ui.im;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InitImUtils {

    public static void imLogin(Activity context, String accoutId, String userSign) {

        // Returns early when the user is already logged in or a login is in progress, so repeated
        // calls do not start a second login. Success and failure are only logged, and callers get
        // no result back.
        int login = V2TIMManager.getInstance().getLoginStatus();
        Log.e("登录状态","*********"+login);
        if (login == V2TIMManager.V2TIM_STATUS_LOGINED ||login == V2TIMManager.V2TIM_STATUS_LOGINING) {
            return;
        }
        V2TIMManager.getInstance().login(accoutId, userSign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("登录","IM登录成功");

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("登录", "login failed. code: " + code + " errmsg: " + msg);

            }
        });
    }


    /**
     * 聊天(带昵称，会话ID由手机号MD5生成)
     */
    public static void chat(String nick, String phone,String avtor) {
        // The conversation id is the uppercased MD5 string of the phone number, so the same phone
        // always opens the same conversation. nick becomes the chat title.
        String userId = Md5Algorithm.getInstance().getMD5Str(phone).toUpperCase();
        ARouter.getInstance()
                .build("/yuepao/ChatActivity")
                .withString("userName", nick)
                .withString("conversationId", userId)
                .withInt("type", 1)
                .navigation();
    }

    /**
     * 聊天(带昵称)
     */
    public static void chat(String nick, String userId) {
        // Uses the same route and extras as the phone overload, but the caller supplies the
        // conversation id directly.
        ARouter.getInstance()
                .build("/yuepao/ChatActivity")
                .withString("userName", nick)
                .withString("conversationId", userId)
                .withInt("type", 1)
                .navigation();
    }

    public static void loginOut(){
        int login = V2TIMManager.getInstance().getLoginStatus();
        Log.e("登录状态","*********"+login);
        // Skips the SDK call only when already logged out; any other status, including a login in
        // progress, goes on to logout.
        if(login== V2TIMManager.V2TIM_STATUS_LOGOUT){
            return;
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e("IM退出登录", "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                Log.e("IM退出登录","登出成功");
            }
        });
    }


    public static void setIconUrl(String nick, String mIconUrl) {
        // Runs only once fully logged in. An empty nick or icon URL is left out of the map, so
        // that profile field stays unchanged; if both are empty, an empty map is sent.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return;
        }
        HashMap<String, Object> modifyValueMap = new HashMap<>();
        if (!TextUtils.isEmpty(nick)) {
            modifyValueMap.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, nick);
        }
        if (!TextUtils.isEmpty(mIconUrl)) {
            modifyValueMap.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, mIconUrl);
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(modifyValueMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("设置头像昵称", "Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("设置头像昵称", "modifySelfProfile success");
            }
        });

    }

    public static void upDateTIMFriends(String userId) {
        List<String> users = new ArrayList<String>();
        users.add(userId);
        // The true flag asks the SDK to refresh the profile from the server. The result list is
        // not read, only logged.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("同步陌生人资料", "**********失败: " + i + " desc");
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                Log.e("同步陌生人资料", "***********成功");
            }
        });
    }

    /**
     * Sums the unread counts of every conversation the SDK lists. It returns 0 when not logged in,
     * and also for an empty list. Example: conversations with 3 and 2 unread give 5.
     */
    public static long getImMessageCount() {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return 0;
        }
        long numMessage = 0;
        List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        for (TIMConversation m : list) {
            numMessage += m.getUnreadMessageNum();
        }
        return numMessage;
    }


    public static void readMessage(String peer) {
        // Gets the one-to-one conversation with peer and passes null as the last-read message to
        // setReadMessage; the outcome is only logged.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("message", "setReadMessage failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("message", "setReadMessage succ");
            }
        });
    }



    /**
     * 加入黑名单
     */
    public static void addBlackUser(String userId,Call call){
        // The callback receives 0 on any SDK error and 1 on success. The per-user results in the
        // success list are not checked, so 1 only means that the request completed.
        List<String> users = new ArrayList<String>();
        users.add(userId);
        TIMFriendshipManager.getInstance().addBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                call.action(0);
                Log.e("加入黑名单", "***********失败");
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                call.action(1);
                Log.e("加入黑名单", "***********成功");
            }
        });
    }

    /**
     * Mirrors addBlackUser: it wraps the single id in a list and reports 1 or 0 through call.
     */
    public static void deleteBlackUser(String userId,Call call){
        List<String> users = new ArrayList<String>();
        users.add(userId);
        TIMFriendshipManager.getInstance().deleteBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                call.action(0);
                Log.e("删除黑名单", "***********失败");
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                call.action(1);
                Log.e("删除黑名单", "***********成功");
            }
        });
    }


    /**
     * A single-method callback that carries an int status, which the blacklist methods set to 1
     * for success and 0 for failure.
     */
    public interface Call{
        void action(int i);
    }

}

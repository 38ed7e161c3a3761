/* Stand-in for the Tencent IM SDK (not served here): profiles and the black list of the logged-in
 * user, kept in the in-memory ImStore. Callbacks come on the main thread. */
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TIMFriendshipManager {
    /** 移除时对方不在黑名单中 */
    private static final int NOT_IN_BLACKLIST = 31704;
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callBack) {
        String user = ImStore.loginUser();
        if (user == null) {
            ImStore.post(() -> callBack.onError(ImStore.ERR_NOT_LOGIN, "not login"));
            return;
        }
        synchronized (ImStore.class) {
            ImStore.Profile profile = ImStore.profile(user);
            if (profileMap.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK)) {
                profile.nick = String.valueOf(profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK));
            }
            if (profileMap.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)) {
                profile.faceUrl = String.valueOf(profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL));
            }
        }
        ImStore.post(callBack::onSuccess);
    }

    /** Profiles of the users the store knows; unknown ids are left out. */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (ImStore.loginUser() == null) {
            ImStore.post(() -> callBack.onError(ImStore.ERR_NOT_LOGIN, "not login"));
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        synchronized (ImStore.class) {
            for (String id : users) {
                if (ImStore.hasProfile(id)) {
                    ImStore.Profile p = ImStore.profile(id);
                    result.add(new TIMUserProfile(id, p.nick, p.faceUrl));
                }
            }
        }
        ImStore.post(() -> callBack.onSuccess(result));
    }

    public void addBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(users, true, callBack);
    }

    public void deleteBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(users, false, callBack);
    }

    private void changeBlackList(List<String> users, boolean add, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String user = ImStore.loginUser();
        if (user == null) {
            ImStore.post(() -> callBack.onError(ImStore.ERR_NOT_LOGIN, "not login"));
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        synchronized (ImStore.class) {
            Set<String> blackList = ImStore.blackList(user);
            for (String id : users) {
                if (add) {
                    blackList.add(id);
                    result.add(new TIMFriendResult(id, 0));
                } else {
                    result.add(new TIMFriendResult(id, blackList.remove(id) ? 0 : NOT_IN_BLACKLIST));
                }
            }
        }
        ImStore.post(() -> callBack.onSuccess(result));
    }
}

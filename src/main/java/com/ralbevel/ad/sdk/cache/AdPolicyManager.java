/*
 * Keeps one AdPolicy per ad format in memory, chosen by six fixed string keys. setPolicy stores a
 * policy under its key and getPolicy returns it, while the group helpers read a policy's groups,
 * each a list of AdConfig. Keys outside the six are ignored on write and give null on read.
 * Nothing here is persisted, so policies last only as long as this singleton.
 */
package com.ralbevel.ad.sdk.cache;

import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.model.response.AdPolicy;

import java.util.ArrayList;
import java.util.List;

public class AdPolicyManager {
    private static AdPolicyManager instance;
    private AdPolicy splashPolicy;
    private AdPolicy interstitialPolicy;
    private AdPolicy rewardPolicy;
    private AdPolicy fullScreenPolicy;
    private AdPolicy bannerPolicy;
    private AdPolicy feedPolicy;

    private AdPolicyManager() {}

    public static AdPolicyManager getInstance() {
        if (instance == null) {
            instance = new AdPolicyManager();
        }
        return instance;
    }

    /**
     * Keys are matched with equals called on the literal, so a null key falls through every branch
     * and returns null.
     */
    public AdPolicy getPolicy(String policyKey) {
        if ("jo_splash_policy".equals(policyKey)) {
            return splashPolicy;
        } else if ("jo_reward_policy".equals(policyKey)) {
            return rewardPolicy;
        } else if ("jo_full_screen_policy".equals(policyKey)) {
            return fullScreenPolicy;
        } else if ("jo_interstitial_policy".equals(policyKey)) {
            return interstitialPolicy;
        } else if ("jo_banner_policy".equals(policyKey)) {
            return bannerPolicy;
        } else if ("jo_feed_policy".equals(policyKey)) {
            return feedPolicy;
        }
        return null;
    }

    /**
     * Returns 0 for an unknown key or a policy never set; otherwise it relies on getGroups()
     * returning a list.
     */
    public int countGroupsByKey(String policyKey) {
        AdPolicy policy = getPolicy(policyKey);
        if (policy != null) {
            return policy.getGroups().size();
        }
        return 0;
    }

    public int countGroups(AdPolicy policy) {
        if (policy != null) {
            return policy.getGroups().size();
        }
        return 0;
    }

    /**
     * For a valid index this returns the stored group list itself, not a copy, so changes to it
     * change the policy. A missing policy, no groups or an out-of-range index gives a new empty
     * list. With 3 groups, index 2 returns the third group, and index 3 or -1 returns an empty
     * list.
     */
    public List<AdConfig> getGroup(String policyKey, int index) {
        AdPolicy policy = getPolicy(policyKey);
        if (policy == null || policy.getGroups().isEmpty()) return new ArrayList<>();

        if (index >= 0 && index < policy.getGroups().size()) {
            return policy.getGroups().get(index);
        }
        return new ArrayList<>();
    }

    public void setPolicy(String policyKey, AdPolicy policy) {
        if ("jo_splash_policy".equals(policyKey)) {
            splashPolicy = policy;
        } else if ("jo_reward_policy".equals(policyKey)) {
            rewardPolicy = policy;
        } else if ("jo_full_screen_policy".equals(policyKey)) {
            fullScreenPolicy = policy;
        } else if ("jo_interstitial_policy".equals(policyKey)) {
            interstitialPolicy = policy;
        } else if ("jo_banner_policy".equals(policyKey)) {
            bannerPolicy = policy;
        } else if ("jo_feed_policy".equals(policyKey)) {
            feedPolicy = policy;
        }
    }

    public void removePolicy(String policyKey) {}
}

// Stand-in for the Pangle ad SDK: a reward video that plays instantly and always rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Unlike the SDK, no player opens: the callbacks run at once with the reward always verified,
     * and nothing happens without a listener.
     */
    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        listener.onAdClose();
    }
}

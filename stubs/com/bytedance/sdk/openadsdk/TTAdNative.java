// Stand-in for the Pangle ad SDK: loads placeholder ads, answering on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Both loads always succeed on the next main-looper turn; onError is never called, unlike the
     * SDK, whose network request can fail.
     */
    public void loadBannerAd(AdSlot slot, final BannerAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoad(new TTBannerAd(context));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }
}

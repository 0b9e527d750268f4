// Stand-in for the Pangle ad SDK: a banner that is only a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private static final int TYPE = 0;

    private final FrameLayout view;
    private final TextView close;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private TTAppDownloadListener downloadListener;

    TTBannerAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.GRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 0, 16, 0);
        close.setVisibility(View.GONE);
        view.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        // Clicks only reach the listener; unlike the SDK, no landing page opens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, TYPE);
                }
            }
        });
        // Unlike the SDK, which opens a dislike dialog, a tap on the close mark reports position 0
        // at once.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislike != null) {
                    dislike.onSelected(0, "不感兴趣");
                }
            }
        });
        // The app adds the view before setting its listener, so the report waits one post.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow(view, TYPE);
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int intervalMillis) {
        // One placeholder only: nothing to rotate.
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
        close.setVisibility(View.VISIBLE);
    }
}

// Replacement for the gallery banner library: an auto-advancing image ViewPager with dots.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {
    public interface OnClickBannerListener {
        /** position is the index in the url list of the tapped page. */
        void onBannerClick(int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mUrls = new ArrayList<>();
    private Bitmap[] mBitmaps = new Bitmap[0];
    private boolean mGallery;
    private int mPageMargin, mSideMargin, mPointRadius, mPointBottom, mDefaultImg, mSeconds, mCorner;
    private OnClickBannerListener mListener;
    private long mNextTick;
    // Ticks keep a fixed schedule (start + k * period) so they do not drift.
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int n = mUrls.size();
            if (n > 1) setCurrentItem((getCurrentItem() + 1) % n, true);
            long now = SystemClock.uptimeMillis(), period = mSeconds * 1000L;
            mNextTick = mNextTick + period > now ? mNextTick + period : now + period;
            mHandler.postAtTime(this, mNextTick);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager initBanner(List<?> urls, boolean gallery) {
        mUrls.clear();
        if (urls != null) for (Object u : urls) mUrls.add(String.valueOf(u));
        mGallery = gallery;
        return this;
    }

    /** Both in px. */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        mPageMargin = pageMargin;
        mSideMargin = sideMargin;
        return this;
    }

    public BannerViewPager addPoint(int radius) {
        mPointRadius = radius;
        return this;
    }

    public BannerViewPager addPointBottom(int distance) {
        mPointBottom = distance;
        return this;
    }

    public BannerViewPager addDefaultImg(int resId) {
        mDefaultImg = resId;
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        mSeconds = seconds;
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        mCorner = radius;
        return this;
    }

    public BannerViewPager finishConfig() {
        int n = mUrls.size();
        mBitmaps = new Bitmap[n];
        if (mGallery) {
            setPadding(mSideMargin, getPaddingTop(), mSideMargin, getPaddingBottom());
            setClipToPadding(false);
            setPageMargin(mPageMargin);
            setPageTransformer(false, (page, pos) -> {
                int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                float d = w > 0 ? Math.abs(pos - (float) getPaddingLeft() / w) : 0;
                float scale = 1f - 0.15f * Math.min(1f, d);
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        }
        setAdapter(new Adapter());
        for (int i = 0; i < n; i++) load(i, mUrls.get(i));
        mHandler.removeCallbacks(mTick);
        mNextTick = SystemClock.uptimeMillis() + mSeconds * 1000L;
        if (mSeconds > 0) mHandler.postAtTime(mTick, mNextTick);
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        mListener = listener;
        return this;
    }

    private void load(int i, String url) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                Bitmap bmp;
                try (InputStream in = c.getInputStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }
                if (bmp != null) mHandler.post(() -> {
                    if (i >= mBitmaps.length || i >= mUrls.size() || !url.equals(mUrls.get(i))) return;
                    mBitmaps[i] = bmp;
                    View page = findViewWithTag(i);
                    if (page instanceof ImageView iv) iv.setImageBitmap(bmp);
                });
            } catch (Exception | OutOfMemoryError ignored) {
                // The page keeps its default image.
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = mUrls.size();
        if (n == 0 || mPointRadius <= 0) return;
        float gap = mPointRadius * 3f;
        float x = getScrollX() + getWidth() / 2f - gap * (n - 1) / 2f;
        float y = getHeight() - mPointBottom - mPointRadius;
        for (int i = 0; i < n; i++) {
            mPaint.setColor(i == getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap, y, mPointRadius, mPaint);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setTag(position); // lets load() and tests find the page of a url index
            if (mBitmaps[position] != null) iv.setImageBitmap(mBitmaps[position]);
            else if (mDefaultImg != 0) iv.setImageResource(mDefaultImg);
            if (mCorner > 0) {
                iv.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCorner);
                    }
                });
                iv.setClipToOutline(true);
            }
            iv.setOnClickListener(v -> {
                if (mListener != null) mListener.onBannerClick(position);
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

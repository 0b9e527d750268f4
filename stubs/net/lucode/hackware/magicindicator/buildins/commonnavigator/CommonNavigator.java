// Replacement for the MagicIndicator library: a scrollable row of titles with an indicator over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScroll;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) build();
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /** Called by MagicIndicator.setNavigator. */
    public void build() {
        removeAllViews();
        Context c = getContext();
        mScroll = new HorizontalScrollView(c);
        mScroll.setHorizontalScrollBarEnabled(false);
        mScroll.setFillViewport(true);
        FrameLayout content = new FrameLayout(c);
        mTitleContainer = new LinearLayout(c);
        content.addView(mTitleContainer, new LayoutParams(WRAP, MATCH));
        int n = mAdapter.getCount();
        for (int i = 0; i < n; i++) {
            View title = (View) mAdapter.getTitleView(c, i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        mIndicator = mAdapter.getIndicator(c);
        if (mIndicator != null) content.addView((View) mIndicator, new LayoutParams(MATCH, MATCH));
        mScroll.addView(content, new LayoutParams(WRAP, MATCH));
        addView(mScroll, new LayoutParams(MATCH, MATCH));
        onPageSelected(Math.max(0, Math.min(mIndex, n - 1)));
    }

    public void onPageSelected(int index) {
        onPageSelected(index, null, 0);
    }

    public void onPageSelected(int index, Interpolator interpolator, long duration) {
        int n = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        if (index < 0 || index >= n) return;
        mIndex = index;
        for (int i = 0; i < n; i++) {
            mTitleContainer.getChildAt(i).setSelected(i == index);
        }
        View title = mTitleContainer.getChildAt(index);
        // In the library, indicators receive position data and scroll offsets. This stub hands
        // them only the selected title view, so they jump or animate straight to it.
        if (mIndicator != null) mIndicator.onPageSelected(title, interpolator, duration);
        mScroll.smoothScrollTo(title.getLeft() + (title.getWidth() - mScroll.getWidth()) / 2, 0);
    }
}

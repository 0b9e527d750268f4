// Replacement for the MagicIndicator library: a coloured line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the width given to setLineWidth; in any other mode it spans the title. */
    public static final int MODE_EXACTLY = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode;
    private float mLineWidth;
    private View mTarget;
    private float mCenter = Float.NaN;
    private ValueAnimator mAnim;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mPaint.setColor(Color.BLACK);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        // The library picks a colour from this list for each position and blends between colours
        // while scrolling. This stub paints with the first colour only and ignores the rest.
        if (colors.length > 0) mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View title, Interpolator interpolator, long duration) {
        if (mAnim != null) mAnim.cancel();
        mAnim = null;
        mTarget = title;
        if (duration > 0 && !Float.isNaN(mCenter) && title.getWidth() > 0) {
            mAnim = ValueAnimator.ofFloat(mCenter, centerOf(title));
            mAnim.setDuration(duration);
            if (interpolator != null) mAnim.setInterpolator(interpolator);
            mAnim.addUpdateListener(a -> {
                mCenter = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnim.start();
        }
        invalidate();
    }

    private static float centerOf(View v) {
        return v.getLeft() + v.getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTarget == null || mTarget.getWidth() == 0) return;
        if (mAnim == null || !mAnim.isStarted()) mCenter = centerOf(mTarget);
        // In the library, MODE_WRAP_CONTENT sizes the line to the title's content. Here every mode
        // except MODE_EXACTLY spans the whole title view, padding included.
        float half = (mMode == MODE_EXACTLY ? mLineWidth : mTarget.getWidth()) / 2f;
        float r = mLineHeight / 2f;
        canvas.drawRoundRect(mCenter - half, getHeight() - mLineHeight, mCenter + half, getHeight(), r, r, mPaint);
    }
}

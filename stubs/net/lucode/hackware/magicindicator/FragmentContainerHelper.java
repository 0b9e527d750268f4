// Replacement for the MagicIndicator library: forwards page selections to a MagicIndicator.
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator mIndicator;
    private Interpolator mInterpolator;
    private long mDuration = 150;

    public FragmentContainerHelper(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * The library animates its indicators through scroll offsets here, but this stub forwards
     * straight to the navigator.
     */
    public void handlePageSelected(int index) {
        if (mIndicator.getNavigator() != null) {
            mIndicator.getNavigator().onPageSelected(index, mInterpolator, mDuration);
        }
    }
}

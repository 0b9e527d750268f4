// Replacement for the MagicIndicator library: the marker drawn over a CommonNavigator row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;
import android.view.animation.Interpolator;

public interface IPagerIndicator {
    void onPageSelected(View title, Interpolator interpolator, long duration);
}

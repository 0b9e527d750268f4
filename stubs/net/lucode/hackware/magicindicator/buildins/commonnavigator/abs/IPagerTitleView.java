// Replacement for the MagicIndicator library: marks a title view of a CommonNavigator row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Implemented by Views; the navigator calls View.setSelected(true) on the selected title only. */
public interface IPagerTitleView {
}

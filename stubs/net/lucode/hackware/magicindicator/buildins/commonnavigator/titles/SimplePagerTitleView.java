// Replacement for the MagicIndicator library: a text title showing its selected or normal colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = UIUtil.dip2px(context, 10);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
        setTextColor(mNormalColor);
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        setSelected(isSelected());
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        setSelected(isSelected());
    }

    /**
     * Colour follows View selection here, whereas in MagicIndicator the navigator recolours titles
     * through onSelected and onDeselected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? mSelectedColor : mNormalColor);
    }
}

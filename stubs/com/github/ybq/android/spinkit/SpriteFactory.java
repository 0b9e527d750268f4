// Replacement for the SpinKit library: makes the spinner drawable for a style.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public final class SpriteFactory {
    private SpriteFactory() {
    }

    /** Every style gets the same rotating arc. */
    public static Sprite create(Style style) {
        return new Sprite();
    }
}

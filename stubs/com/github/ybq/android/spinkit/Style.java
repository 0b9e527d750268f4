// Replacement for the SpinKit library: spinner style names (all drawn as the same rotating arc).
package com.github.ybq.android.spinkit;

public enum Style {
    ARC, RING, PULSE, DOTS, BARS, WAVE, GRID, ORBIT, SPINNER, FADE
}

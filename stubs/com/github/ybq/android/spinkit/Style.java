// Replacement for the SpinKit library: the spinner style the app names (drawn as a rotating arc).
package com.github.ybq.android.spinkit;

public enum Style {
    CUBE_GRID
}

// Stand-in for the Baidu ad SDK: landing page theme setting.
package com.baidu.mobads;

public class AppActivity {
    public enum ActionBarColorTheme {
        ACTION_BAR_BLACK_THEME
    }

    private AppActivity() {
    }

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        // Nothing to configure: no real ad is requested.
    }
}

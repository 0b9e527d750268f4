// Stand-in for the Baidu ad SDK: global ad settings.
package com.baidu.mobads;

public class AdSettings {
    private AdSettings() {
    }

    public static void setSupportHttps(boolean support) {
        // Nothing to configure: no real ad is requested.
    }
}

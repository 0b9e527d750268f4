// Stand-in for the Pangle ad SDK: its debug-log switch and log call.
package com.bytedance.sdk.openadsdk.f;

import android.util.Log;

public class p {
    private p() {
    }

    public static boolean a() {
        return false;
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}

/*
 * Static wrappers over Toast.makeText(...).show(); the two-argument form uses the short duration.
 * The private constructor prevents instances.
 */
package com.symetra.xiaomouglasses.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as toasts.
 */
public final class TToast {
    private TToast() {
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}

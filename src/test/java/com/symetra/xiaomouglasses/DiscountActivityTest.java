/*
 * Tests the coupon screen's login gate and its rewarded-video flow. The screen's progress is
 * observed through broadcasts with action com.symetra.broadcast, whose msg extra names an event
 * such as VideoDownloadSuccess, VideoStartShow or VideoplayCompletion; sent counts them. start
 * builds the screen and runs the main looper so queued loading work finishes before any assertion.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {
    /**
     * The application's recorded broadcasts build up over a test, so each count from sent is
     * cumulative.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DiscountActivity> start() {
        ActivityController<DiscountActivity> c = Robolectric.buildActivity(DiscountActivity.class).setup();
        idle();
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int sent(String msg) {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.symetra.broadcast".equals(i.getAction()) && msg.equals(i.getStringExtra("msg"))) n++;
        }
        return n;
    }

    private static void tap(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        // showedToast matches any toast shown so far, not only the latest, and the expected text
        // doubles as the failure message.
        assertTrue(toast, ShadowToast.showedToast(toast));
    }

    @Test
    public void loggedOutAsksForLoginThenPlaysVideoAfterLoginThroughDialog() {
        // This test grants the phone-state permission; the next one turns it off on the telephony
        // shadow instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<DiscountActivity> c = start();
        Activity a = c.get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        for (int id : new int[] {R.id.discount_15, R.id.discount_10, R.id.discount_5}) {
            // Reset so shownToastCount covers only this tap: one toast per coupon tap while logged
            // out.
            ShadowToast.reset();
            tap(a, id, "请在登陆后使用优惠券");
            assertEquals(1, ShadowToast.shownToastCount());
        }
        assertEquals(0, sent("VideoStartShow"));

        c.pause();
        Activity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) l.findViewById(R.id.login_name)).setText("a");
        l.findViewById(R.id.login_button).performClick();
        assertEquals("a", app.getSharedPreferences("data", 0).getString("name", null));
        // Dialogs are reset so that a null after resume shows the screen opened no new login
        // dialog once a name was stored.
        ShadowAlertDialog.reset();
        c.resume();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(a, R.id.discount_15, "15元优惠券会在订单结算时自动使用");
        assertEquals(1, sent("VideoStartShow"));
        assertEquals(1, sent("VideoplayCompletion"));
        a.findViewById(R.id.discount_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void couponPlaysLoadedVideoOncePerLoad() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        app.getSharedPreferences("data", 0).edit().putString("name", "a").commit();
        Activity a = start().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(sent("VideoDownloadSuccess") > 0);
        // A snapshot of the load count taken before the video is used.
        int loads = sent("VideoDownloadSuccess");

        tap(a, R.id.discount_15, "15元优惠券会在订单结算时自动使用");
        assertEquals(1, sent("VideoStartShow"));
        assertEquals(1, sent("VideoplayCompletion"));

        // Tapping 10 still shows its coupon toast, but the latest toast is 请先加载广告 and no video
        // starts, because the loaded video was used up by the tap on 15.
        tap(a, R.id.discount_10, "10元优惠券会在订单结算时自动使用");
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent("VideoStartShow"));

        // Running the looper lets the reload finish, which adds exactly one VideoDownloadSuccess
        // before coupon 5 plays the second video.
        idle();
        assertEquals(loads + 1, sent("VideoDownloadSuccess"));
        tap(a, R.id.discount_5, "5元优惠券会在订单结算时自动使用");
        assertEquals(2, sent("VideoStartShow"));
        assertEquals(2, sent("VideoplayCompletion"));
    }
}

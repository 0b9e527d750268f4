/*
 * Robolectric tests for the splash page, which asks for three permissions, shows a splash ad and
 * then opens the home page. The ad comes from the SplashAd stub, which presents at once and posts
 * its dismissal 3000 ms later on the main looper, so the tests move the looper clock forward by
 * hand. Each test watches three things: the ad container's child count, the "msg" extras of sent
 * broadcasts, and the next started intent. The granted, denied and already-granted paths differ in
 * whether a permission request is made and in when the home page may start.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The first test compares this array with the requested permissions element by element, so the
     * order matters.
     */
    static final String[] PERMS = {"android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"};

    @Test
    public void grantedShowsAdThenOpensHome() {
        RSplashActivity a = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        assertEquals(R.drawable.login_background,
                shadowOf(a.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        assertArrayEquals(PERMS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The test expects no ad until the permission result arrives.
        assertEquals(0, ads(a));
        // Granting in the shadow application too means that any later permission check agrees with
        // the result passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        a.onRequestPermissionsResult(1000, PERMS, new int[3]); // all PERMISSION_GRANTED (0)
        assertEquals(1, ads(a));
        assertEquals(List.of("SplashPresent"), msgs());
        // The dismissal is due at 3000 ms, so nothing has started at 2900 ms; 100 ms more runs it,
        // and then the dismissed broadcast and the home intent appear.
        idle(2900);
        assertNull(next(a));
        idle(100);
        assertEquals(List.of("SplashPresent", "SplashDismissed"), msgs());
        Intent home = next(a);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Building MainActivity from the same intent checks that the home page can start from it.
        Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    @Test
    public void deniedOpensAppSettings() {
        RSplashActivity a = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        a.onRequestPermissionsResult(1000, PERMS, new int[] {0, -1, 0}); // -1: PERMISSION_DENIED
        // One denied entry among the three is enough for the toast, the settings intent and
        // finishing.
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent i = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        // The package URI names this app, so the settings screen opens on its details page.
        assertEquals(Uri.parse("package:com.symetra.xiaomouglasses"), i.getData());
        assertTrue(a.isFinishing());
        assertEquals(0, ads(a));
    }

    @Test
    public void alreadyGrantedFetchesAdAndWaitsForResumeToLeave() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        ActivityController<RSplashActivity> c = Robolectric.buildActivity(RSplashActivity.class).setup();
        RSplashActivity a = c.get();
        // With permissions granted before setup, no request is made and the ad starts during
        // setup.
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(1, ads(a));
        // Pausing before the 3000 ms run out makes the dismissal arrive while paused; the test
        // expects the home page to wait until resume.
        c.pause();
        idle(3000);
        assertEquals(List.of("SplashPresent", "SplashDismissed"), msgs());
        assertNull(next(a));
        c.resume();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    private static int ads(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.adsRl)).getChildCount();
    }

    private static void idle(long ms) {
        // idleFor moves the main looper clock forward and runs every task due by then, such as the
        // stub's delayed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next started intent, skipping the permission dialog. */
    private static Intent next(Activity a) {
        Intent i;
        // Robolectric records the permission dialog as a started activity whose action ends in
        // REQUEST_PERMISSIONS; such intents are popped and skipped.
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getAction() != null && i.getAction().endsWith("REQUEST_PERMISSIONS"));
        return i;
    }

    private static List<String> msgs() {
        List<String> m = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // A broadcast without the extra adds null, which makes the list comparisons fail.
            m.add(i.getStringExtra("msg"));
        }
        return m;
    }
}

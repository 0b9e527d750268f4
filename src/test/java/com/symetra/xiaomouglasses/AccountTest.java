/*
 * Robolectric tests for the person, login, deposit and order screens, driven by real clicks. Login
 * state is the "name" string in the "data" preferences: login sets it directly, LoginActivity sets
 * it through the UI, and stored reads it back. The helpers check three things: that a click starts
 * the expected activity, that a back button finishes the screen, and that the 请先登陆 dialog's
 * positive button leads to LoginActivity.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.mobads.AdView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static void login(String name) {
        // commit writes synchronously, so a screen built right after this reads the name.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("name", name).commit();
    }

    private static String stored() {
        // Returns null when no name is stored, which these tests treat as logged out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getString("name", null);
    }

    private static Intent opens(Activity a, int id, Class<?> type) {
        a.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click is
        // matched to its own start. The intent is returned so a caller can build the target screen
        // with it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void back(Activity a, int id) {
        a.findViewById(id).performClick();
        assertTrue(a.isFinishing());
    }

    private static void dialogOpensLogin(Activity a) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("请先登陆", shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click is delivered through a posted message, so the looper must run
        // before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personRowsOpenScreensAndBannerSitsAtBottom() {
        Activity p = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Opening the person screen while logged out is expected to toast 请先登陆.
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        opens(p, R.id.person_guanyuwomen, AboutActivity.class);
        opens(p, R.id.person_yufujin, YuFuJinActivity.class);
        opens(p, R.id.person_wodedingdan, OrderActivity.class);
        opens(p, R.id.person_youhiuquan, DiscountActivity.class);
        opens(p, R.id.person_changjianwenti, QuestionActivity.class);
        opens(p, R.id.person_guzhangbiaodan, FixActivity.class);
        ViewGroup view = p.findViewById(R.id.person_view);
        AdView ad = null;
        // Scans the direct children of person_view for the ad view. If none is found, ad stays
        // null and the next line fails with a NullPointerException.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof AdView) ad = (AdView) view.getChildAt(i);
        }
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        back(p, R.id.person_back);
    }

    @Test
    public void loginStoresNameAndPersonShowsIt() {
        ActivityController<PersonActivity> c = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity p = c.get();
        assertTrue(p.findViewById(R.id.person_name).isClickable());
        Intent i = opens(p, R.id.person_name, LoginActivity.class);
        // Pausing mimics the person screen going behind login. The later resume is expected to
        // show the new name and make the name view unclickable.
        c.pause();
        Activity l = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        ((EditText) l.findViewById(R.id.login_name)).setText(" 小明 ");
        l.findViewById(R.id.login_button).performClick();
        assertTrue(l.isFinishing());
        assertEquals("小明", stored());
        c.resume();
        TextView name = p.findViewById(R.id.person_name);
        assertEquals("小明", name.getText().toString());
        assertFalse(name.isClickable());
    }

    @Test
    public void loginRefusesEmptyName() {
        Activity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.login_name)).setText("  ");
        l.findViewById(R.id.login_button).performClick();
        assertEquals(l.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertNull(stored());
        assertFalse(l.isFinishing());
        back(l, R.id.login_back);
    }

    @Test
    public void depositAsksForLoginOnlyWhenLoggedOut() {
        login("a");
        Robolectric.buildActivity(YuFuJinActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // clear removes every key in "data", so the second deposit screen sees a logged-out user
        // and must show the dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().clear().commit();
        Activity y = Robolectric.buildActivity(YuFuJinActivity.class).setup().get();
        dialogOpensLogin(y);
        back(y, R.id.yufujin_back);
    }

    @Test
    public void orderTabsSwitchPages() {
        login("a");
        Activity o = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ViewPager pager = o.findViewById(R.id.order_viewpager);
        ViewGroup tabs = ((MagicIndicator) o.findViewById(R.id.order_magic_indicator)).getNavigator().getTitleContainer();
        String[] titles = {"全部", "未借用", "借用中", "已完成", "已取消"};
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, tabs.getChildCount());
        // Tabs are clicked out of order (3, 4, 0). After each click the pager must sit on that
        // index and only that tab may be selected.
        for (int t : new int[] {3, 4, 0}) {
            assertEquals(titles[t], ((TextView) tabs.getChildAt(t)).getText().toString());
            tabs.getChildAt(t).performClick();
            assertEquals(t, pager.getCurrentItem());
            for (int j = 0; j < 5; j++) assertEquals(j == t, tabs.getChildAt(j).isSelected());
        }
        back(o, R.id.order_back);
    }

    @Test
    public void orderAsksForLoginWhenLoggedOut() {
        // Nothing was stored, so the order screen starts logged out.
        dialogOpensLogin(Robolectric.buildActivity(OrderActivity.class).setup().get());
    }
}

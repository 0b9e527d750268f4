/*
 * Tests the main screen: a four-movie banner that advances on a timer, three channel titles over a
 * pager of poster grids, tappable grid cells, a dismissable ad banner and navigation buttons.
 * JUnit creates a new instance for each test, so each test gets a fresh MainActivity. A movie tap
 * is checked through the MovieDetailActivity intent's url extra and the URL its WebView last
 * loaded. idle advances the main looper's clock.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lzj.gallery.library.views.BannerViewPager;
import java.time.Duration;
import java.util.ArrayList;
import net.lucode.hackware.magicindicator.MagicIndicator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every expected detail URL is this base plus a subject id and a trailing slash.
     */
    static final String DB = "https://movie.douban.com/subject/";
    final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void bannerAdvancesEvery5sAndOpensTappedMovie() {
        BannerViewPager vp = a.findViewById(R.id.viewPager);
        assertEquals(4, vp.getAdapter().getCount());
        // At 4.9 s the banner is still on page 0. Each further 5 s moves it one page and wraps
        // after 3, giving 1, 2, 3, 0, 1, 2 across four pages.
        idle(4900);
        assertEquals(0, vp.getCurrentItem());
        for (int p : new int[] {1, 2, 3, 0, 1, 2}) {
            idle(5000);
            assertEquals(p, vp.getCurrentItem());
        }
        // Banner pages carry their position as a tag; page 2 is expected to open subject 26100958.
        vp.findViewWithTag(2).performClick();
        detail(DB + "26100958/");
    }

    @Test
    public void channelTitleOrSwipeShowsItsGridAndPage() {
        LinearLayout titles = ((MagicIndicator) a.findViewById(R.id.magic_indicator))
                .getNavigator().getTitleContainer();
        ViewPager vp = a.findViewById(R.id.main_viewpager2);
        int[] grids = {R.id.scroll_view1, R.id.scroll_view2, R.id.scroll_view3};
        String[] names = {"正在热映", "评分最高", "即将上映"};
        // Step values 0 to 2 click that title for the first four steps and set the pager directly
        // for the last two.
        int[] steps = {-1, 1, 2, 0, 2, 1}; // -1: as started; the last two are swipes
        for (int k = 0; k < steps.length; k++) {
            int n = steps[k];
            if (k >= 4) {
                vp.setCurrentItem(n);
            } else if (n >= 0) {
                titles.getChildAt(n).performClick();
            }
            idle(100);
            // The page expected after this step; the starting step of -1 maps to page 0.
            int s = Math.max(n, 0);
            assertEquals(s, vp.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                TextView t = (TextView) titles.getChildAt(i);
                assertEquals(names[i], t.getText().toString());
                assertEquals(i == s ? Color.BLACK : Color.GRAY, t.getCurrentTextColor());
                // Only the current page's grid should be visible; the others stay INVISIBLE.
                assertEquals(i == s || n < 0 && i == 0 ? View.VISIBLE : View.INVISIBLE,
                        a.findViewById(grids[i]).getVisibility());
            }
        }
    }

    @Test
    public void eachChannelPageShowsFourPosters() {
        ViewPager vp = a.findViewById(R.id.main_viewpager2);
        assertEquals(3, vp.getAdapter().getCount());
        // Coming back to page 0 checks that its remade view is attached to the pager again.
        for (int p : new int[] {0, 1, 2, 0}) { // page 0's view is made again on the way back
            vp.setCurrentItem(p);
            idle(100);
            View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
            assertSame(vp, page.getParent());
            // Every channel page is expected to show the same four titles, in this order.
            assertEquals("[暴裂无声, 昼颜, 路过未来, 寂静之地]", texts(page.findViewById(R.id.main_grid)).toString());
        }
    }

    @Test
    public void gridCellOpensItsMovie() {
        cell(R.id.main_grid1, 2, "一条狗的使命2", "27074316/");
        cell(R.id.main_grid1, 3, "复仇者联盟4", "26100958/");
        cell(R.id.main_grid2, 5, "泰坦尼克号", "1292722/");
        cell(R.id.main_grid3, 0, "真爱百分百", "30170375/");
    }

    @Test
    public void pangleBannerShowsAndDislikeEmptiesIt() {
        ViewGroup box = a.findViewById(R.id.banner_container);
        assertEquals(1, box.getChildCount());
        // The ad box must hold one view, and a BannerShow message must have been broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "BannerShow".equals(i.getStringExtra("msg"))));
        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its × text; clicking it must empty the box.
        box.findViewsWithText(close, "×", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void navButtonsOpenTheirScreens() {
        open(R.id.main_person, PersonActivity.class);
        open(R.id.main_bollow, SelectGlassesActivity.class);
        open(R.id.main_question, QuestionActivity.class);
    }

    private void open(int button, Class<? extends Activity> type) {
        a.findViewById(button).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The opened screen is also built from the intent, so it must start without throwing.
        Robolectric.buildActivity(type, i).setup();
    }

    private void cell(int grid, int pos, String name, String subject) {
        GridView g = a.findViewById(grid);
        View v = g.getAdapter().getView(pos, null, g);
        assertEquals(name, ((TextView) v.findViewById(R.id.main_grid_item_tv)).getText().toString());
        // performItemClick calls the grid's item listener directly with the view, position and id.
        g.performItemClick(v, pos, g.getItemIdAtPosition(pos));
        detail(DB + subject);
    }

    private void detail(String url) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
        Activity d = Robolectric.buildActivity(MovieDetailActivity.class, i).setup().get();
        assertEquals(url, shadowOf((WebView) d.findViewById(R.id.movie_web)).getLastLoadedUrl());
    }

    /**
     * Collects the text of every TextView depth-first in layout order; the list's toString is
     * compared with the expected titles.
     */
    private static ArrayList<String> texts(View v) {
        ArrayList<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

/*
 * Robolectric tests for three simple pages. The movie page is built with a "url" extra, and the
 * test checks that the web view loaded that url and that the spinner draws a Sprite. It then calls
 * the WebViewClient's page callbacks by hand to check that they hide and show the overlay, and
 * clicks back, which must finish the activity. The about and question pages share one helper: it
 * looks for the page's string resource on screen, clicks back and expects the activity to finish.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import com.github.ybq.android.spinkit.sprite.Sprite;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Test
    public void movieDetailLoadsUrlWithSpinnerWhileLoading() {
        String url = "http://movie.example/m/1";
        Intent intent = new Intent().putExtra("url", url);
        Activity a = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.movie_web);
        View overlay = a.findViewById(R.id.movie_detail_spinkit_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(((ProgressBar) a.findViewById(R.id.spin_kit)).getIndeterminateDrawable() instanceof Sprite);
        // Under Robolectric no page really loads, so the client is taken from the shadow and its
        // callbacks are driven directly.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing before any start, then starting and finishing again, checks that the overlay
        // toggles every time and not just once.
        client.onPageFinished(web, url);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        a.findViewById(R.id.movie_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutAndQuestionShowTextAndGoBack() {
        page(AboutActivity.class, R.string.about_text, R.id.about_back);
        page(QuestionActivity.class, R.string.question_text, R.id.question_back);
    }

    private static void page(Class<? extends Activity> type, int text, int back) {
        Activity a = Robolectric.buildActivity(type).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The search walks the whole window's view tree, so a missing copy of the text or a
        // duplicate both fail the size check below.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        a.findViewById(back).performClick();
        assertTrue(a.isFinishing());
    }
}

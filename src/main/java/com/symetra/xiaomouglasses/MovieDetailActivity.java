/*
 * Shows a web page, given by the "url" extra of the starting intent, in a WebView with JavaScript
 * on, while a spinner overlay covers the page as it loads. onCreate wires the back button, puts a
 * cube-grid sprite into the spinner and starts the load. It then installs a client whose page
 * start and finish callbacks show and hide the overlay.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

public class MovieDetailActivity extends Activity {
    WebView webView;
    SpinKitView spinKitView;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_detail);

        initBackButton();
        // SpinKitView draws whatever sprite it is given; CUBE_GRID picks the animation style.
        Sprite sprite = SpriteFactory.create(Style.CUBE_GRID);
        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setIndeterminateDrawable(sprite);

        relativeLayout = findViewById(R.id.movie_detail_spinkit_view);

        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.movie_web);
        //支持js，让网页支持js功能
        webView.getSettings().setJavaScriptEnabled(true);
        //允许js自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //不支持多窗口：没有处理新窗口的onCreateWindow，新窗口的链接就在本页打开
        webView.getSettings().setSupportMultipleWindows(false);
        //设置webview用本地view来显示网页
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // This client replaces the plain one set above, so only this one receives page events. The
        // overlay is made visible on each page start and is hidden, though it stays in the layout,
        // on each finish.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                relativeLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Closing the activity with finish() returns to whichever screen started it.
     */
    public void initBackButton()
    {
        Button back_button = findViewById(R.id.movie_back);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

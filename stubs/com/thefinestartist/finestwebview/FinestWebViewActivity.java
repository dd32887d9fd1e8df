package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/*
 * Stand-in for FinestWebView's activity (not served here): a plain web view on the page's address.
 */
public class FinestWebViewActivity extends Activity {
    static final String EXTRA_URL = "finest_web_view_url";
    static final String EXTRA_CLOSE_ENTER = "finest_web_view_close_enter";
    static final String EXTRA_CLOSE_EXIT = "finest_web_view_close_exit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void finish() {
        super.finish();
        // Without the builder's extras the close animations fall back to 0, meaning no animation.
        overridePendingTransition(getIntent().getIntExtra(EXTRA_CLOSE_ENTER, 0), getIntent().getIntExtra(EXTRA_CLOSE_EXIT, 0));
    }
}

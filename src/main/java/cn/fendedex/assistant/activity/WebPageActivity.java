/*
 * Loads the "url" extra in a WebView under the "title" extra. A "share_desc" extra turns on the
 * operation button, whose tap passes the url, description, title and "share_logo" extras to
 * ShareUtil.share. Any other click falls through to the parent's back handling.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.ShareUtil;

/**
 * Shows the "url" extra's page under the "title" extra; opened with share extras, its share
 * button shares the page.
 */
public class WebPageActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title must be set before super.onCreate, because that is where getTitle is copied
        // into the bar.
        setTitle(getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        if (getIntent().hasExtra("share_desc")) {
            Button shareButton = (Button) findViewById(R.id.activity_operation_btn);
            shareButton.setText(R.string.fenxiang);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled here; the back button goes to TitleActivity.onClick,
        // which finishes the screen.
        if (v.getId() == R.id.activity_operation_btn) {
            Intent intent = getIntent();
            ShareUtil.share(this, null, intent.getStringExtra("url"), intent.getStringExtra("share_desc"),
                    intent.getStringExtra("title"), intent.getStringExtra("share_logo"), null);
        } else {
            super.onClick(v);
        }
    }
}

package com.dortanex.ggthewitcher3;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the bundled page of the "web_url" key, file:///android_asset/key.html, under the "title"
 * extra.
 */
public class WebActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        webView=new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/"+getIntent().getStringExtra("web_url")+".html");
    }
}

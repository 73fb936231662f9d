package com.dortanex.ggthewitcher3;

import android.os.Bundle;

/**
 * Shows the news, the bundled page news.html, the way WebActivity shows a page.
 */
public class NewsUpdateActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "News Update");
        getIntent().putExtra("web_url", "news");
        super.onCreate(savedInstanceState);
    }
}

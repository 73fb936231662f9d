package com.dortanex.ggthewitcher3;

import android.os.Bundle;

/**
 * Shows the video guide, the bundled page video.html, the way WebActivity shows a page.
 */
public class VideoGuideActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "Video Guide");
        getIntent().putExtra("web_url", "video");
        super.onCreate(savedInstanceState);
    }
}

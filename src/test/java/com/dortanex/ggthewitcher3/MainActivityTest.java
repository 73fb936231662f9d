/*
 * Drives MainActivity under Robolectric. It checks the six button labels, that the bundled
 * database is copied to the files directory only when no copy is there, and that each button
 * vibrates and starts its screen. It also checks that the three page screens load their asset
 * pages. The helper open is shared with the other test classes: it taps a button on a fresh
 * MainActivity, checks which class the started intent names, then builds that screen from the same
 * intent.
 */
package com.dortanex.ggthewitcher3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The button order must match the labels and screens arrays below index by index, so
     * reordering one means reordering all three.
     */
    static final int[] BUTTONS = {R.id.btn_walkthrough, R.id.btn_side_quest, R.id.btn_romance,
            R.id.btn_video, R.id.btn_achievement, R.id.btn_news_update};

    /** Taps a launcher button and starts, as the phone would, the screen that it asks for. */
    static <T extends Activity> T open(int buttonId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras, such as "title" and "web_url", on
        // to the screen's onCreate.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void startShowsSixButtonsAndCopiesTheDatabaseOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File database = new File(context.getFilesDir(), "gamerguidewitcher.sqlite");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        String[] labels = new String[BUTTONS.length];
        for (int i = 0; i < BUTTONS.length; i++) {
            labels[i] = ((Button) main.findViewById(BUTTONS[i])).getText().toString();
        }
        assertArrayEquals(new String[]{"Walkthrough", "Side Quests", "Romance", "Video Guide",
                "Achievements", "News Update"}, labels);
        try (InputStream asset = context.getAssets().open("gamerguidewitcher.sqlite")) {
            // The copy must equal the asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(database.toPath()));
        }

        // If a later start copied again, these three bytes would be replaced, so finding them
        // unchanged shows that an existing file is left alone.
        Files.write(database.toPath(), new byte[]{1, 2, 3});
        Robolectric.buildActivity(MainActivity.class).setup();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(database.toPath()));

        // A copy that fails once its file is made leaves no file, so the next start copies again.
        main.DATABASE_NAME = "missing.sqlite";
        main.writeDatabase();
        assertFalse(new File(context.getFilesDir(), "missing.sqlite").exists());
    }

    @Test
    public void eachButtonVibratesAndOpensItsScreenAfterTheAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] screens = {WalkthroughActivity.class, SideQuestActivity.class, WebActivity.class,
                VideoGuideActivity.class, AchievementActivity.class, NewsUpdateActivity.class};
        for (int i = 0; i < BUTTONS.length; i++) {
            // InterstitialAd.show clears the loaded flag, so on every pass after the first this
            // holds only if a new loadAd ran after the previous tap's show.
            assertTrue(main.interstitial.isLoaded());
            main.findViewById(BUTTONS[i]).performClick();

            // The shadow vibrator records the duration of the last vibrate call, and each tap must
            // ask for 50 ms.
            assertEquals(50, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the romance button opens plain WebActivity, so its title and page key must come
            // from the launcher's intent. The video and news screens put their own extras in
            // during onCreate.
            if (BUTTONS[i] == R.id.btn_romance) {
                assertEquals("Romance", intent.getStringExtra("title"));
                assertEquals("sr", intent.getStringExtra("web_url"));
            }
        }
    }

    @Test
    public void pageScreensShowTheirBundledPageUnderTheirTitle() throws Exception {
        int[] buttons = {R.id.btn_romance, R.id.btn_video, R.id.btn_news_update};
        List<Class<? extends WebActivity>> screens = List.of(WebActivity.class, VideoGuideActivity.class, NewsUpdateActivity.class);
        String[] titles = {"Romance", "Video Guide", "News Update"};
        String[] keys = {"sr", "video", "news"};
        for (int i = 0; i < buttons.length; i++) {
            WebActivity page = open(buttons[i], screens.get(i));
            assertEquals(titles[i], page.getTitle().toString());
            // getLastLoadedUrl gives the URL last passed to loadUrl, which WebActivity builds from
            // the "web_url" key.
            assertEquals("file:///android_asset/" + keys[i] + ".html", shadowOf(page.webView).getLastLoadedUrl());
            // Opening the asset throws an IOException when no such page is bundled, so a key
            // without its .html file fails the test.
            page.getAssets().open(keys[i] + ".html").close();
        }
    }
}

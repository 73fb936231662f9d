/*
 * Checks the achievements screen: its list rows, the dialog that a tapped row opens, the bottom
 * margin its list gets once the main looper runs, and an empty list when the screen starts without
 * the launcher. The two helpers pull a drawable's resource id and a view's text out of a row or
 * dialog, so each check is a plain comparison with R constants or strings.
 */
package com.dortanex.ggthewitcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

    /**
     * Robolectric's drawable shadow keeps the resource id that the drawable was made from; the
     * view must be an ImageView that has a drawable set.
     */
    static int image(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBundledRowsInIdOrderAndShowsATappedOne() {
        // Opening through the launcher first runs MainActivity's start, which copies the bundled
        // database into the files directory, and the rows below depend on that copy.
        AchievementActivity achievements = MainActivityTest.open(R.id.btn_achievement, AchievementActivity.class);
        ListAdapter adapter = achievements.listView.getAdapter();
        String[] titles = {"Lilac and Gooseberries", "Something More", "Friend of Trolls",
                "Walked the Path", "Family Matters"};
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes a new row for each index, and every one of the five rows
            // shows the same two platform icons.
            View row = adapter.getView(i, null, achievements.listView);
            assertEquals(titles[i], text(row, R.id.txt_achiev_title));
            assertEquals(R.drawable.ps_icon, image(row, R.id.img_achievement));
            assertEquals(R.drawable.xbox_icon, image(row, R.id.img_trophy));
        }

        // Index 2 is the third title, so the dialog is checked against the "Friend of Trolls" row.
        shadowOf(achievements.listView).performItemClick(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("Friend of Trolls", text(content, R.id.txt_title));
        assertEquals("30G", text(content, R.id.txt_point));
        assertEquals("Spare every troll you meet in Skellige.", text(content, R.id.txt_description));
        assertEquals(R.drawable.trophy_silver, image(content, R.id.img_medal));
        assertEquals(R.drawable.ps_icon, image(content, R.id.image_ps));
        assertEquals(R.drawable.xbox_icon, image(content, R.id.img_xbox));
        content.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());

        // AdView.loadAd posts onAdLoaded to the main looper, so idling it runs the banner callback
        // before the list margin is compared.
        ShadowLooper.idleMainLooper();
        int margin = achievements.getResources().getDimensionPixelSize(R.dimen.banner_bottom_margin);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) achievements.listView.getLayoutParams()).bottomMargin);
    }

    @Test
    public void withNoDatabaseFileTheListIsEmpty() {
        // Built directly, with no MainActivity start, so nothing has copied the database into the
        // files directory and the adapter has no rows.
        AchievementActivity achievements = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        assertEquals(0, achievements.listView.getAdapter().getCount());
    }
}

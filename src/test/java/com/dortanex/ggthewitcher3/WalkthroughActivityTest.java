/*
 * Checks the two quest lists. Tapping a child row must start WebActivity with the group's title
 * and the quest's page key, and the walkthrough list must make room for the banner. Every quest
 * key on both screens must name a bundled page that no other quest uses. tap expands the group
 * first, because children of a collapsed group have no flat list position.
 */
package com.dortanex.ggthewitcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughActivityTest {

    /** Taps a child row of the screen's list and returns the page that it asks for. */
    static Intent tap(WalkthroughActivity screen, int group, int child) {
        ExpandableListView list = screen.listView;
        list.expandGroup(group);
        // The packed child position is turned into a flat index that also counts the headers and
        // any expanded children above it, which is the position a real click reports.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, position, child);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void walkthroughQuestOpensItsPageAndListMakesRoomForTheBanner() {
        WalkthroughActivity walkthrough = MainActivityTest.open(R.id.btn_walkthrough, WalkthroughActivity.class);
        assertEquals(6, walkthrough.listView.getExpandableListAdapter().getGroupCount());
        // Group and child are counted from zero here, so this is the third quest of the second
        // group.
        Intent intent = tap(walkthrough, 1, 2);
        assertEquals("Act One: Velen", intent.getStringExtra("title"));
        assertEquals("w2-1-3", intent.getStringExtra("web_url"));

        // As on the achievements screen, the banner's onAdLoaded is posted, so the looper must run
        // before the margin is read.
        ShadowLooper.idleMainLooper();
        int margin = walkthrough.getResources().getDimensionPixelSize(R.dimen.banner_bottom_margin);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) walkthrough.listView.getLayoutParams()).bottomMargin);
    }

    @Test
    public void sideQuestOpensItsPageUnderItsRegion() {
        SideQuestActivity sideQuests = MainActivityTest.open(R.id.btn_side_quest, SideQuestActivity.class);
        assertEquals(4, sideQuests.listView.getExpandableListAdapter().getGroupCount());
        // Novigrad is the third region added, so first_level_array.size() was 3 when its keys were
        // made, and child index 1 is the i=2 quest, giving "sq3-2".
        Intent intent = tap(sideQuests, 2, 1);
        assertEquals("Novigrad", intent.getStringExtra("title"));
        assertEquals("sq3-2", intent.getStringExtra("web_url"));
    }

    @Test
    public void everyQuestHasABundledPageOfItsOwn() throws Exception {
        Set<String> keys = new HashSet<>();
        int quests = 0;
        for (Class<? extends WalkthroughActivity> screen : List.of(WalkthroughActivity.class, SideQuestActivity.class)) {
            // Built directly, with no intent, because setData fills the lists and keys itself.
            WalkthroughActivity activity = Robolectric.buildActivity(screen).setup().get();
            for (int group = 0; group < activity.titleList.size(); group++) {
                List<String> urls = activity.childUrlList.get(activity.titleList.get(group));
                // Each group needs exactly one page key per child row the adapter shows.
                assertEquals(activity.listView.getExpandableListAdapter().getChildrenCount(group), urls.size());
                for (String key : urls) {
                    activity.getAssets().open(key + ".html").close();
                    keys.add(key);
                    quests++;
                }
            }
        }
        // A key that two quests share goes into the set once, which leaves the set smaller than
        // the quest count.
        assertEquals("two quests share a page", quests, keys.size());
    }
}

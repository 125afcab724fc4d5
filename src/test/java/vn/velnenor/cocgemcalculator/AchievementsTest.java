/*
 * Drives the achievements path end to end under Robolectric. A click on the gem panel's
 * achievements button opens a dialog, and its positive button starts AchievementActivity. The test
 * then builds that activity from the captured intent and checks the list rows and up-navigation.
 * Robolectric does not launch the started activity by itself, which is why the test builds it by
 * hand.
 */
package vn.velnenor.cocgemcalculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void moreDetailListsAchievementsAndUpCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View gemPanel = main.getSupportFragmentManager().findFragmentById(R.id.gemFragment).getView();
        gemPanel.findViewById(R.id.btnAchievementsGem).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper before reading the started intent, so any work the click posted
        // has already run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the same intent hands the activity whatever the dialog put into it.
        AchievementActivity achievements = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
        ListView list = achievements.findViewById(R.id.listview);
        // Expects 24 rows, with rows 0 and 7 as spot checks, so reordering the achievement data
        // breaks these asserts.
        assertEquals(24, list.getAdapter().getCount());
        assertEquals("Bigger Coffers", text(list.getAdapter().getView(0, null, list), R.id.achievement_title));
        View row = list.getAdapter().getView(7, null, list);
        assertEquals("Sweet Victory!", text(row, R.id.achievement_title));
        assertEquals("Achieve a total of 75 trophies in Multiplayer battles", text(row, R.id.des_1_star));
        // The tier-1 gem view is num_gems with no suffix, while tiers 2 and 3 use num_gems_2 and
        // num_gems_3.
        assertEquals("5", text(row, R.id.num_gems));
        assertEquals("Achieve a total of 750 trophies in Multiplayer battles", text(row, R.id.des_2_star));
        assertEquals("10", text(row, R.id.num_gems_2));
        assertEquals("Achieve a total of 1,250 trophies in Multiplayer battles", text(row, R.id.des_3_star));
        assertEquals("450", text(row, R.id.num_gems_3));
        // A positive height shows the list was laid out with room on screen rather than collapsed.
        assertTrue(list.getHeight() > 0);

        // android.R.id.home is the id the up arrow sends; finishing is the only effect asserted.
        shadowOf(achievements).clickMenuItem(android.R.id.home);
        assertTrue(achievements.isFinishing());
    }
}

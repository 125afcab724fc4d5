/*
 * Exercises MainActivity's calculator panels under Robolectric by typing into fields, clicking,
 * and reading the latest dialog or toast. Each test gets a fresh activity from start(). Helpers
 * search either the whole window or one fragment's view, because the same ids (txtGems,
 * txtGoldElixir) are looked up in different panels. Which copy is found depends on the root
 * searched from. Clicks are followed by idling the main looper, so dialogs and toasts posted by
 * handlers exist before the asserts read them. The expected numbers match the rules pinned in
 * UtilTest.
 */
package vn.velnenor.cocgemcalculator;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs, through MainActivity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so the fragments' views
        // exist when fragmentView asks for them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds the fragment hosted in the container with this id and returns its view. Searching from
     * it keeps ids that repeat in other panels from matching the wrong field.
     */
    private View fragmentView(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id).getView();
    }

    /**
     * setText fires the field's text watchers; that is how the gold button's enabled state flips
     * in goldOrElixirToGems.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast assumes every dialog the app shows is the support-library AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String message() {
        return text(dialog(), android.R.id.message);
    }

    /**
     * which is a DialogInterface button constant, such as BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** More digits than an int holds: a toast says so and no dialog opens. */
    private static void tooLarge(View screen, int field, Runnable submit) {
        // Records the toast count and the latest dialog first, so the asserts can prove exactly
        // one new toast and no new dialog.
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        // Eleven digits exceed the int maximum of 2147483647, which has ten.
        type(screen, field, "99999999999");
        submit.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Too large to calculate", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Wraps a button click in a Runnable; the Runnable form itself also lets the Enter-key path be
     * checked the same way.
     */
    private static void tooLarge(View screen, int field, int button) {
        tooLarge(screen, field, () -> screen.findViewById(button).performClick());
    }

    @Test
    public void goldOrElixirToGems() {
        View screen = activity.getWindow().getDecorView();
        View button = activity.findViewById(R.id.btnGold);
        // The gold button stays disabled while its field is empty and turns enabled once text is
        // typed.
        assertFalse(button.isEnabled());
        type(screen, R.id.txtGoldElixir, "1100000");
        assertTrue(button.isEnabled());
        click(screen, R.id.btnGold);
        // 1,100,000 gold or elixir costs 626 gems. The activity-level dialog names the amount,
        // while the resource panel's dialog at 268 says only the gem count.
        assertEquals("You need 626 gems to get 1100000 golds(or elixir)", message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        type(screen, R.id.txtGoldElixir, "");
        assertFalse(button.isEnabled());
        tooLarge(screen, R.id.txtGoldElixir, R.id.btnGold);
    }

    @Test
    public void darkElixirToGems() {
        View screen = activity.getWindow().getDecorView();
        type(screen, R.id.txtDarkElixir, "2500");
        click(screen, R.id.btnDark);
        assertEquals("You need 208 gems to get 2500 dark elixirs", message());
        tooLarge(screen, R.id.txtDarkElixir, R.id.btnDark);
    }

    @Test
    public void resourcePanelConvertsBothResources() {
        View panel = fragmentView(R.id.resourceFragment);
        assertFalse(panel.findViewById(R.id.btnGold).isEnabled());
        type(panel, R.id.txtGoldElixir, "1100000");
        click(panel, R.id.btnGold);
        assertEquals("You need 626 gems", message());
        type(panel, R.id.txtDarkElixir, "2500");
        click(panel, R.id.btnDark);
        assertEquals("You need 208 gems", message());
        tooLarge(panel, R.id.txtGoldElixir, R.id.btnGold);
        tooLarge(panel, R.id.txtDarkElixir, R.id.btnDark);
    }

    /**
     * 1 day, 2 hours and 30 minutes is 86,400 + 7,200 + 1,800 = 95,400 seconds, giving 272 gems.
     * With the day field blank, 9,000 seconds give 35 gems.
     */
    @Test
    public void upgradeTimeToGemsCountsBlankFieldsAsZero() {
        View panel = fragmentView(R.id.timeFragment);
        type(panel, R.id.txtDay, "1");
        type(panel, R.id.txtHours, "2");
        type(panel, R.id.txtMinutes, "30");
        click(panel, R.id.btnCalculateGem);
        assertEquals("You need 272 gems", message());
        type(panel, R.id.txtDay, "");
        click(panel, R.id.btnCalculateGem);
        assertEquals("You need 35 gems", message());
    }

    @Test
    public void gemsToTime() {
        View panel = fragmentView(R.id.timeFragment);
        type(panel, R.id.txtGems, "10");
        click(panel, R.id.btnTime);
        // 10 gems buy 31 minutes 59 seconds, the same value UtilTest pins.
        assertEquals("0d 0h 31m 59s", message());
        assertEquals("Gems to Time", text(dialog(), R.id.alertTitle));
        type(panel, R.id.txtGems, "");
        click(panel, R.id.btnTime);
        assertEquals("0d 0h 0m 0s", message());
    }

    @Test
    public void gemsToDollarsByButtonAndByEnter() {
        View panel = fragmentView(R.id.gemFragment);
        type(panel, R.id.txtGems, "3000");
        click(panel, R.id.calculateDollarButton);
        // 3000 gems show the raw double sum 24.979999999999997, since the price is printed
        // unrounded.
        assertEquals("Your mush cost $24.979999999999997", message());
        press(DialogInterface.BUTTON_POSITIVE);
        type(panel, R.id.txtGems, "");
        // An Enter key-down on the gem field runs the same calculation as the button; a blank
        // field prices at $0.0.
        panel.findViewById(R.id.txtGems).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Your mush cost $0.0", message());
        tooLarge(panel, R.id.txtGems, R.id.calculateDollarButton);
        tooLarge(panel, R.id.txtGems, () -> panel.findViewById(R.id.txtGems).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
    }

    @Test
    public void gemInfoDialogs() {
        View panel = fragmentView(R.id.gemFragment);
        click(panel, R.id.btnDailyGem);
        assertEquals("Clear Obstacles", text(dialog(), R.id.alertTitle));
        assertTrue(message().contains("Gem Box, which always yields 25 gems"));
        click(panel, R.id.btnTopPlayer);
        assertEquals("Award for Top Player", text(dialog(), R.id.alertTitle));
        click(panel, R.id.btnPurchaseGem);
        assertEquals("Purchase Gems", text(dialog(), R.id.alertTitle));
        assertTrue(message().contains("500 Gems for $4.99"));
        click(panel, R.id.btnAchievementsGem);
        assertEquals("Achievements", text(dialog(), R.id.alertTitle));
        // The negative button only dismisses: no activity is started, unlike the positive path in
        // AchievementsTest.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Tests the home screen: each of the eight buttons opens its game, the background music loops and
 * follows pause and resume, and the back press brings up the rating dialog. The three dialog tests
 * each pick one choice and then start a fresh screen to check whether the stored flag makes a
 * second back press ask again or close at once. Dialogs are read from ShadowAlertDialog's latest
 * one, which is reset where a test needs null to mean none was shown.
 */
package obribex.babyapp.learntotalk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import obribex.babyapp.learntotalk.balloonsGame.BalloonsGame;
import obribex.babyapp.learntotalk.memoryGame.MemoryGameActivity;
import obribex.babyapp.learntotalk.rememberWhereIsGame.RememberWhereIsActivity;
import obribex.babyapp.learntotalk.whereIsGame.WhereIsGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * A field, so its shadow settings are in place before a test starts a screen and every player
     * created lands in device.players.
     */
    private final Device device = new Device();

    private HomeActivity start() {
        return Device.start(HomeActivity.class);
    }

    @Test
    public void eachOfTheEightButtonsOpensItsGame() {
        HomeActivity home = start();
        // Each row pairs a view id with the activity it must open; the image button and the text
        // button of a game share one target.
        Object[][] buttons = {
                {R.id.whereIsImageButton, WhereIsGame.class}, {R.id.whereIsGameButton, WhereIsGame.class},
                {R.id.memoryImageButton, MemoryGameActivity.class}, {R.id.memoryGameButton, MemoryGameActivity.class},
                {R.id.balloonsImageButton, BalloonsGame.class}, {R.id.balloonsGameButton, BalloonsGame.class},
                {R.id.memoryWhereIsImageButton, RememberWhereIsActivity.class},
                {R.id.memoryWhereIsGameButton, RememberWhereIsActivity.class}};
        assertEquals("Where is?", ((TextView) home.findViewById(R.id.whereIsGameButton)).getText().toString());
        for (Object[] button : buttons) {
            // isShown needs the view and all its ancestors to be visible, so hidden buttons fail
            // here before the click.
            assertTrue(home.findViewById((Integer) button[0]).isShown());
            home.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void backgroundMusicPlaysLoopingAndStopsOnPause() {
        HomeActivity home = start();
        // The background track is the last player created once the screen is up.
        assertEquals(R.raw.game_background, device.lastSound());
        assertTrue(home.mp.isPlaying());
        assertTrue(home.mp.isLooping());
        home.onPause();
        // isReallyPlaying gives the shadow's true state after onPause.
        assertFalse(shadowOf(home.mp).isReallyPlaying());
        home.onResume();
        assertTrue(home.mp.isPlaying());
    }

    private static void choose(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // 100 ms lets the dismiss listener, and the finish that follows from it, run.
        Device.advance(100);
    }

    private AlertDialog pressBack(HomeActivity home) {
        home.onBackPressed();
        // Null when no dialog has been shown since the last reset.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateOpensTheStorePageAndIsNotAskedAgain() {
        HomeActivity home = start();
        AlertDialog dialog = pressBack(home);
        assertTrue(dialog.isShowing());
        // Back alone does not finish the screen while the dialog is open.
        assertFalse(home.isFinishing());
        choose(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=obribex.babyapp.learntotalk", store.getDataString());
        // The screen finishes only once the choice closes the dialog.
        assertTrue(home.isFinishing());

        HomeActivity again = start();
        // Reset after the start, so a null below proves that the second back press showed no
        // dialog.
        ShadowAlertDialog.reset();
        assertNull(pressBack(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void laterClosesAndAsksAgainNextTime() {
        HomeActivity home = start();
        choose(pressBack(home), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(home.isFinishing());
        // "Later" leaves the flag unset, so a new screen's back press shows the dialog again.
        assertTrue(pressBack(start()).isShowing());
    }

    @Test
    public void noThanksClosesAndBackThenClosesAtOnce() {
        HomeActivity home = start();
        choose(pressBack(home), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        ShadowAlertDialog.reset();
        HomeActivity again = start();
        // "No thanks" sets the same flag as "Rate", so the next back press closes without asking.
        assertNull(pressBack(again));
        assertTrue(again.isFinishing());
    }
}

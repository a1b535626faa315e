/*
 * Tests the language round trip. The home screen's menu item opens the language screen for a
 * result; a grid cell picks a language; the fab returns a changed or an unchanged code. Only the
 * changed code makes the home screen finish and start again in the new language. The choice is
 * stored through StorageManager, so later plain starts show it too, and a value stored before any
 * screen opens is shown at once.
 */
package obribex.babyapp.learntotalk;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.TextView;

import obribex.babyapp.appscommon.AppConstants;
import obribex.babyapp.appscommon.languages.languagePage.LanguageSelectionActivity;
import obribex.babyapp.appscommon.services.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final Device device = new Device();

    /** Opens the language screen from the home screen's menu item. */
    private LanguageSelectionActivity openLanguages(HomeActivity home) {
        // performClick returns true only when a click listener handled the click, so this also
        // checks the menu item is wired.
        assertTrue(home.findViewById(R.id.action_lang).performClick());
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LanguageSelectionActivity.class.getName(), request.intent.getComponent().getClassName());
        // The request code is what lets the home screen recognise the language screen's result.
        assertEquals(AppConstants.lang_request_code, request.requestCode);
        // Cleared so that, later on, getNextStartedActivity finds only the home screen's restart.
        shadowOf(home).clearNextStartedActivities();
        // Starts the language screen with the very intent the home screen sent, as a device would.
        return Device.start(LanguageSelectionActivity.class, request.intent);
    }

    private static int highlight(GridView grid, int position) {
        // A highlighted cell's background is a ColorDrawable in the accent colour, and any other
        // cell reads 0.
        return ((ColorDrawable) grid.getChildAt(position).getBackground()).getColor();
    }

    private static void assertHomeIn(HomeActivity home, String gameName, String label) {
        assertEquals(gameName, ((TextView) home.findViewById(R.id.whereIsGameButton)).getText().toString());
        assertEquals(label, ((TextView) home.findViewById(R.id.action_lang)).getText().toString());
    }

    @Test
    public void choosingSpanishRestartsTheScreenInSpanishAndKeepsIt() {
        HomeActivity home = Device.start(HomeActivity.class);
        // The test environment starts in English: the game button reads "Where is?" and the menu
        // item "EN".
        assertHomeIn(home, "Where is?", "EN");
        LanguageSelectionActivity languages = openLanguages(home);
        GridView grid = languages.findViewById(R.id.gridView);
        int accent = languages.getResources().getColor(R.color.colorAccent);
        // The current language, in cell 0, starts highlighted.
        assertEquals(accent, highlight(grid, 0));

        // Cell 3 holds the language whose strings later read as Spanish; the click moves the
        // highlight there from cell 0.
        grid.getChildAt(3).performClick();
        Device.advance(100);
        assertEquals(accent, highlight(grid, 3));
        assertEquals(0, highlight(grid, 0));
        languages.findViewById(R.id.fab).performClick();
        assertTrue(languages.isFinishing());
        // The fab finishes the screen with the changed code, since the choice differs from the
        // current language.
        assertEquals(AppConstants.lang_changed_code, shadowOf(languages).getResultCode());

        // Hands the result back to the home screen as the framework would, through
        // onActivityResult.
        shadowOf(home).receiveResult(new Intent(home, LanguageSelectionActivity.class),
                shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        // The home screen finishes and starts itself again, so it is built anew with the new
        // language's strings.
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertHomeIn(Device.start(HomeActivity.class, restart), "¿Dónde está?", "ES");
        // A plain start with no restart intent still shows Spanish, so the choice was stored and
        // not only applied to that one screen.
        assertHomeIn(Device.start(HomeActivity.class), "¿Dónde está?", "ES");
    }

    @Test
    public void aFreshStartShowsTheSavedLanguage() {
        // Storing the code before any screen opens stands for an earlier run of the app.
        StorageManager.setData(RuntimeEnvironment.getApplication(), AppConstants.storage_name,
                AppConstants.lang_prefs_key, "es");
        assertHomeIn(Device.start(HomeActivity.class), "¿Dónde está?", "ES");
    }

    @Test
    public void noChangeReturnsDidntChangeAndNothingRestarts() {
        HomeActivity home = Device.start(HomeActivity.class);
        LanguageSelectionActivity languages = openLanguages(home);
        languages.findViewById(R.id.fab).performClick();
        assertEquals(AppConstants.lang_didnt_changed_code, shadowOf(languages).getResultCode());

        shadowOf(home).receiveResult(new Intent(home, LanguageSelectionActivity.class),
                shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        // The unchanged code leaves the home screen running, with no intent started.
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

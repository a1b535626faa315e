/*
 * Robolectric tests of the shared helpers: storage, random ints and shuffling, the count-up timer
 * and the handler, the square text view, the game tables and the ad placement. The timer tests
 * move the main looper's clock through advance, so delayed runnables run only when a test calls it
 * and the tick times can be checked exactly.
 */
package obribex.babyapp.appscommon;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import obribex.babyapp.appscommon.HelperClasses.CountUpTimer;
import obribex.babyapp.appscommon.customControls.EqualDimenTextView;
import obribex.babyapp.appscommon.data.AppData;
import obribex.babyapp.appscommon.data.Category;
import obribex.babyapp.appscommon.data.Game;
import obribex.babyapp.appscommon.languages.languagePage.LanguageSelectionActivity;
import obribex.babyapp.appscommon.services.AddsService;
import obribex.babyapp.appscommon.services.AdvancedHandler;
import obribex.babyapp.appscommon.services.MathHelper;
import obribex.babyapp.appscommon.services.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    /**
     * idleFor runs every task that falls due within the span, in order of its due time.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void storageReadsBackWhatIsWrittenAndStampsTheChange() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any write, the default comes back and the last-modified time reads 0.
        assertEquals("none", StorageManager.getData(context, "prefs", "lang", "none"));
        assertEquals(0, StorageManager.getLastModified(context, "prefs"));
        long before = System.currentTimeMillis();
        StorageManager.setData(context, "prefs", "lang", "es");
        assertEquals("es", StorageManager.getData(context, "prefs", "lang", "none"));
        // The stamp is taken during setData, so it is no earlier than the time read just before
        // the write.
        assertTrue(StorageManager.getLastModified(context, "prefs") >= before);
        // A single write leaves two entries, so the change stamp is kept in the same store as the
        // data.
        assertEquals(2, StorageManager.getAllData(context, "prefs").size());
    }

    @Test
    public void storageWorksForAnAppThatTargetsACurrentSdk() {
        Context context = RuntimeEnvironment.getApplication();
        // Raising the target SDK the app reports checks that storage still reads back under a
        // current SDK's rules.
        context.getApplicationInfo().targetSdkVersion = 35;
        StorageManager.setData(context, "prefs", "lang", "es");
        assertEquals("es", StorageManager.getData(context, "prefs", "lang", "none"));
    }

    @Test
    public void randomIntsKeepToTheBoundsAndSkipExcludedValues() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            // Both bounds are inclusive, 3 to 6; with 400 draws, missing one of the four values
            // has a chance of about (3/4)^400.
            seen.add(MathHelper.getRandomInt(null, 3, 6));
            // The excluded array holds 3, 4 and 6 (its null is skipped), so 5 is the only value
            // left in range.
            assertEquals(5, MathHelper.getRandomInt(new Integer[]{3, 4, null, 6}, 3, 6));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5, 6)), seen);
    }

    @Test
    public void aShuffleKeepsTheElements() {
        Integer[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        MathHelper.shuffleArray(numbers);
        // Sorting after the shuffle makes the check order-free: it passes only if the shuffle
        // moved elements and neither lost nor duplicated any.
        Arrays.sort(numbers);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), Arrays.asList(numbers));
    }

    @Test
    public void countUpTimerTicksWithTheElapsedTimeUntilStopped() {
        final List<Long> ticks = new ArrayList<>();
        CountUpTimer timer = new CountUpTimer(250) {
            @Override
            public void onTick(long elapsedTime) {
                ticks.add(elapsedTime);
            }
        };
        timer.start();
        advance(1000);
        // A tick comes right on start, then one every 250 ms, so 1000 ms gives five ticks at 0,
        // 250, 500, 750 and 1000.
        assertEquals(Arrays.asList(0L, 250L, 500L, 750L, 1000L), ticks);
        timer.stop();
        advance(1000);
        // Stopping cancels the pending tick, and a further second adds none.
        assertEquals(5, ticks.size());
    }

    @Test
    public void advancedHandlerStopCancelsAndRestartPostsAgain() {
        final int[] runs = {0};
        AdvancedHandler handler = new AdvancedHandler(() -> runs[0]++);
        handler.start(500);
        // stop before the 500 ms delay has passed cancels the post.
        handler.stop();
        advance(1000);
        assertEquals(0, runs[0]);
        // restart posts again with the last delay, 500 ms: nothing has run at 499 ms, and one run
        // follows at 500.
        handler.restart();
        advance(499);
        assertEquals(0, runs[0]);
        advance(1);
        assertEquals(1, runs[0]);
    }

    @Test
    public void equalDimenTextViewMeasuresSquare() {
        EqualDimenTextView view = new EqualDimenTextView(RuntimeEnvironment.getApplication());
        view.setText("Remember where");
        // A width of exactly 200 with an unbounded height measures 200 by 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        // At 20 wide, the text needs more than 20 in height, and the width then follows the
        // height, so the larger side sets both.
        view.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(view.getMeasuredHeight() > 20);
        assertEquals(view.getMeasuredHeight(), view.getMeasuredWidth());
    }

    @Test
    public void everyCategoryHasItsGameAndAllItemsAreGathered() {
        int items = 0;
        for (Category category : AppData.categories) {
            // Every category's gameType must have a Game entry, and the failure message names the
            // type that has none.
            Game game = AppData.games.get(category.gameType);
            assertNotNull(category.gameType.toString(), game);
            items += game.items.length;
        }
        // The four games hold 130 items in all, and getAllGameItems returns as many, so it neither
        // drops nor adds any.
        assertEquals(130, items);
        assertEquals(items, AppData.getAllGameItems().size());
    }

    @Test
    public void theBannerLandsInItsWrapperAndNoAdShowsUnloaded() {
        Activity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        LinearLayout wrapper = activity.findViewById(R.id.addWrapper);
        // The banner AdView is the wrapper's only child.
        assertEquals(1, wrapper.getChildCount());
        assertTrue(wrapper.getChildAt(0) instanceof AdView);

        // No ad is ever loaded in the test, so showAdd must neither call the listener, which would
        // fail the test, nor start an activity.
        AddsService.getInstance().initInterstitialAdd(activity, "unit", result -> fail("no ad was shown"));
        AddsService.getInstance().showAdd();
        advance(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

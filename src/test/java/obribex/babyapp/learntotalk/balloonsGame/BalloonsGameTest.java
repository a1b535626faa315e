/*
 * Tests the balloons game: balloons fall with pictures, and some carry the asked word; a wrong tap
 * plays the failure sound and then the word again; ten right taps light the stars, show the win
 * image and start a new round; leaving the game stops launches. Before each test, start() builds a
 * fresh game, after the Device field has made sounds last 400 ms and set the clock to run frame by
 * frame. balloonWith waits for a balloon of the wanted kind instead of assuming which ones are in
 * flight.
 */
package obribex.babyapp.learntotalk.balloonsGame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obribex.babyapp.appscommon.data.GameItem;
import obribex.babyapp.learntotalk.Device;
import obribex.babyapp.learntotalk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BalloonsGameTest {
    private final Device device = new Device();
    private BalloonsGame game;

    @Before
    public void start() {
        game = Device.start(BalloonsGame.class);
    }

    private String question() {
        return ((TextView) game.findViewById(R.id.question_text)).getText().toString();
    }

    private ImageView star(int i) {
        // The stars are found by the names star_1 to star_10, so the loops can index them by
        // number.
        return game.findViewById(game.getResources().getIdentifier("star_" + i, "id", game.getPackageName()));
    }

    /** Lets balloons fall until one in flight shows the asked picture, or, if asked is false, another. */
    private View balloonWith(boolean asked) {
        // Up to 100 steps of 100 ms, which is 10 s of falling, before giving up.
        for (int step = 0; step < 100; step++) {
            for (View balloon : game.balloonViews) {
                BalloonData data = (BalloonData) balloon.getTag();
                // A null tag marks a balloon that is not in flight, such as a popped one; the
                // items are compared by identity with the current question.
                if (data != null && (data.data == game.currentQuestion) == asked) {
                    return balloon;
                }
            }
            Device.advance(100);
        }
        throw new AssertionError("no such balloon");
    }

    @Test
    public void balloonsFallWithPicturesAndEveryThirdCarriesTheAskedOne() {
        assertEquals(game.getString(game.currentQuestion.title), question());
        assertEquals(game.currentQuestion.sound, device.lastSound());
        // 200 ms lets the first balloon launch.
        Device.advance(200);
        for (int launched = 0; launched < 7; launched++) {
            // The newest balloon is the last in balloonViews.
            View balloon = game.balloonViews.get(game.balloonViews.size() - 1);
            GameItem shown = ((BalloonData) balloon.getTag()).data;
            assertTrue(balloon.isShown());
            assertEquals(shown.image, Device.imageOf((ImageView) balloon.findViewById(R.id.word_image)));
            // Launches 3 and 6 (the fourth and the seventh) must carry the asked item.
            if (launched == 3 || launched == 6) {
                assertSame(game.currentQuestion, shown);
            }
            float y = balloon.getY();
            Device.advance(1500);
            // The y value grows downwards, so a larger value after 1500 ms means the balloon fell.
            assertTrue(balloon.getY() > y);
        }
    }

    @Test
    public void aWrongBalloonPlaysFailureThenTheWordAgain() {
        View wrong = balloonWith(false);
        wrong.findViewById(R.id.word_image).performClick();
        assertEquals(R.raw.failure, device.lastSound());
        // A wrong balloon keeps its tag, so it is still in flight.
        assertNotNull(wrong.getTag());
        // 500 ms is past the 400 ms failure sound, after which the word plays again.
        Device.advance(500);
        assertEquals(game.currentQuestion.sound, device.lastSound());
    }

    @Test
    public void tenRightBalloonsFillTheStarsWinAndStartANewRound() {
        for (int i = 1; i <= 10; i++) {
            GameItem asked = game.currentQuestion;
            View right = balloonWith(true);
            right.performClick();
            assertEquals(View.GONE, right.getVisibility());
            assertNull(right.getTag());
            // Rounds 1 to 9 play success; the tenth plays applause instead.
            assertEquals(i < 10 ? R.raw.success : R.raw.applause, device.lastSound());
            // Each right answer lights the star of its round number.
            assertEquals(R.drawable.rating, Device.imageOf(star(i)));
            if (i < 10) {
                assertNotSame(asked, game.currentQuestion);
                assertEquals(game.getString(game.currentQuestion.title), question());
                // 800 ms covers the 400 ms success sound, then the new question's word is played.
                Device.advance(800);
                assertEquals(game.currentQuestion.sound, device.lastSound());
            }
        }
        assertTrue(game.findViewById(R.id.completeImage).isShown());
        assertEquals(View.GONE, game.findViewById(R.id.balloons_container).getVisibility());

        // Five seconds after the win, the win image is gone, the balloons are back, all stars are
        // white again and a new question is spoken.
        Device.advance(5000);
        assertEquals(View.GONE, game.findViewById(R.id.completeImage).getVisibility());
        assertTrue(game.findViewById(R.id.balloons_container).isShown());
        for (int i = 1; i <= 10; i++) {
            assertEquals(R.drawable.rating_white, Device.imageOf(star(i)));
        }
        assertEquals(game.currentQuestion.sound, device.lastSound());
    }

    @Test
    public void leavingTheGameStopsLaunchingBalloons() {
        // Its own controller, not Device.start, so the test can drive pause, stop and destroy.
        ActivityController<BalloonsGame> screen = Robolectric.buildActivity(BalloonsGame.class).setup();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // The count is read after destroy; three more seconds must leave it unchanged.
        int launched = screen.get().numOfLaunchedBalloons;
        Device.advance(3000);
        assertEquals(launched, screen.get().numOfLaunchedBalloons);
    }
}

/*
 * Robolectric tests of the game that shows three tagged pictures, turns them face down and then
 * asks for one of them by word. Each test starts a fresh activity; card(int) finds a view by
 * position and card(boolean) asks Device.tagged for the card that is or is not the asked item,
 * game.questionDataItem. Timing comes from Device.advance: taps during the preview do nothing, and
 * later taps play success or failure.
 */
package obribex.babyapp.learntotalk.rememberWhereIsGame;

import android.widget.ImageView;
import android.widget.TextView;

import obribex.babyapp.appscommon.data.GameItem;
import obribex.babyapp.learntotalk.Device;
import obribex.babyapp.learntotalk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class RememberWhereIsActivityTest {
    private final Device device = new Device();
    private RememberWhereIsActivity game;

    @Before
    public void start() {
        game = Device.start(RememberWhereIsActivity.class);
    }

    private ImageView card(int i) {
        // Maps positions 0 to 2 onto the three image view ids.
        return game.findViewById(new int[]{R.id.image_0, R.id.image_1, R.id.image_2}[i]);
    }

    private String question() {
        return ((TextView) game.findViewById(R.id.question_text)).getText().toString();
    }

    private ImageView card(boolean asked) {
        return Device.tagged(game.questionDataItem, asked, card(0), card(1), card(2));
    }

    @Test
    public void threePicturesShowTurnDownAndTheWordFollows() {
        Set<Integer> pictures = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            assertEquals(((GameItem) card(i).getTag()).image, Device.imageOf(card(i)));
            pictures.add(Device.imageOf(card(i)));
        }
        assertEquals(3, pictures.size());
        assertEquals("", question());
        // Counts the players before the tap, so an unchanged count shows the early tap started no
        // sound.
        int sounds = device.players.size();
        card(true).performClick();
        Device.advance(400);
        assertEquals(sounds, device.players.size());

        // After 3300 in all, every card shows drawable 0, the face-down state, and the question is
        // still blank until the next 1000.
        Device.advance(2900);
        for (int i = 0; i < 3; i++) {
            assertEquals(0, Device.imageOf(card(i)));
        }
        assertEquals("", question());
        Device.advance(1000);
        assertEquals(game.getString(game.questionDataItem.title), question());
        assertEquals(game.questionDataItem.sound, device.lastSound());
    }

    @Test
    public void theRightCardPlaysSuccessAndANewRoundFollows() {
        // Advances past the preview, which has ended by 3300 in the test above, so the tap counts
        // as an answer.
        Device.advance(4000);
        Integer[] round = game.answerIndex;
        GameItem asked = game.questionDataItem;
        ImageView right = card(true);
        right.performClick();
        Device.advance(400);
        assertEquals(asked.image, Device.imageOf(right));
        assertEquals(R.raw.success, device.lastSound());
        Device.advance(1000);
        // assertNotSame compares identity: the next round must have built a new answerIndex array.
        assertNotSame(round, game.answerIndex);
        // The new round shows pictures again, so the right view matches its current tag, which the
        // new round may have changed.
        assertEquals(((GameItem) right.getTag()).image, Device.imageOf(right));
    }

    @Test
    public void aWrongCardPlaysFailureTurnsDownAndTheWordIsSaidAgain() {
        Device.advance(4000);
        ImageView wrong = card(false);
        wrong.performClick();
        Device.advance(400);
        assertEquals(((GameItem) wrong.getTag()).image, Device.imageOf(wrong));
        assertEquals(R.raw.failure, device.lastSound());
        // After 1000 the wrong card is face down again and the asked word plays once more.
        Device.advance(1000);
        assertEquals(0, Device.imageOf(wrong));
        assertEquals(game.questionDataItem.sound, device.lastSound());
    }
}

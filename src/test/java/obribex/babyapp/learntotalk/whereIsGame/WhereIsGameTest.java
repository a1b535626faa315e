/*
 * Robolectric tests of the game that shows four tagged answer icons and says the word for one of
 * them. Each icon sits in a tile, its parent view, and Device.backgroundOf reads the tile's
 * drawable: green on a right answer, red on a wrong one, gray otherwise. A wrong tap turns gray
 * again after 1000, and a right tap brings a new round after 1000; the question icon replays the
 * word at any time.
 */
package obribex.babyapp.learntotalk.whereIsGame;

import android.view.View;
import android.widget.ImageButton;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WhereIsGameTest {
    private final Device device = new Device();
    private WhereIsGame game;

    @Before
    public void start() {
        game = Device.start(WhereIsGame.class);
    }

    private ImageButton icon(int i) {
        // Position 0 maps to answerIcon_1, so positions run one below the id suffixes.
        return game.findViewById(new int[]{R.id.answerIcon_1, R.id.answerIcon_2, R.id.answerIcon_3, R.id.answerIcon_4}[i]);
    }

    private ImageButton answer(boolean asked) {
        return Device.tagged(game.questionDataItem, asked, icon(0), icon(1), icon(2), icon(3));
    }

    @Test
    public void aRoundShowsFourDifferentPicturesAndSaysTheWordOfOne() {
        Set<Integer> pictures = new HashSet<>();
        boolean asked = false;
        for (int i = 0; i < 4; i++) {
            GameItem item = (GameItem) icon(i).getTag();
            assertEquals(item.image, Device.imageOf(icon(i)));
            pictures.add(item.image);
            // Only true if one icon's tag is the very GameItem object being asked.
            asked |= item == game.questionDataItem;
        }
        assertEquals(4, pictures.size());
        assertTrue(asked);
        TextView question = game.findViewById(R.id.question_text);
        assertEquals(game.getString(game.questionDataItem.title), question.getText().toString());
        assertEquals(game.questionDataItem.sound, device.lastSound());

        game.findViewById(R.id.question_icon).performClick();
        assertEquals(game.questionDataItem.sound, device.lastSound());
        // The replay must actually be playing, not just picked as the last sound.
        assertTrue(device.lastPlayer().isPlaying());
    }

    @Test
    public void aWrongTapTurnsRedThenClearsAndSaysTheWordAgain() {
        // The tile, not the icon, carries the background that shows the result.
        View tile = (View) answer(false).getParent();
        answer(false).performClick();
        assertEquals(R.drawable.answer_bg_wrong, Device.backgroundOf(tile));
        assertEquals(R.raw.failure, device.lastSound());

        Device.advance(1000);
        assertEquals(R.drawable.gray_trans_bg, Device.backgroundOf(tile));
        assertEquals(game.questionDataItem.sound, device.lastSound());
    }

    @Test
    public void theRightTapTurnsGreenAndBringsANewRound() {
        Integer[] round = game.answerIndex;
        View tile = (View) answer(true).getParent();
        // Tapping the tile instead of the icon also counts as an answer.
        tile.performClick();
        assertEquals(R.drawable.answer_bg_correct, Device.backgroundOf(tile));
        assertEquals(R.raw.success, device.lastSound());
        // A wrong tap after the right answer must leave the tile green, so that tap changes
        // nothing.
        answer(false).performClick();
        assertEquals(R.drawable.answer_bg_correct, Device.backgroundOf(tile));

        Device.advance(1000);
        // The new round builds a new answerIndex array, clears the tile to gray and says the new
        // word.
        assertNotSame(round, game.answerIndex);
        assertEquals(R.drawable.gray_trans_bg, Device.backgroundOf(tile));
        assertEquals(game.questionDataItem.sound, device.lastSound());
    }
}

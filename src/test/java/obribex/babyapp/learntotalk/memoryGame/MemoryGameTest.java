/*
 * Robolectric tests of the memory game: each test starts a fresh activity, reaches its cards
 * through game.currentGameCards and looks each one up by its view id to tap it or to read the
 * drawable it shows. Two cards form a pair when they hold the very same cardData object, and
 * pairOf finds a card's partner that way. The tests cover the first deal, a mismatch that turns
 * back while later taps are ignored, and a full round of matches that ends in applause and a fresh
 * deal.
 */
package obribex.babyapp.learntotalk.memoryGame;

import android.widget.ImageView;

import obribex.babyapp.learntotalk.Device;
import obribex.babyapp.learntotalk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
    private final Device device = new Device();
    private MemoryGameActivity game;

    @Before
    public void start() {
        game = Device.start(MemoryGameActivity.class);
    }

    private int shown(MemoryCard card) {
        // Returns the drawable resource id that Device.imageOf reports for the card's ImageView,
        // so card_back means face down.
        return Device.imageOf((ImageView) game.findViewById(card.id));
    }

    private void tap(MemoryCard card) {
        // The advance after the click lets the flip it starts run before the caller asserts.
        game.findViewById(card.id).performClick();
        Device.advance(400);
    }

    /** Waits out the real-time check after a second card, then lets the screen run. */
    private static void waitForCheck() throws InterruptedException {
        // The game's check runs on real time, so only a real sleep gets past it; advancing Device
        // alone would not.
        Thread.sleep(1800);
        Device.advance(400);
    }

    private MemoryCard pairOf(MemoryCard card) {
        for (MemoryCard other : game.currentGameCards) {
            // Compares by identity, so a card never counts as its own partner; with no partner the
            // test fails through the AssertionError below.
            if (other != card && other.cardData == card.cardData) {
                return other;
            }
        }
        throw new AssertionError("no pair");
    }

    @Test
    public void twelveCardsInSixPairsAllFaceDown() {
        Map<Object, Integer> pairs = new HashMap<>();
        for (MemoryCard card : game.currentGameCards) {
            assertEquals(R.drawable.card_back, shown(card));
            pairs.merge(card.cardData, 1, Integer::sum);
        }
        assertEquals(12, game.currentGameCards.length);
        assertEquals(6, pairs.size());
        // Each of the 6 distinct cardData objects must count exactly 2; the values are all equal,
        // so the HashMap's order does not matter.
        assertEquals(Collections.nCopies(6, 2), new ArrayList<>(pairs.values()));
    }

    @Test
    public void differentCardsTurnBackAndTapsWhileTheyWaitDoNothing() throws Exception {
        MemoryCard first = game.currentGameCards[0];
        // If card 1 is the first card's partner, card 2 is used instead; it cannot also be a
        // partner, since each pair has exactly two cards.
        MemoryCard second = game.currentGameCards[first == pairOf(game.currentGameCards[1]) ? 2 : 1];
        MemoryCard third = pairOf(first);
        tap(first);
        assertEquals(first.cardData.image, shown(first));
        assertEquals(first.cardData.sound, device.lastSound());
        tap(second);
        assertEquals(second.cardData.image, shown(second));
        // A tap while two cards wait for the check must leave even the first card's partner face
        // down.
        tap(third);
        assertEquals(R.drawable.card_back, shown(third));

        waitForCheck();
        assertEquals(R.drawable.card_back, shown(first));
        assertEquals(R.drawable.card_back, shown(second));
        tap(third);
        assertEquals(third.cardData.image, shown(third));
    }

    @Test
    public void pairsStayOpenAndTheLastOneIsApplaudedAndANewRoundDealt() throws Exception {
        // Cloned so the old card objects stay at hand for the identity check after the new deal.
        MemoryCard[] round = game.currentGameCards.clone();
        int found = 0;
        for (MemoryCard card : round) {
            // Skips a card that is already open because it was the partner of an earlier card.
            if (shown(card) != R.drawable.card_back) {
                continue;
            }
            tap(card);
            tap(pairOf(card));
            waitForCheck();
            assertEquals(card.cardData.image, shown(card));
            assertEquals(card.cardData.image, shown(pairOf(card)));
            // found counts matched pairs: the 6th gives applause and the 1st to 5th give success.
            assertEquals(++found == 6 ? R.raw.applause : R.raw.success, device.lastSound());
        }

        Device.advance(5000);
        for (int i = 0; i < round.length; i++) {
            assertNotSame(round[i], game.currentGameCards[i]);
            assertEquals(R.drawable.card_back, shown(game.currentGameCards[i]));
        }
    }
}

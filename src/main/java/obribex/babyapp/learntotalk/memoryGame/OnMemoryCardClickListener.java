/*
 * Callback through which MemoryAdapter reports the id of a tapped card.
 */
package obribex.babyapp.learntotalk.memoryGame;

public interface OnMemoryCardClickListener {
    void onClick(int cardId);
}

/*
 * Holds one card's state: its game item, whether its face shows, its id, its grid column x and row
 * y, and its match status. open marks the card as awaiting a pair check and close returns it to
 * not matched; both change only these fields, not the view.
 */
package obribex.babyapp.learntotalk.memoryGame;

import obribex.babyapp.appscommon.data.GameItem;
import obribex.babyapp.learntotalk.R;

public class MemoryCard {

    public int x, y;

    public GameItem cardData;
    public boolean isOpen;
    public int id;
    public MatchStatus foundMatch;
    public static int close_image = R.drawable.card_back;

    public MemoryCard(GameItem cardData, boolean isOpen, int id, MatchStatus foundMatch) {
        this.cardData = cardData;
        this.isOpen = isOpen;
        this.id = id;
        this.foundMatch = foundMatch;
    }

    public void setPos(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void open(){
        this.isOpen=true;
        this.foundMatch=MatchStatus.WaitingForCheck;
    }

    public void close(){
        this.isOpen=false;
        this.foundMatch=MatchStatus.NotMatch;
    }
}

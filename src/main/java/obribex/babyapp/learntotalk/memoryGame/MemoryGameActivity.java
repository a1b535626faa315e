/*
 * Runs the memory game screen: it deals numOfCards pairs into a three-column grid, lets the player
 * turn two cards, and after a delay keeps matched pairs face up or turns mismatches back. Clicks
 * from MemoryAdapter reach cardClicked, which opens a card and, on the second card, starts a 1.3
 * second Timer. The timer posts to UpdateCardsHandler, whose checkCards compares the pair and
 * clears firstCard and secondCard so the next turn can begin. The card array, the pair fields and
 * the completedCards grid are shared across these steps under the static lock. When every cell is
 * completed, a new round is dealt after five seconds.
 */
package obribex.babyapp.learntotalk.memoryGame;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import obribex.babyapp.appscommon.data.AppData;
import obribex.babyapp.appscommon.data.GameItem;
import obribex.babyapp.appscommon.services.AddsService;
import obribex.babyapp.appscommon.services.AdvancedHandler;
import obribex.babyapp.appscommon.services.AndroidHelper;
import obribex.babyapp.appscommon.services.MathHelper;
import obribex.babyapp.learntotalk.AppBaseActivity;
import obribex.babyapp.learntotalk.AppConstants;
import obribex.babyapp.learntotalk.GamesHelper;
import obribex.babyapp.learntotalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryGameActivity extends AppBaseActivity {
    /**
     * Shared monitor for click handling, the timer task and the handler's pair check, so a pair is
     * not checked while another card is being turned.
     */
    private static Object lock = new Object();
    GridView gridView;
    List<GameItem> gameItems;
    /**
     * Number of pairs, not cards: the grid holds twice this many, 12 cards in 4 rows of 3.
     */
    int numOfCards = 6;
    int portrait_num_of_columns =3;
    MemoryCard[] currentGameCards;
    MemoryAdapter adapter;
    private MemoryCard firstCard;
    private MemoryCard secondCard;
    MediaPlayer mp;
    private UpdateCardsHandler handler;
    /**
     * Indexed [column][row], matching each card's x and y; a cell becomes true once its card is
     * matched.
     */
    private boolean[][] completedCards;
    private AdvancedHandler newRoundHandler;

    @Override
    protected void onDestroy() {
        if (newRoundHandler != null) {
            newRoundHandler.stop();
        }
        AndroidHelper.stopSound(mp);

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_game);
        AddsService.getInstance().initInterstitialAdd(this,AppConstants.ads_unit_id, null);
        AddsService.getInstance().initAdBanner(this,R.id.addWrapper, AppConstants.banner_unit_id);
        handler = new UpdateCardsHandler();
        gameItems = AppData.getAllGameItems();

        gridView = (GridView) findViewById(R.id.gridView);
        currentGameCards = new MemoryCard[numOfCards * 2];
        adapter = new MemoryAdapter(this, currentGameCards, new OnMemoryCardClickListener() {
            @Override
            public void onClick(int cardId) {
                cardClicked(cardId);
            }
        });
        // Cards are dealt before the adapter is set, and the card height is computed afterwards
        // with a notify so the cells are redrawn at the right size.
        initNewCards();
        updateNumOfColumnsInGrid(false);
        gridView.setAdapter(adapter);
        updateCardHeight(true);
        findViewById(R.id.completeImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeGame();
            }
        });

    }

    private void initNewCards() {
        AndroidHelper.loadGif(this, GamesHelper.getRandomSuccessAnimation(), (ImageView) findViewById(R.id.completeImage));
        AndroidHelper.stopSound(mp);
        findViewById(R.id.gridView).setVisibility(View.VISIBLE);
        MemoryCard[] newCards = getRandomGameCards();
        for (int i = 0; i < newCards.length; i++) {
            // Copied into the existing array rather than replacing it, because the adapter keeps a
            // reference to this array.
            currentGameCards[i] = newCards[i];
        }
        clearCompletedCards();
        adapter.notifyDataSetChanged();
    }


    private MemoryCard[] getRandomGameCards() {
        List<GameItem> bringBackLater = new ArrayList<>();
        MemoryCard[] cards = new MemoryCard[numOfCards * 2];
        for (int i = 0; i < numOfCards; i++) {
            // Removing each chosen item from gameItems stops the same item being picked twice in a
            // round; the removed items are added back at the end, so the list must hold at least
            // numOfCards items.
            int randomGameItemIndex = MathHelper.getRandomInt(null, 0, gameItems.size() - 1);
            GameItem gi = gameItems.remove(randomGameItemIndex);
            bringBackLater.add(gi);
            int offset = i * 2;
            // Ids are assigned before shuffling, so the two cards of pair i get ids 2i and 2i+1
            // and every id is unique within the round.
            cards[offset] = new MemoryCard(gi, false, offset, MatchStatus.NotMatch);
            cards[offset + 1] = new MemoryCard(gi, false, offset + 1, MatchStatus.NotMatch);
        }
        MathHelper.shuffleArray(cards);
        for (int i = 0; i < cards.length; i++) {
            // Positions follow the shuffled order, so a card's x and y match the grid cell it is
            // drawn in.
            Point indexes = getXYFromArrayPos(i);
            cards[i].setPos(indexes.x, indexes.y);
        }
        gameItems.addAll(bringBackLater);
        return cards;
    }

    private void clearCompletedCards() {
        completedCards = new boolean[getNumOfColumns()][getNumOfRows()];

    }

    private void updateCardHeight(boolean isNotify) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;

        int columns = getNumOfColumns();
        int rows = currentGameCards.length / columns;
        float margins = (rows - 1) * AndroidHelper.convertDpToPixel(gridView.getVerticalSpacing(), this);

        // Worked example: with 4 rows, heightPixels 1920, three spacing gaps of 30 px, a 168 px
        // toolbar and 50 dp converting to 150 px, each card gets (1920-90-168-150)/4 = 378 px.
        int heightAvailable = Math.round(height - margins - AndroidHelper.getToolBarHeight(this) - AndroidHelper.convertDpToPixel(50f, this));
        int cardHeight = heightAvailable / rows;
        adapter.setCardHeight(cardHeight);
        if (isNotify) {
            adapter.notifyDataSetChanged();
        }
    }


    private void updateNumOfColumnsInGrid(boolean isNotify) {
        int numOfColumns = getNumOfColumns();
        gridView.setNumColumns(numOfColumns);
        if (isNotify) {
            adapter.notifyDataSetChanged();
        }
    }

    private int getNumOfColumns() {
        return portrait_num_of_columns;
    }

    private int getNumOfRows(){
        return  currentGameCards.length / getNumOfColumns();
    }
    @Override
    public void onBackPressed() {
        AndroidHelper.stopSound(mp);
        AddsService.getInstance().showAdd();
        super.finish();
    }

    private void completeGame() {
        findViewById(R.id.completeImage).setVisibility(View.GONE);
        AddsService.getInstance().showAdd();
        initNewCards();
    }

    private synchronized void cardClicked(int cardId) {
        MemoryCard card = getCardById(cardId);
        synchronized (lock) {
            // While two cards are turned and awaiting the delayed check, further taps are ignored;
            // checkCards clears both fields to allow the next turn.
            if (this.firstCard != null && this.secondCard != null) {
                return;
            }
            // Already matched cards cannot be turned again.
            if(completedCards[card.x][card.y]){
                return;
            }
            this.turnCard(card);
        }
    }


    private void turnCard(MemoryCard card) {
        card.open();
        AndroidHelper.flipImage(getImageView(card), card.cardData.image);
        mp = AndroidHelper.playSound(mp, card.cardData.sound, this.getResources().getResourceName(card.cardData.title), this, false, null);
        if (this.firstCard == null) {
            this.firstCard = card;
        } else {
            // Tapping the first card again does not form a pair; it stays the first card.
            if (this.firstCard.id == card.id) {
                return;
            }
            this.secondCard = card;
            // After 1.3 seconds the timer messages the handler, which was created on the main
            // thread in onCreate, so checkCards runs there and can update views; cancelling the
            // timer ends its thread after its single run.
            final Timer t = new Timer(false);
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        synchronized (MemoryGameActivity.lock) {
                            MemoryGameActivity.this.handler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        Log.e("E1", e.getMessage());
                    }
                    t.cancel();
                }
            };
            t.schedule(timerTask, 1300);
        }
    }

    private MemoryCard getCardById(int id) {
        for (MemoryCard card : currentGameCards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    /**
     * Row-major mapping: with 3 columns, index 7 gives x = 1, y = 2.
     */
    private Point getXYFromArrayPos(int index) {
        int currentY = index / getNumOfColumns();
        int currentX = index % getNumOfColumns();
        return new Point(currentX, currentY);
    }

    private ImageView getImageView(MemoryCard card) {
        return (ImageView) findViewById(card.id);
    }

    class UpdateCardsHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            synchronized (MemoryGameActivity.lock) {
                checkCards();
            }
        }

        public void checkCards() {
            // Both cards of a pair share one GameItem, so equal image resource ids mean a match.
            if (firstCard.cardData.image == secondCard.cardData.image) {
                completedCards[secondCard.x][secondCard.y]=true;
                completedCards[firstCard.x][firstCard.y]=true;
                if (isGameCompleted()) {
                    mp = AndroidHelper.playSound(mp, R.raw.applause, "applause", MemoryGameActivity.this, false, null);

                    // Scheduled through newRoundHandler so onDestroy can stop it if the screen
                    // closes during the five second pause.
                    newRoundHandler = AndroidHelper.setTimer(new Runnable() {
                        @Override
                        public void run() {
                            mp.stop();
                            AddsService.getInstance().showAdd();
                            initNewCards();

                        }
                    }, 5000);

                } else {
                    mp = AndroidHelper.playSound(mp, R.raw.success, "success", MemoryGameActivity.this, false, null);
                }
            } else {
                // Closing resets both cards to not matched and face down before their images are
                // flipped back to the card back.
                secondCard.close();
                firstCard.close();
                AndroidHelper.flipImage(getImageView(secondCard), MemoryCard.close_image);
                AndroidHelper.flipImage(getImageView(firstCard), MemoryCard.close_image);
            }
            firstCard = null;
            secondCard = null;
        }

        public boolean isGameCompleted() {
            for (int i = 0; i < getNumOfColumns(); i++) {
                for (int y = 0; y < getNumOfRows(); y++) {
                    if(!completedCards[i][y]){
                        return false;
                    }
                }
            }
            return true;
        }
    }








}

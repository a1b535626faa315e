/*
 * Runs a memory round with three cards. Each round picks three items and shows their pictures face
 * up. After three seconds the cards flip face down, and a second later one item's title is
 * revealed and its sound plays. Tapping a card flips it open and compares its tagged item with the
 * question item. A miss flips the card back and replays the question, while a hit plays a success
 * sound and starts the next round a second later. The answerLocked flag is shared by the timers
 * and the click listener, and it keeps taps out while cards are on show or an answer is being
 * judged.
 */
package obribex.babyapp.learntotalk.rememberWhereIsGame;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obribex.babyapp.appscommon.data.AppData;
import obribex.babyapp.appscommon.data.GameItem;
import obribex.babyapp.appscommon.services.AddsService;
import obribex.babyapp.appscommon.services.AdvancedHandler;
import obribex.babyapp.appscommon.services.AndroidHelper;
import obribex.babyapp.appscommon.services.MathHelper;
import obribex.babyapp.learntotalk.AppBaseActivity;
import obribex.babyapp.learntotalk.AppConstants;
import obribex.babyapp.learntotalk.R;

import java.util.List;

public class RememberWhereIsActivity extends AppBaseActivity {
    /**
     * Correct answers between interstitial ads: with 10, the tenth hit shows an ad when its
     * one-second timer fires, and the count restarts at 0.
     */
    int countTillAdd = 10;
    int currentAddCount = 0;

    /**
     * Pending one-second timer that flips a wrong card back; it is kept so a newer miss or a hit
     * can stop it first.
     */
    AdvancedHandler failureHandler = null;
    /**
     * The pending preview, question or next-round timer, stopped when the screen is destroyed.
     */
    AdvancedHandler roundHandler = null;
    /**
     * True while card taps must be ignored: during the preview and after a tap until its result is
     * handled. It also gates playQuestionSound.
     */
    boolean answerLocked = false;
    MediaPlayer mp;

    List<GameItem> items;
    /**
     * Indices into items for the three cards, in the order image_0, image_1, image_2.
     */
    Integer[] answerIndex;
    /**
     * The item to find; checkAnswer compares each card's tag with it using equals.
     */
    GameItem questionDataItem;

    @Override
    protected void onDestroy() {
        // Stops pending timers so no callback touches this screen's views or starts sound after it
        // is gone, then releases the player.
        roundHandler.stop();
        if (failureHandler != null) {
            failureHandler.stop();
        }
        AndroidHelper.stopSound(mp);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_where_is);
        items = AppData.getAllGameItems();

        setAnswerOnClick();
        setQuestionOnClick();

        setNextQuestion();

        //ADDS
        AddsService.getInstance().initInterstitialAdd(this, AppConstants.ads_unit_id, null);
        AddsService.getInstance().initAdBanner(this, R.id.addWrapper, AppConstants.banner_unit_id);
    }

    @Override
    public void onBackPressed() {
        AddsService.getInstance().showAdd();
        finish();
    }

    private void setNextQuestion() {
        // Locked from the start so taps during the three-second preview do nothing.
        answerLocked = true;
        answerIndex = new Integer[3];
        for (int i = 0; i < 3; i++) {
            // The indices picked so far are passed along; slots not yet picked are still null at
            // this point.
            answerIndex[i] = MathHelper.getRandomInt(answerIndex, 0, items.size() - 1);
            setAnswer(i, answerIndex[i]);
        }

        // Picks slot 0, 1 or 2, so the question item is always one of the three cards shown.
        int questionIndex = MathHelper.getRandomInt(null, 0, 2);
        setQuestion(answerIndex[questionIndex]);

        // HIDE ANSWERS AFTER 3 SECONDS
        roundHandler = AndroidHelper.setTimer(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    hideAnswer(getAnswerView(i));
                }

                answerLocked = false;

                // SHOW QUESTION AND PLAY IT
                roundHandler = AndroidHelper.setTimer(new Runnable() {
                    @Override
                    public void run() {
                        revealQuestion();
                        playQuestionSound();
                    }
                }, 1000);

            }
        }, 3000);
    }

    private void setAnswer(int index, int itemIndex) {
        ImageView imageView = getAnswerView(index);
        GameItem item = items.get(itemIndex);

        if (imageView != null && item != null) {
            // The image and tag are set together; revealAnswer and checkAnswer later read the item
            // back from the tag.
            imageView.setImageResource(item.image);
            imageView.setTag(item);

            // Shows the picture face up without the flip for the preview.
            revealAnswer(imageView, false);
        }
    }

    private void setQuestion(int itemIndex) {

        questionDataItem = items.get(itemIndex);
        TextView questionText = (TextView) findViewById(R.id.question_text);
        // Blanks the text and shows the icon background; the title appears only when
        // revealQuestion runs from the second timer.
        hideQuestion(false);
        questionText.setTag(questionDataItem);
    }

    private void playQuestionSound() {
        // No sound plays while answers are locked, so a tap on the question during the preview or
        // while an answer is judged is silent.
        if (!answerLocked) {
            mp = AndroidHelper.playSound(mp, questionDataItem.sound, getResources().getResourceName(questionDataItem.title), RememberWhereIsActivity.this, false, null);
        }
    }

    private void setAnswerOnClick() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!answerLocked) {
                    // Locks before checking so a second tap during the one-second result delay is
                    // ignored; the failure or success timer unlocks again.
                    answerLocked = true;
                    revealAnswer((ImageView) view, true);
                    checkAnswer(view);
                }
            }
        };

        for (int i = 0; i < 3; i++) {
            ImageView imageView = getAnswerView(i);
            imageView.setOnClickListener(onClickListener);
        }
    }

    private void setQuestionOnClick() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playQuestionSound();
            }
        };

        findViewById(R.id.question_text).setOnClickListener(onClickListener);
    }

    private void checkAnswer(View view) {
        GameItem item = (GameItem) view.getTag();
        if (item != null && item.equals(questionDataItem)) {
            showSuccessAndNextQuestion(view);
        } else {
            showFailure(view);
        }
    }

    private void showFailure(final View view) {
        AndroidHelper.playSound(mp, R.raw.failure, "failure", RememberWhereIsActivity.this, false, null);


        //Hide view in 1 second and unlock answers
        if (failureHandler != null) {
            failureHandler.stop();
        }
        failureHandler = AndroidHelper.setTimer(new Runnable() {
            @Override
            public void run() {
                hideAnswer((ImageView)view);
                failureHandler = null;
                answerLocked = false;
                // answerLocked was just set to false, so the guard in playQuestionSound lets the
                // question replay.
                playQuestionSound();
            }
        },1000);
    }

    private void showSuccessAndNextQuestion(View view) {
        currentAddCount++;

        mp = AndroidHelper.playSound(mp, R.raw.success, "success", RememberWhereIsActivity.this, false, null);

        //clear failureHandler
        if (failureHandler != null) {
            failureHandler.stop();
            failureHandler = null;
        }

        roundHandler = AndroidHelper.setTimer(new Runnable() {
            @Override
            public void run() {
                // SHOW ADD
                if (currentAddCount >= countTillAdd) {
                    AddsService.getInstance().showAdd();
                    currentAddCount = 0;
                }

                answerLocked = false;
                setNextQuestion();
            }
        },1000);
    }

    private void revealAnswer(ImageView view, boolean withAnimation) {
        // The tag must be a GameItem set by setAnswer, otherwise item is null.
        GameItem item = (GameItem) view.getTag();

        if (withAnimation) {
            // A tap flips the card open with animation; the preview uses the direct set below.
            AndroidHelper.flipImage(view, item.image);
        }
        else {
            view.setImageResource(item.image);
        }
    }

    private void hideAnswer(ImageView view) {
        // A null image is passed to turn the card face down.
        AndroidHelper.flipImage(view, null);
    }

    private void revealQuestion() {
        // Flips the question box to the item's title on the plain background, replacing the icon
        // background set by hideQuestion.
        AndroidHelper.flipText((TextView)findViewById(R.id.question_text), questionDataItem.title, getResources().getDrawable(R.drawable.question_rect));
    }

    private void hideQuestion(boolean withAnimation) {
        TextView questionText = (TextView) findViewById(R.id.question_text);

        if (withAnimation) {
            AndroidHelper.flipText(questionText, -1, getResources().getDrawable(R.drawable.question_rect));
        }
        else {

            questionText.setText("");
            questionText.setBackground(getResources().getDrawable(R.drawable.question_rect_with_icon));
        }
    }

    private ImageView getAnswerView(int i) {
        // Cards are looked up by the id names image_0 to image_2, resolved through R.id.
        return (ImageView) findViewById(AndroidHelper.getId("image_" + i, R.id.class));
    }

}

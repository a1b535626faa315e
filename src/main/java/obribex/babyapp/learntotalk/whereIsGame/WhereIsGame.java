/*
 * Runs a picture-finding round with four answer slots. Each round fills slots 1 to 4 with items,
 * picks one of them as the question, shows its title and plays its sound. A tap on a slot's layout
 * or icon reads the tagged item. A miss gives the slot the wrong-answer background and a failure
 * sound, then clears it and replays the question a second later. A hit shows the correct-answer
 * background and plays a success sound, and the next round starts a second later. playingSuccess
 * blocks further answers from a hit until that next round, and both timers are kept so they can be
 * stopped.
 */
package obribex.babyapp.learntotalk.whereIsGame;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

public class WhereIsGame extends AppBaseActivity {
    List<GameItem> items = new ArrayList<>();
    Integer[] answerIndex;
    GameItem questionDataItem;
    MediaPlayer mp;
    /**
     * True from a correct tap until its one-second timer starts the next round; both result
     * methods return early while it is set.
     */
    boolean playingSuccess = false;
    /**
     * Correct answers between interstitial ads: with 10, the tenth hit shows an ad when its timer
     * fires, and the count resets to 0.
     */
    int countTillAdd = 10;
    int currentAddCount = 0;


    /**
     * Pending timer that clears a wrong slot and replays the question.
     */
    AdvancedHandler failureHandler = null;
    /**
     * Pending timer that clears the correct slot and starts the next round.
     */
    AdvancedHandler successHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_is_game);

        //ADDS
        AddsService.getInstance().initInterstitialAdd(this, AppConstants.ads_unit_id, null);
        AddsService.getInstance().initAdBanner(this, R.id.addWrapper, AppConstants.banner_unit_id);

        // Replaces the empty list created with the field.
        items = AppData.getAllGameItems();

        setAnswerOnClick();
        setQuestionOnClick();

        setNextQuestion();
    }

    @Override
    public void onBackPressed() {
        AddsService.getInstance().showAdd();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (successHandler != null) {
            successHandler.stop();
        }
        if (failureHandler != null) {
            failureHandler.stop();
        }
        AndroidHelper.stopSound(mp);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setAnswerOnClick() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer(view);
            }
        };

        // Slots are numbered 1 to 4 in the id names. The layout and its icon share one listener
        // because either can be tapped, and both carry the item tag.
        for (int i = 1; i < 5; i++) {
            RelativeLayout layout = (RelativeLayout) findViewById(AndroidHelper.getId("answerLayout_" + i, R.id.class));
            layout.setOnClickListener(onClickListener);
            ImageButton icon = (ImageButton) findViewById(AndroidHelper.getId("answerIcon_" + i, R.id.class));
            icon.setOnClickListener(onClickListener);
        }
    }

    private void setQuestionOnClick() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playQuestionSound();
            }
        };

        // The layout, icon and text of the question all replay its sound.
        View layout = findViewById(R.id.questionLayout);
        layout.setOnClickListener(onClickListener);
        View questionIcon = findViewById(R.id.question_icon);
        questionIcon.setOnClickListener(onClickListener);
        View questionText = findViewById(R.id.question_text);
        questionText.setOnClickListener(onClickListener);
    }

    private void checkAnswer(View view) {
        GameItem item = (GameItem) view.getTag();
        if (item != null && item.equals(questionDataItem)) {
            showSuccessAndNextQuestion(view);
        } else {
            showFailure(view);
        }
    }

    private void showFailure(View view) {

        //LOCK multiple click
        if (playingSuccess) {
            return;
        }

        //CLEAR BG
        clearAllBGs();

        //SET CLICKED BG
        RelativeLayout relView;
        // A tap on an icon reports the ImageButton, so its parent is used as the slot layout; this
        // cast needs each icon to sit directly in its answerLayout.
        if (view instanceof ImageButton) {
            relView = (RelativeLayout) view.getParent();
        } else {
            relView = (RelativeLayout) view;
        }

        relView.setBackground(getResources().getDrawable(R.drawable.answer_bg_wrong));

        AndroidHelper.playSound(mp, R.raw.failure, "failure", WhereIsGame.this, false, null);

        //CLEAR BG in 1 seconds and replay sound
        if (failureHandler != null) {
            failureHandler.stop();
        }
        failureHandler = AndroidHelper.setTimer(new Runnable() {
            @Override
            public void run() {
                relView.setBackgroundResource(R.drawable.gray_trans_bg);
                // Skips the replay if a hit has started its success delay in the meantime.
                if (!playingSuccess) {
                    playQuestionSound();

                }
                failureHandler = null;
            }
        },1000);

    }

    private void showSuccessAndNextQuestion(View view) {

        //LOCK multiple click
        if (playingSuccess) {
            return;
        } else {
            playingSuccess = true;
        }

        //CLEAR BG
        clearAllBGs();
        // Counted here, but the ad check waits for the timer so the success sound and background
        // show first.
        currentAddCount++;

        //SET CLICKED BG
        RelativeLayout relView;
        if (view instanceof ImageButton) {
            relView = (RelativeLayout)view.getParent();
        } else {
            relView = (RelativeLayout) view;
        }

        relView.setBackground(getResources().getDrawable(R.drawable.answer_bg_correct));


        mp = AndroidHelper.playSound(mp, R.raw.success, "success", WhereIsGame.this, false, null);

        //clear failureHandler (prevent from replaying sound of failure)
        if (failureHandler != null) {
            failureHandler.stop();
            failureHandler = null;
        }

        successHandler = AndroidHelper.setTimer(new Runnable() {
            @Override
            public void run() {
                // Unlocked before setNextQuestion so taps in the new round are judged again.
                playingSuccess = false;
                relView.setBackgroundResource(R.drawable.gray_trans_bg);


                // SHOW ADD
                if (currentAddCount >= countTillAdd) {
                    AddsService.getInstance().showAdd();
                    currentAddCount = 0;
                }

                setNextQuestion();
            }
        },1000);
    }

    private void clearAllBGs() {
        for (int i = 1; i < 5; i++) {
            RelativeLayout layout = (RelativeLayout) findViewById(AndroidHelper.getId("answerLayout_" + i, R.id.class));
            layout.setBackgroundResource(R.drawable.gray_trans_bg);
        }
    }

    private void setNextQuestion() {
        // Resets every slot to the neutral background before refilling.
        clearAllBGs();

        // answerIndex[i] fills slot i + 1.
        answerIndex = new Integer[4];
        for (int i = 0; i < 4; i++) {
            // The indices picked so far are passed along; slots not yet picked are still null at
            // this point.
            answerIndex[i] = MathHelper.getRandomInt(answerIndex, 0, items.size() - 1);

            // SET ANSWER
            setAnswer(i + 1, answerIndex[i]);
        }
        // Picks slot 0 to 3, so the question item is always one of the four items shown.
        int questionIndex = MathHelper.getRandomInt(null, 0, 3);
        setQuestion(answerIndex[questionIndex]);
    }

    private void playQuestionSound() {
        mp = AndroidHelper.playSound(mp, questionDataItem.sound, getResources().getResourceName(questionDataItem.title), WhereIsGame.this, false, null);
    }

    private void setAnswer(int i, int itemIndex) {
        RelativeLayout layout = (RelativeLayout) findViewById(AndroidHelper.getId("answerLayout_" + i, R.id.class));
        ImageButton icon = (ImageButton) findViewById(AndroidHelper.getId("answerIcon_" + i, R.id.class));


        setUiItem(icon, null, itemIndex, layout);
    }

    private void setQuestion(int itemIndex) {

        questionDataItem = items.get(itemIndex);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.questionLayout);
        setUiItem(null, (TextView) findViewById(R.id.question_text), itemIndex, layout);

        // Each new round speaks its question as soon as it is set.
        playQuestionSound();
    }

    private void setUiItem(ImageButton icon, TextView text, int itemIndex, ViewGroup layout) {
        GameItem item = items.get(itemIndex);

        if (icon != null) {
            icon.setImageResource(item.image);
            icon.setTag(item);
        }

        if (text != null) {
            // title is a string resource id; playQuestionSound also uses it to get the resource
            // name it passes with the sound.
            text.setText(getResources().getText(item.title));
            text.setTag(item);
        }

        // The layout is tagged too, so a tap on the layout itself resolves to the item in
        // checkAnswer.
        layout.setTag(item);
    }

}

/*
 * A picture-matching game: a word is shown and spoken while balloons carrying item pictures fall
 * down the screen, and tapping a balloon whose picture matches earns a star. After ten matches a
 * success animation and applause replace the balloons, and five seconds later an interstitial ad
 * is shown and a new round starts. A Handler chain launches balloons from a pool of ten reused
 * views, each tagged with BalloonData while falling, and numOfSuccess selects the current question
 * slot and star.
 */
package obribex.babyapp.learntotalk.balloonsGame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obribex.babyapp.appscommon.data.AppData;
import obribex.babyapp.appscommon.data.GameItem;
import obribex.babyapp.appscommon.interfaces.OnCompletedListener;
import obribex.babyapp.appscommon.services.AddsService;
import obribex.babyapp.appscommon.services.AndroidHelper;
import obribex.babyapp.appscommon.services.MathHelper;
import obribex.babyapp.learntotalk.AppBaseActivity;
import obribex.babyapp.learntotalk.AppConstants;
import obribex.babyapp.learntotalk.GamesHelper;
import obribex.babyapp.learntotalk.R;

import java.util.ArrayList;
import java.util.List;

public class BalloonsGame extends AppBaseActivity {
    int numOfLaunchedBalloons = 0;
    int numOfBalloons = 10;
    RelativeLayout balloonsContainer;
    /**
     * Rotating pool: setBalloonAnimation takes the head view and moves it to the tail, so views
     * are reused in order.
     */
    List<View> balloonViews = new ArrayList<>();
    MediaPlayer mp;
    int numOfSuccess = 0;
    int numOfQuestions = 10;
    /**
     * Item indexes already asked this round, stored at index numOfSuccess; unused slots stay null
     * so they exclude nothing in MathHelper's draw.
     */
    Integer[] questions = new Integer[numOfQuestions];
    List<GameItem> items;
    GameItem currentQuestion;
    /**
     * Balloons launched since the current question was set; setBalloonImage uses it to decide when
     * to show the question's item.
     */
    int balloonNumOfCurQuestion = 0;
    Handler balloonsHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balloons_game);

        // When the ad service reports completion a new round starts, in addition to the
        // startNewGame call in showWin's timer.
        AddsService.getInstance().initInterstitialAdd(this, AppConstants.ads_unit_id , new OnCompletedListener() {
            @Override
            public void onComplete(Object data) {
                startNewGame();
            }
        });
        AddsService.getInstance().initAdBanner(this,R.id.addWrapper,AppConstants.banner_unit_id);

        items = AppData.getAllGameItems();
        balloonsContainer = (RelativeLayout) findViewById(R.id.balloons_container);
        // setQuestion must run before sayQuestion and before the first launch, since both read
        // currentQuestion.
        addBalloons();

        setQuestion();
        sayQuestion();
        animateNextBalloon(true);
    }

    void addBalloons(){
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < numOfBalloons; i++) {
            View itemBalloon = inflater.inflate(R.layout.balloon, null);
            itemBalloon.setId(i);
            itemBalloon.setVisibility(View.GONE);
            View.OnClickListener onBalloonClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBalloon(v);
                }
            };
            // The same listener sits on the inner picture and on the root, so a tap on either
            // reaches checkBalloon.
            itemBalloon.findViewById(R.id.word_image).setOnClickListener(onBalloonClick);
            itemBalloon.setOnClickListener(onBalloonClick);
            balloonsContainer.addView(itemBalloon);
            balloonViews.add(itemBalloon);
        }

    }

    private void checkBalloon(View view){
        // A tap on the picture arrives as its ImageView and is mapped to the parent root, which
        // the balloon layout must make a LinearLayout for the cast below.
        if (view instanceof ImageView) {
            view = (View) view.getParent();
        }
        LinearLayout balloon = (LinearLayout) view;
        BalloonData data = (BalloonData) balloon.getTag();
        // A null tag means the view is not falling, and the tap is ignored.
        if (data != null) {
            // Items are matched by image resource id; a wrong pick plays the failure sound and
            // repeats the question after 500 ms, leaving the balloon falling.
            if (data.data.image != currentQuestion.image) {
                mp = AndroidHelper.playSound(mp,R.raw.failure,"failure",this,false,null);
                AndroidHelper.setTimer(new Runnable() {
                    @Override
                    public void run() {
                        sayQuestion();
                    }
                }, 500);

                return;
            }
            AnimatorSet animSetXY = data.animSetXY;
            // Cancelling also makes the AnimatorSet fire onAnimationEnd, whose listener hides the
            // view and clears its tag as well.
            animSetXY.cancel();
            balloon.setTag(null);
            balloon.setVisibility(View.GONE);

            mp = AndroidHelper.playSound(mp,R.raw.success,"success",this,false,null);
            int star = numOfSuccess + 1;
            // numOfSuccess still counts only earlier matches here; with 9 earlier matches star is
            // 10, equal to numOfQuestions, and the round is won.
            if (star == numOfQuestions) {
                numOfSuccess ++;
                ImageView starView = (ImageView) findViewById(AndroidHelper.getId("star_" + numOfSuccess, R.id.class));
                starView.setImageDrawable(getResources().getDrawable(R.drawable.rating));
                showWin();
            }else{
                numOfSuccess ++;
                // setQuestion runs after the increment, so the new item lands in the next
                // questions slot and is excluded from later draws this round.
                setQuestion();
                ImageView starView = (ImageView) findViewById(AndroidHelper.getId("star_" + numOfSuccess, R.id.class));
                starView.setImageDrawable(getResources().getDrawable(R.drawable.rating));
                AndroidHelper.setTimer(new Runnable() {
                    @Override
                    public void run() {
                        sayQuestion();
                    }
                }, 800);

            }
        }

    }

    private void showWin(){
        AndroidHelper.loadGif(this,GamesHelper.getRandomSuccessAnimation(),(ImageView)findViewById(R.id.completeImage));
        findViewById(R.id.completeImage).setVisibility(View.VISIBLE);
        findViewById(R.id.balloons_container).setVisibility(View.GONE);
        mp = AndroidHelper.playSound(mp, R.raw.applause, "applause", this, false, null);
        AndroidHelper.setTimer(new Runnable() {
            @Override
            public void run() {
                AddsService.getInstance().showAdd();
                startNewGame();
            }
        }, 5000);

    }

    private void startNewGame(){
        AndroidHelper.stopSound(mp);
        findViewById(R.id.completeImage).setVisibility(View.GONE);
        findViewById(R.id.balloons_container).setVisibility(View.VISIBLE);
        // Stars 1 to numOfSuccess are reset to white before numOfSuccess is cleared, because the
        // loop bound depends on it.
        for (int i = 1; i <= numOfSuccess;i++) {
            ImageView starImg = (ImageView) findViewById(AndroidHelper.getId("star_" + i, R.id.class));
            starImg.setImageDrawable(getResources().getDrawable(R.drawable.rating_white));
        }
        questions = new Integer[numOfQuestions];
        numOfSuccess = 0;
        balloonNumOfCurQuestion = 0;
        setQuestion();
        sayQuestion();
    }


    /**
     * Self-rescheduling chain: the first balloon launches after 100 ms, then one every 1500 ms.
     * With a 12000 ms fall, 12000 / 1500 = 8 balloons are in flight, within the 10 views. The
     * chain ends in onDestroy.
     */
    private void animateNextBalloon(final boolean firstTime){
        balloonsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBalloonAnimation(firstTime);
                animateNextBalloon(false);
            }
        }, firstTime? 100:1500);
    }

    /**
     * Each balloon is 300 by 400 px, starts 400 px above the container and falls until its top
     * reaches the container's height over 12000 ms at a fixed random x. In a 1080 px wide
     * container x is drawn from 0 to 780; the container must be at least 300 px wide so the draw's
     * bound stays positive.
     */
    private void setBalloonAnimation(final boolean isFirst ){
        final View balloonView = balloonViews.get(0);
        final GameItem data  = setBalloonImage(balloonView,balloonNumOfCurQuestion,isFirst);
        balloonNumOfCurQuestion++;
        balloonViews.remove(0);
        balloonViews.add(balloonView);
        int viewWidth = balloonsContainer.getWidth();
        int viewHeight = balloonsContainer.getHeight();
        int balloonWidth = 300;
        int balloonHeight = 400;
        int startY = -1 * balloonHeight;
        int endY = viewHeight ;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(balloonWidth,balloonHeight);
        balloonView.setLayoutParams(layoutParams);
        balloonView.setVisibility(View.VISIBLE);
        int randomX = MathHelper.getRandomInt(null,0,viewWidth - balloonWidth);
        ObjectAnimator propertyX = ObjectAnimator.ofFloat(balloonView, "x", randomX, randomX);
        ObjectAnimator propertyY = ObjectAnimator.ofFloat(balloonView, "y", startY,endY);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.setDuration(12000);
        animSetXY.playTogether(propertyX, propertyY);
        // When the fall ends or is cancelled the view is hidden and its tag cleared, so taps on it
        // are ignored until it is relaunched.
        animSetXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                balloonView.setVisibility(View.GONE);
                balloonView.setTag(null);
            }
        });
        balloonView.setTag(new BalloonData(animSetXY,data));
        animSetXY.start();

        numOfLaunchedBalloons++;
    }



    private void setQuestion(){
        balloonNumOfCurQuestion = 0;
        // Draws an item index not yet asked this round, so items must hold more entries than the
        // round's earlier questions or the draw never ends; setQuestion also resets the balloon
        // count.
        questions[numOfSuccess] = MathHelper.getRandomInt(questions,0,items.size() - 1);
        currentQuestion = items.get(questions[numOfSuccess]);
        TextView questionTxt = (TextView)findViewById(R.id.question_text);
        questionTxt.setText(currentQuestion.title);
    }

    private void sayQuestion(){
        mp = AndroidHelper.playSound(mp,currentQuestion.sound,"question sound",this,false,null);
    }

    private GameItem setBalloonImage(View balloonView, int balloonNumOfCurQuestion,boolean isFirst){
        GameItem curItem;
        // every third balloon shows the current question's item
        if (balloonNumOfCurQuestion % 3 == (isFirst ? 1 : 0)) {
            curItem = currentQuestion;
        }else{
            int randomQuestion = MathHelper.getRandomInt(null,0,items.size() - 1);
            curItem = items.get(randomQuestion);
        }
        ImageView img = (ImageView)balloonView.findViewById(R.id.word_image);
        img.setImageDrawable(getResources().getDrawable(curItem.image));
        return curItem;
    }

    @Override
    public void onBackPressed() {
        AddsService.getInstance().showAdd();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks ends the launch chain, so no balloon is launched after the
        // activity is destroyed.
        balloonsHandler.removeCallbacksAndMessages(null);
        AndroidHelper.stopSound(mp);
        super.onDestroy();
    }
}

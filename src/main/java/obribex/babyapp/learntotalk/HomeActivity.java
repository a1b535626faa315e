/*
 * Home screen of the app: it starts the rating helper, the ad service and a banner, plays
 * background music, and routes taps to four game activities. Each game has two views, an image and
 * a button, that share one click listener. Music is started on create, start and resume and
 * stopped on pause, stop and destroy. Leaving by back first shows the rating dialog.
 */
package obribex.babyapp.learntotalk;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import obribex.babyapp.appscommon.interfaces.OnCompletedListener;
import obribex.babyapp.appscommon.services.AddsService;
import obribex.babyapp.appscommon.services.AndroidHelper;
import obribex.babyapp.appscommon.services.AppRaterImproved;
import obribex.babyapp.learntotalk.balloonsGame.BalloonsGame;
import obribex.babyapp.learntotalk.memoryGame.MemoryGameActivity;
import obribex.babyapp.learntotalk.rememberWhereIsGame.RememberWhereIsActivity;
import obribex.babyapp.learntotalk.whereIsGame.WhereIsGame;

public class HomeActivity extends AppBaseActivity {

    /**
     * Background music player, replaced by whatever AndroidHelper.playSound returns and handed
     * back to it on each call.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        AppRaterImproved.initAppRater(this,getResources().getString(R.string.app_name),getResources().getString(R.string.app_package));
        startMusic();

        // initService receives the app id and runs before the banner is attached to the addWrapper
        // view.
        AddsService.getInstance().initService(this, AppConstants.ads_app_id);
        AddsService.getInstance().initAdBanner(this, R.id.addWrapper,AppConstants.banner_unit_id);

        View.OnClickListener onToWhereIs = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidHelper.goToNextActivity(HomeActivity.this, WhereIsGame.class);
            }
        };
        findViewById(R.id.whereIsImageButton).setOnClickListener(onToWhereIs);
        findViewById(R.id.whereIsGameButton).setOnClickListener(onToWhereIs);

        View.OnClickListener onToMemory = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidHelper.goToNextActivity(HomeActivity.this, MemoryGameActivity.class);
            }
        };
        findViewById(R.id.memoryGameButton).setOnClickListener(onToMemory);
        findViewById(R.id.memoryImageButton).setOnClickListener(onToMemory);

        View.OnClickListener onToBalloons = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidHelper.goToNextActivity(HomeActivity.this, BalloonsGame.class);
            }
        };
        findViewById(R.id.balloonsGameButton).setOnClickListener(onToBalloons);
        findViewById(R.id.balloonsImageButton).setOnClickListener(onToBalloons);

        View.OnClickListener onToRememberWhereIs = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidHelper.goToNextActivity(HomeActivity.this, RememberWhereIsActivity.class);
            }
        };
        findViewById(R.id.memoryWhereIsGameButton).setOnClickListener(onToRememberWhereIs);
        findViewById(R.id.memoryWhereIsImageButton).setOnClickListener(onToRememberWhereIs);



    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from the dialog's completion callback, so back does not close
        // the screen until the rating dialog reports completion.
        AppRaterImproved.showRateDialog(this, new OnCompletedListener() {
            @Override
            public void onComplete(Object data) {
                finish();
            }
        });
    }

    private void startMusic(){
        // The completion listener calls startMusic again, so the background track is started over
        // each time it finishes playing.
        mp = AndroidHelper.playSound(mp,R.raw.game_background,"game_background",this,true, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startMusic();
            }
        });
    }

    private void stopMusic(){
        AndroidHelper.stopSound(mp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate, onStart and onResume all call startMusic, so a fresh launch calls it three
        // times in a row; what a repeat call does with the existing player is decided by
        // AndroidHelper.playSound.
        startMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        startMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music stops whenever the activity is paused, and the next onResume starts it again.
        stopMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMusic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMusic();
    }
}

/*
 * Single shared helper that wraps the Google Mobile Ads SDK for banner, interstitial and rewarded
 * video ads. The interstitial and rewarded ads are loaded ahead of time by the init methods and
 * shown later by the show methods. When one of them is closed, the service loads the next one and
 * then calls the caller's completion listener. The rewarded flow remembers the reward granted
 * during playback and passes it to the listener when the video closes. Banners are created and
 * loaded at once inside a given container layout.
 */
package obribex.babyapp.appscommon.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import obribex.babyapp.appscommon.interfaces.OnCompletedListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AddsService {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static AddsService instance;
    /**
     * Holds the reward granted during the current rewarded video. It is null until onRewarded
     * fires and is reset on every initRewardAdd.
     */
    private RewardItem lastRewardItem;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd rewardAd;
    private AddsService()
    {

    }
    public static AddsService getInstance()
    {
        if(instance==null)
        {
            instance=new AddsService();
        }
        return instance;
    }
    /**
     * Forwards the app id to MobileAds.initialize.
     */
    public  void initService(Context context,String id)
    {
        MobileAds.initialize(context, id);
    }

    /**
     * Replaces any earlier interstitial with a new one and starts loading it at once. The listener
     * is set right after loadAd is called.
     */
    public void initInterstitialAdd(final Context context,final String unitID,final OnCompletedListener completeListener)
    {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(unitID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next interstitial before notifying the caller, so a following showAdd
                // can find an ad loading or loaded. The listener always receives null.
                AddsService.getInstance().initInterstitialAdd(context,unitID,completeListener);
                if (completeListener!=null)
                {
                    completeListener.onComplete(null);
                }
            }
        });
    }

    /**
     * Sets up the rewarded video and starts its load. loadListener fires when the ad is ready, and
     * completeListener fires when it closes, with the reward or null.
     */
    public void initRewardAdd(final Context context,final String unitID,final OnCompletedListener completeListener,final OnCompletedListener loadListener)
    {
        lastRewardItem=null;

        rewardAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardAd.setRewardedVideoAdListener(new RewardedVideoAdListener(){
            @Override
            public void onRewardedVideoAdClosed() {
                // Captures the reward first, because the initRewardAdd call on the next line sets
                // lastRewardItem back to null.
                RewardItem item=AddsService.this.lastRewardItem;
                AddsService.getInstance().initRewardAdd(context,unitID,completeListener,loadListener);
                if (completeListener!=null)
                {
                    completeListener.onComplete(item);
                }
            }

            @Override
            public void onRewarded(RewardItem reward) {
                if (completeListener!=null)
                {
                    // The reward is kept only when there is a completion listener to receive it
                    // later.
                    AddsService.this.lastRewardItem=reward;
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Tells the caller a rewarded video is ready, for example so it can enable a watch
                // button.
                if(loadListener!=null) {
                    loadListener.onComplete(null);
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        rewardAd.loadAd(unitID,new AdRequest.Builder().build());
    }

    /**
     * Relies on initInterstitialAdd having run, since mInterstitialAd is only assigned there. If
     * no ad is loaded yet, nothing is shown.
     */
    public void showAdd()
    {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Relies on initRewardAdd having run. If the video has not loaded, nothing is shown.
     */
    public void showRewardAdd()
    {
        if(rewardAd.isLoaded())
        {
            rewardAd.show();
        }
    }


    /**
     * Looks up the container in the activity, which must be a LinearLayout for the cast to
     * succeed.
     */
    public  void initAdBanner(Activity activity,int layoutId,String unitId)
    {
        initAdBanner(activity,unitId,((LinearLayout)activity.findViewById(layoutId)));
    }

    /**
     * Same as the activity overload, except the container is looked up in the dialog's view tree.
     */
    public  void initAdBanner(Activity activity,int layoutId,String unitId,Dialog dialog)
    {
        initAdBanner(activity,unitId,((LinearLayout)dialog.findViewById(layoutId)));
    }


    /**
     * Builds a smart-size banner, appends it to the container and requests an ad right away.
     */
    private  void initAdBanner(Activity activity,String unitId,LinearLayout layout)
    {
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(unitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);

        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }



}

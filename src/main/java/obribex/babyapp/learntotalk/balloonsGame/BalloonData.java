/*
 * Pairs a balloon's running fall animation with the game item it shows; BalloonsGame stores it as
 * the balloon view's tag.
 */
package obribex.babyapp.learntotalk.balloonsGame;

import android.animation.AnimatorSet;

import obribex.babyapp.appscommon.data.GameItem;

public class BalloonData {
   public AnimatorSet animSetXY;
   public GameItem data;

   public BalloonData(AnimatorSet animSetXY,GameItem data){
       this.animSetXY = animSetXY;
       this.data = data;
   }
}

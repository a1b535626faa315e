package obribex.babyapp.appscommon.services;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Screen helpers shared by the games: navigation, view ids by name, sounds, timers and flips.
 */
public class AndroidHelper {
    private static final String TAG = "AndroidHelper";
    private static final int FLIP_HALF_DURATION = 150;

    public static void goToNextActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    /**
     * The int field of that name in an R class such as R.id.class, or View.NO_ID if it has none.
     */
    public static int getId(String name, Class<?> rClass) {
        try {
            return rClass.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "No resource named " + name, e);
            return View.NO_ID;
        }
    }

    /**
     * Frees the given player and plays resId on a new one, which it returns; null where the sound
     * can't be opened.
     */
    public static MediaPlayer playSound(MediaPlayer mp, int resId, String name, Context context, boolean loop,
                                        MediaPlayer.OnCompletionListener completionListener) {
        stopSound(mp);
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null) {
            Log.e(TAG, "Can't play the sound " + name);
            return null;
        }
        player.setLooping(loop);
        player.setOnCompletionListener(completionListener);
        player.start();
        return player;
    }

    /**
     * release() also stops the player, and is safe on a player already freed.
     */
    public static void stopSound(MediaPlayer mp) {
        if (mp != null) {
            mp.release();
        }
    }

    public static AdvancedHandler setTimer(Runnable runnable, int ms) {
        AdvancedHandler handler = new AdvancedHandler(runnable);
        handler.start(ms);
        return handler;
    }

    /**
     * Flips the view and shows the image halfway; a null image leaves it empty (a card face down).
     */
    public static void flipImage(final ImageView view, final Integer image) {
        flip(view, new Runnable() {
            @Override
            public void run() {
                if (image == null) {
                    view.setImageDrawable(null);
                } else {
                    view.setImageResource(image);
                }
            }
        });
    }

    /**
     * Flips the view and shows the string textId (-1: no text) on the background halfway.
     */
    public static void flipText(final TextView view, final int textId, final Drawable background) {
        flip(view, new Runnable() {
            @Override
            public void run() {
                if (textId == -1) {
                    view.setText("");
                } else {
                    view.setText(textId);
                }
                view.setBackground(background);
            }
        });
    }

    private static void flip(final View view, final Runnable atHalfway) {
        ObjectAnimator turnAway = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f);
        turnAway.setDuration(FLIP_HALF_DURATION);
        turnAway.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                atHalfway.run();
                ObjectAnimator turnBack = ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f);
                turnBack.setDuration(FLIP_HALF_DURATION);
                turnBack.start();
            }
        });
        turnAway.start();
    }

    /**
     * Shows the GIF in the view, animated where the platform decodes it as an animation.
     */
    public static void loadGif(Activity activity, int gifId, ImageView view) {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(activity.getResources(), gifId));
            } catch (IOException e) {
                Log.e(TAG, "Can't decode the animation " + gifId, e);
            }
        }
        if (drawable == null) {
            drawable = activity.getResources().getDrawable(gifId);
        }
        view.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    /**
     * The action bar's height in pixels, from the theme.
     */
    public static int getToolBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}

package obribex.babyapp.learntotalk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: sounds play for 400 ms, the clock runs frame by frame as on a device, and the
 * resources that views show can be read back.
 */
public class Device {
    public final List<MediaPlayer> players = new ArrayList<>();

    public Device() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Starts the screen with the intent (null: a plain one) and lets it draw its first frames. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        advance(100);
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    public static void advance(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    /** The sound resource of the last player created. */
    public int lastSound() {
        return shadowOf(lastPlayer()).getSourceResId();
    }

    /** The first of the views tagged with the item, or, when wanted is false, with another. */
    @SafeVarargs
    public static <V extends View> V tagged(Object item, boolean wanted, V... views) {
        for (V view : views) {
            if ((view.getTag() == item) == wanted) {
                return view;
            }
        }
        throw new AssertionError("no such view");
    }

    public static int imageOf(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}

/*
 * Robolectric tests for VideoPlayerActivity. The activity opens on a file URI, with brightness 50
 * and volume 20 already stored in the "video_player" preferences. The shadow VideoView is given a
 * 65 000 ms duration, and a prepared MediaPlayer is passed by hand to the activity's own
 * OnPreparedListener. The tests then check the title and time labels, play/pause, the 10 s skips
 * and the seek bar. They also check vertical drags on the gesture panel: the right half sets
 * volume and the left half sets brightness. Both values are saved to the preferences, and lock and
 * mute are covered too.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalsabex.video_player.R;
import com.dalsabex.video_player.VideoPlayerActivity;
import com.dalsabex.video_player.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The player: plays, pauses and seeks the video; lock, mute, and the brightness/volume drags. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private static final String PATH = "/storage/emulated/0/DCIM/Angular Camera/4000.mp4";
    private VideoPlayerActivity player;
    private VideoView videoView;
    private ShadowVideoView shadowVideo;
    /**
     * This is the player handed to onPrepared. Its shadow reports the volume the activity sets,
     * which the second test reads.
     */
    private MediaPlayer mediaPlayer;

    @Before
    public void setUp() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("video_player", Context.MODE_PRIVATE);
        // The values are committed before the activity is built, so its onCreate already finds
        // brightness 50 and volume 20.
        preferences.edit().putInt(Constant.preference_brightness, 50).putInt(Constant.preference_volume, 20).commit();
        Intent intent = new Intent().putExtra(Constant.intent_extra_uri, "file://" + PATH);
        player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        videoView = player.findViewById(R.id.videoView);
        shadowVideo = Shadow.extract(videoView);
        // 65 000 ms is 1 min 5 s, which the duration label shows as "01:05"; it is also the seek
        // bar's max.
        shadowVideo.setDuration(65000);

        // the decoder's side: a 65 s clip prepared for this path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(65000, 0));
        // The media info registered above gives this path a 65 000 ms length and a 0 ms
        // preparation delay. That lets setDataSource and prepare() complete here.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(PATH);
        mediaPlayer.prepare();
        // Firing the listener by hand runs the activity's prepared code. The assertions show that
        // it starts playback and applies the stored volume to this player.
        shadowVideo.getOnPreparedListener().onPrepared(mediaPlayer);
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Only the vertical distance between fromY and toY moves a value; x only chooses the left or
     * right half. The three events are DOWN, then MOVE 50 ms later, then UP 100 ms later.
     */
    private void drag(View panel, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void playsPausesAndSeeks() {
        assertEquals("file://" + PATH, shadowVideo.getVideoURIString());
        assertEquals("4000.mp4", text(R.id.tvTitle));
        assertEquals("01:05", text(R.id.tvDuration));
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        assertEquals(65000, seekBar.getMax());
        assertTrue(videoView.isPlaying());
        // With a single URI extra, both the next and previous buttons stay hidden.
        assertEquals(View.GONE, player.findViewById(R.id.ivNext).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ivPrev).getVisibility());

        player.findViewById(R.id.ivPlayPause).performClick();
        assertFalse(videoView.isPlaying());
        player.findViewById(R.id.ivForward).performClick();
        player.findViewById(R.id.ivForward).performClick();
        // Two forward steps from 0 go 0 → 10 000 → 20 000 ms, which the count label shows as
        // "00:20".
        assertEquals(20000, videoView.getCurrentPosition());
        assertEquals("00:20", text(R.id.tvCount));
        assertEquals(20000, seekBar.getProgress());
        player.findViewById(R.id.ivBackward).performClick();
        // One backward step takes 20 000 back to 10 000.
        assertEquals(10000, videoView.getCurrentPosition());
        // a 10 s step never goes past either end
        videoView.seekTo(62000);
        player.findViewById(R.id.ivForward).performClick();
        // 62 000 + 10 000 would be 72 000, so the position stops at the 65 000 ms end.
        assertEquals(65000, videoView.getCurrentPosition());

        // the user drags the seek bar
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        // With fromUser set to true, the listener seeks the video to the progress value and
        // updates the count label.
        assertEquals(30000, videoView.getCurrentPosition());
        assertEquals("00:30", text(R.id.tvCount));

        player.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(videoView.isPlaying());
        // the ticking handler follows the playing position
        videoView.seekTo(42000);
        // Idling 1 s lets the position handler run at least once, so the label and the bar pick up
        // 42 000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:42", text(R.id.tvCount));
        assertEquals(42000, seekBar.getProgress());
    }

    @Test
    public void dragsSetBrightnessAndVolumeAndKeepThem() {
        ShadowMediaPlayer shadowPlayer = Shadow.extract(mediaPlayer);
        // The stored volume of 20 % becomes 0.2 on the player once it is prepared.
        assertEquals(0.2f, shadowPlayer.getLeftVolume(), 0.001f);
        View panel = player.findViewById(R.id.gesturePanel);
        int width = panel.getWidth();
        int height = panel.getHeight();
        // After setup() the panel has been laid out with a real size, so the drags below can be
        // given as fractions of it.
        assertTrue(width > 0 && height > 0);
        SharedPreferences preferences = player.getSharedPreferences("video_player", Context.MODE_PRIVATE);

        // right half, up by half the panel: volume 20 % -> 70 %
        drag(panel, width * 0.75f, height * 0.75f, height * 0.25f);
        // The drag goes from 0.75 to 0.25 of the height, which is half the panel, so it adds 50
        // points: 20 + 50 = 70.
        assertEquals("70%", text(R.id.tvPercentage));
        assertEquals(View.VISIBLE, player.findViewById(R.id.tvPercentage).getVisibility());
        assertEquals(70, preferences.getInt(Constant.preference_volume, -1));
        assertEquals(0.7f, shadowPlayer.getLeftVolume(), 0.001f);

        // left half, down by a quarter: brightness 50 % -> 25 %
        drag(panel, width * 0.25f, height * 0.25f, height * 0.5f);
        // The drag goes from 0.25 to 0.5 of the height, which is a quarter of the panel downward:
        // 50 − 25 = 25. The window brightness becomes 0.25.
        assertEquals("25%", text(R.id.tvPercentage));
        assertEquals(25, preferences.getInt(Constant.preference_brightness, -1));
        assertEquals(0.25f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds after the last drag, the percentage label is hidden again.
        assertEquals(View.GONE, player.findViewById(R.id.tvPercentage).getVisibility());

        player.findViewById(R.id.ivMute).performClick();
        // Mute sets the player's volume to 0.
        assertEquals(0f, shadowPlayer.getLeftVolume(), 0.001f);

        // locked: the controls go, drags change nothing, unlock brings them back
        player.findViewById(R.id.ivLock).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.bottomPanel).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivUnlock).getVisibility());
        drag(panel, width * 0.75f, height * 0.75f, height * 0.25f);
        // The locked drag is the same one that earlier added 50 points, yet the stored volume
        // stays at 70.
        assertEquals(70, preferences.getInt(Constant.preference_volume, -1));
        player.findViewById(R.id.ivUnlock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottomPanel).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.ivUnlock).getVisibility());
    }
}

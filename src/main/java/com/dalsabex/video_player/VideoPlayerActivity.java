/*
 * Full-screen player for a single video URI, with play and pause, seeking, speed, aspect ratio,
 * lock, mute, orientation and drag gestures. onCreate reads the stored brightness and volume,
 * wires the controls in initUI, then sets the URI. onPrepared hands over the MediaPlayer, and
 * applyVolume and applySpeed do nothing until it arrives. While the video plays, ticker moves the
 * seek bar; it shares the main-thread handler with hidePercentage, and onDestroy clears both. The
 * playback position survives recreation through onSaveInstanceState and a seekTo in onCreate.
 */
package com.dalsabex.video_player;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsabex.video_player.constant.Constant;
import com.dalsabex.video_player.databinding.ActivityVideoPlayerBinding;

import java.util.Locale;

/**
 * Plays one video (Constant.intent_extra_uri) in videoView. Vertical drags on the left half of
 * gesturePanel set the brightness, on the right half the volume; both are kept as percentages
 * under Constant.preference_brightness and Constant.preference_volume.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Milliseconds that the backward and forward buttons jump, here 10 s.
     */
    private static final int SEEK_STEP = 10000;
    /**
     * Milliseconds between seek bar updates while playing.
     */
    private static final long TICK = 500;
    /**
     * speed indexes this array, and its start value of 2 selects 1f, normal speed.
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    /**
     * ratio indexes this array; 0 is Fit, which leaves the view unscaled.
     */
    private static final String[] RATIOS = {"Fit", "Fill", "Stretch"};

    private ActivityVideoPlayerBinding binding;
    private SharedPreferences preferences;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The player of videoView, handed over in onPrepared. Volume and speed go through it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * False until the first onPrepared, which alone starts playback.
     */
    private boolean prepared;
    /**
     * While locked, drags change nothing and taps do not toggle the panels.
     */
    private boolean locked;
    private boolean muted;
    private int speed = 2;
    private int ratio;
    /**
     * brightness and volume are percentages from 0 to 100.
     */
    private int brightness;
    private int volume;

    /**
     * downY, startValue and brightnessGesture are captured at ACTION_DOWN, so a drag changes the
     * value relative to where it started.
     */
    private float downY;
    private int startValue;
    private boolean dragging;
    private boolean brightnessGesture;
    /**
     * A move must exceed this distance to count as a drag, so a slightly shaky tap still toggles
     * the controls.
     */
    private int touchSlop;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Stops reposting once playback stops; play() starts the chain again.
            if (binding.videoView.isPlaying()) handler.postDelayed(this, TICK);
        }
    };

    /**
     * Posted one second after a drag ends; showPercentage cancels it, so a new drag keeps the
     * label visible.
     */
    private final Runnable hidePercentage = () -> {
        binding.tvPercentage.setVisibility(View.GONE);
        binding.ivExtra.setVisibility(View.GONE);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Brightness and volume persist in this private "video_player" preferences file.
        preferences = getSharedPreferences("video_player", MODE_PRIVATE);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        String uri = getIntent().getStringExtra(Constant.intent_extra_uri);
        if (uri == null) {
            // Without a URI there is nothing to play, so the screen closes.
            finish();
            return;
        }
        Uri videoUri = Uri.parse(uri);
        binding.tvTitle.setText(videoUri.getLastPathSegment());

        // -1 means no brightness was ever stored; then the window keeps the system brightness, and
        // the start value is the system setting scaled from 0–255 to 0–100, for example 128 * 100
        // / 255 = 50.
        brightness = preferences.getInt(Constant.preference_brightness, -1);
        if (brightness >= 0) applyBrightness();
        else brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
        // With nothing stored the volume starts at 100, full level.
        volume = preferences.getInt(Constant.preference_volume, 100);

        initUI();
        binding.videoView.setVideoURI(videoUri);
        // Resumes at the position stored by onSaveInstanceState.
        if (savedInstanceState != null) binding.videoView.seekTo(savedInstanceState.getInt("position"));
    }

    private void initUI() {
        // The builder hands over a single video, so there is no next or previous one.
        binding.ivNext.setVisibility(View.GONE);
        binding.ivPrev.setVisibility(View.GONE);
        binding.ivUnlock.setVisibility(View.GONE);
        hidePercentage.run();
        updateMuteIcon();

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivPlayPause.setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) pause();
            else play();
        });
        // ivBackward and ivForward are null-checked, since the binding may leave them null.
        if (binding.ivBackward != null) binding.ivBackward.setOnClickListener(v -> seekBy(-SEEK_STEP));
        if (binding.ivForward != null) binding.ivForward.setOnClickListener(v -> seekBy(SEEK_STEP));
        binding.ivLock.setOnClickListener(v -> setLocked(true));
        binding.ivUnlock.setOnClickListener(v -> setLocked(false));
        binding.ivMore.setOnClickListener(v -> binding.contentPanel.setVisibility(binding.contentPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.ivMute.setOnClickListener(v -> {
            // Muting leaves volume untouched, so unmuting restores the previous level.
            muted = !muted;
            applyVolume();
        });
        binding.ivSpeed.setOnClickListener(v -> {
            // Cycles through SPEEDS and wraps from 2x back to 0.5x.
            speed = (speed + 1) % SPEEDS.length;
            applySpeed();
            Toast.makeText(this, SPEEDS[speed] + "x", Toast.LENGTH_SHORT).show();
        });
        binding.ivAspectRatio.setOnClickListener(v -> {
            ratio = (ratio + 1) % RATIOS.length;
            applyRatio();
            Toast.makeText(this, RATIOS[ratio], Toast.LENGTH_SHORT).show();
        });
        // Requests the opposite of the current orientation, which then stays fixed until tapped
        // again.
        binding.ivOrientation.setOnClickListener(v -> setRequestedOrientation(
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; updateProgress's setProgress also lands here with fromUser
                // false, and ignoring it avoids seeking to where playback already is.
                if (fromUser) {
                    binding.videoView.seekTo(progress);
                    binding.tvCount.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.gesturePanel.setOnTouchListener((v, event) -> onGesture(v, event));

        binding.videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            // The seek bar's max is the duration in ms, so its progress is the position itself.
            binding.seekBar.setMax(binding.videoView.getDuration());
            binding.tvDuration.setText(format(binding.videoView.getDuration()));
            // Applies the stored volume and mute now that a player exists.
            applyVolume();
            // Only the first preparation starts playing; after the surface comes back the video
            // stays where the user left it.
            if (!prepared) play();
            else updateProgress();
            // Marks the first preparation done, so a later one does not restart playback.
            prepared = true;
        });
        binding.videoView.setOnCompletionListener(mp -> {
            // Stops the ticker and leaves the seek bar at the final position.
            handler.removeCallbacks(ticker);
            updateProgress();
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
        });
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, "Can't play this video", Toast.LENGTH_SHORT).show();
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // and does not call the completion listener.
            return true;
        });
    }

    private void play() {
        binding.videoView.start();
        // Speed is applied after start because applySpeed does nothing while the video is not
        // playing.
        applySpeed();
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
        // Removing before posting keeps a single ticker chain even when play() is called while
        // already playing.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void pause() {
        binding.videoView.pause();
        handler.removeCallbacks(ticker);
        updateProgress();
        binding.ivPlayPause.setImageResource(R.drawable.ic_play);
    }

    private void seekBy(int delta) {
        int position = binding.videoView.getCurrentPosition() + delta;
        // The target is clamped to the range from 0 to the duration; for example 5 s minus
        // SEEK_STEP gives 0.
        binding.videoView.seekTo(Math.max(0, Math.min(binding.videoView.getDuration(), position)));
        updateProgress();
    }

    private void updateProgress() {
        int position = binding.videoView.getCurrentPosition();
        binding.seekBar.setProgress(position);
        binding.tvCount.setText(format(position));
    }

    private void setLocked(boolean locked) {
        this.locked = locked;
        // Locking hides every panel and leaves only ivUnlock.
        binding.topPanel.setVisibility(locked ? View.GONE : View.VISIBLE);
        binding.bottomPanel.setVisibility(locked ? View.GONE : View.VISIBLE);
        if (locked) binding.contentPanel.setVisibility(View.GONE);
        binding.ivUnlock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    private void applySpeed() {
        // PlaybackParams needs API 23 (M); while paused nothing is set, and play() applies the
        // speed after starting.
        if (mediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !binding.videoView.isPlaying())
            return;
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(SPEEDS[speed]));
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // A released player (the surface went away) or a speed the decoder refuses.
        }
    }

    private void applyVolume() {
        updateMuteIcon();
        if (mediaPlayer == null) return;
        // The percentage maps to a linear 0–1 level, for example 40 becomes 0.4, and muting gives
        // 0.
        float level = muted ? 0f : volume / 100f;
        try {
            mediaPlayer.setVolume(level, level);
        } catch (IllegalStateException ignored) {
        }
    }

    private void updateMuteIcon() {
        binding.ivMute.setImageResource(muted ? R.drawable.ic_volume_mute : volumeIcon(volume));
    }

    private void applyBrightness() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The percentage is floored at 1, so 0% becomes 0.01 rather than 0.
        params.screenBrightness = Math.max(brightness, 1) / 100f;
        getWindow().setAttributes(params);
    }

    /**
     * Fit keeps the video inside the screen, Fill scales it evenly until the screen is covered,
     * Stretch scales each side to the screen.
     */
    private void applyRatio() {
        // Scales are relative to the view's current size, so Fit simply resets them to 1.
        View parent = (View) binding.videoView.getParent();
        int width = binding.videoView.getWidth();
        int height = binding.videoView.getHeight();
        float scaleX = 1f;
        float scaleY = 1f;
        if (ratio != 0 && width > 0 && height > 0) {
            // For example, a 1080x1920 parent and a 1080x608 view give scaleX 1 and scaleY about
            // 3.16; Fill uses 3.16 for both, while Stretch keeps 1 and 3.16.
            scaleX = parent.getWidth() / (float) width;
            scaleY = parent.getHeight() / (float) height;
            if (ratio == 1) scaleX = scaleY = Math.max(scaleX, scaleY);
        }
        binding.videoView.setScaleX(scaleX);
        binding.videoView.setScaleY(scaleY);
    }

    private boolean onGesture(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                // Touches on the left half adjust brightness, and touches on the right half adjust
                // volume.
                brightnessGesture = event.getX() < v.getWidth() / 2f;
                startValue = brightnessGesture ? brightness : volume;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Screen y grows downward, so dragging up gives a positive dy.
                float dy = downY - event.getY();
                if (!dragging && Math.abs(dy) > touchSlop) dragging = true;
                if (dragging && !locked && v.getHeight() > 0) {
                    // The full panel height spans 100 points; for example, on a 1000 px panel, a
                    // 250 px drag up from 40 gives 65, clamped to 0–100.
                    int value = Math.max(0, Math.min(100, startValue + (int) (dy * 100 / v.getHeight())));
                    if (brightnessGesture) setBrightness(value);
                    else setVolume(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // After a drag the label hides a second later; a tap instead toggles the controls
                // unless the screen is locked.
                if (dragging) handler.postDelayed(hidePercentage, 1000);
                else if (!locked) toggleControls();
                return true;
        }
        // Other actions are not consumed.
        return false;
    }

    private void toggleControls() {
        int visibility = binding.topPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.topPanel.setVisibility(visibility);
        binding.bottomPanel.setVisibility(visibility);
    }

    private void setBrightness(int value) {
        brightness = value;
        applyBrightness();
        preferences.edit().putInt(Constant.preference_brightness, value).apply();
        // Below 34 the icon is low, below 67 medium, and high otherwise.
        showPercentage(value, value < 34 ? R.drawable.ic_brightness_low : value < 67 ? R.drawable.ic_brightness_medium : R.drawable.ic_brightness_high);
    }

    private void setVolume(int value) {
        volume = value;
        // Any volume drag also unmutes.
        muted = false;
        applyVolume();
        preferences.edit().putInt(Constant.preference_volume, value).apply();
        showPercentage(value, volumeIcon(value));
    }

    private int volumeIcon(int value) {
        // Zero uses the mute icon even when not muted, and the rest follow the same thresholds as
        // brightness.
        if (value == 0) return R.drawable.ic_volume_mute;
        return value < 34 ? R.drawable.ic_volume_low : value < 67 ? R.drawable.ic_volume_medium : R.drawable.ic_volume_high;
    }

    private void showPercentage(int value, int icon) {
        handler.removeCallbacks(hidePercentage);
        binding.tvPercentage.setText(value + "%");
        binding.tvPercentage.setVisibility(View.VISIBLE);
        binding.ivExtra.setImageResource(icon);
        binding.ivExtra.setVisibility(View.VISIBLE);
    }

    static String format(int millis) {
        // Negative input clamps to 0; 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
        // Locale.US keeps the digits ASCII.
        int seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600)
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen leaves the foreground also stops the ticker.
        if (binding.videoView.isPlaying()) pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so onCreate can seek back after recreation.
        outState.putInt("position", binding.videoView.getCurrentPosition());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Stops playback so the player is released with the screen.
        if (binding != null) binding.videoView.stopPlayback();
        super.onDestroy();
    }
}

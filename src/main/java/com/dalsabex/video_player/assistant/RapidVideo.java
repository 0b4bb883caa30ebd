package com.dalsabex.video_player.assistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalsabex.video_player.VideoPlayerActivity;
import com.dalsabex.video_player.constant.Constant;

/**
 * Entry point of the video player module: RapidVideo.videoBuilder().setVideoUri(uri).start(context)
 * opens VideoPlayerActivity on that video.
 */
public class RapidVideo {

    private RapidVideo() {
    }

    public static VideoBuilder videoBuilder() {
        return new VideoBuilder();
    }

    public static class VideoBuilder {
        private String videoUri;

        private VideoBuilder() {
        }

        /**
         * A plain path or any Uri string (file://, content://).
         */
        public VideoBuilder setVideoUri(String videoUri) {
            this.videoUri = videoUri;
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(Constant.intent_extra_uri, videoUri);
            // Started from a non-activity context the player needs its own task.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

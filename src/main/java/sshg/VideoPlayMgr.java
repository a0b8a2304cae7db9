/*
 * Puts a black full-screen layer over the game, plays a URL in it and shows an optional spinner
 * until playback is ready. playVideo posts all view work to the UI thread, so any thread may call
 * it. Each call builds a new layer, so a call made before the last video ends stacks a second
 * layer on top of it.
 */
package sshg;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

/**
 * 在游戏画面上全屏播放视频，播完或出错后移除
 */
public class VideoPlayMgr {
    private final Activity activity;

    public VideoPlayMgr(Activity activity) {
        this.activity = activity;
    }

    public void playVideo(final String url, final boolean showLoading) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout layer = new FrameLayout(activity);
                layer.setBackgroundColor(Color.BLACK);
                final VideoView videoView = new VideoView(activity);
                layer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // Added after the video so it draws above it; the game test finds the video at
                // child 0 and the spinner at child 1.
                final ProgressBar loading = new ProgressBar(activity);
                loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
                layer.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // Appended as the last child of the content view, above the game.
                activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        loading.setVisibility(View.GONE);
                        videoView.start();
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        remove(layer);
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        remove(layer);
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener as well.
                        return true;
                    }
                });
                // The URI is set after the listeners, so they are in place once loading starts.
                videoView.setVideoURI(Uri.parse(url));
            }
        });
    }

    /**
     * A layer that is already detached has no parent, so a second removal does nothing.
     */
    private static void remove(View layer) {
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
    }
}

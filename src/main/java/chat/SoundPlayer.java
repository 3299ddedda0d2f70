/*
 * Plays one audio file at a time through a single static MediaPlayer that every caller shares.
 * playSound creates the player on first use, or resets it, before loading and starting the new
 * file. pause and resume toggle the paused flag, while stop and release free the player so the
 * next playSound builds a new one. The constructor only stores the given context in a static
 * field.
 */
package chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundPlayer {

    /**
     * 播放声音的路径
     */
    public static String playPath = null;

    public SoundPlayer(Context context) {
        appContext = context;
    }

    public static Context appContext = null;
    public static MediaPlayer player;
    public static boolean paused = false;

    /**
     * Returning false makes MediaPlayer also call the completion listener after an error, once the
     * player has been reset here.
     */
    public static boolean onPlayerError(MediaPlayer player, int what, int extra) {
        SoundPlayer.player.reset();
        return false;
    }

    public static String getPlayPath() {
        return playPath;
    }

    /**
     * Is playing boolean.
     *
     * @return the boolean
     */
    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Pause.
     */
    public static void pause() { // 暂停
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }
    public static void playSound(
            String audioFilePath,
            final MediaPlayer.OnCompletionListener completionListener) {

        // The player is created once and reused; reset returns an existing player to the idle
        // state that setDataSource requires.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener((player, what, extra) -> onPlayerError(player, what, extra));
        } else {
            player.reset();
        }

        try {
            // The path is recorded before preparing, so it names the requested file even if
            // preparation throws. Any exception resets the player and still calls the callback.
            playPath = audioFilePath;
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completionListener);
            player.setDataSource(audioFilePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.reset();
            if (completionListener != null) {
                // The callback runs even on failure, so callers waiting for playback to end are
                // not left waiting.
                completionListener.onCompletion(player);
            }
        }
    }

    /**
     * Release.
     */
    public static void release() { // 释放
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Resume.
     */
    public static void resume() { // 重新开始
        // Restarts only a player that pause() stopped, not one that finished or was never started.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /**
     * Stop.
     */
    public static void stop() { // 停止
        if (player != null) {
            // Unlike release, this stops playback first; both null the field so later calls see no
            // player.
            player.stop();
            player.release();
            player = null;
        }
    }

}

/*
 * Records microphone audio to an AAC file in a cache directory and reports progress through
 * AudioStatusListener. startRecord prepares and starts a MediaRecorder, then starts an amplitude
 * loop that reposts itself on the Handler every tickInterval ms while the recorder field is
 * non-null. stopRecord and cancelRecord release the recorder and set that field to null, which
 * ends the loop. stopRecord reports the clip length and path through onStop, or deletes clips
 * shorter than one second. cancelRecord always deletes the file.
 */
package chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import stack.AppConstants;
import utils.TimeUtils;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    public final String tag = "TAG";
    public String audioDir;
    public AudioStatusListener listener;
    public MediaRecorder recorder;
    public String filePath;
    /**
     * 1000 * 60 = 60 000 ms, passed to setMaxDuration so a single recording is capped at one
     * minute.
     */
    public static final int MAX_LENGTH = 1000 * 60;// 最大录音时长

    /**
     * Built with no Looper argument, so ticks are posted to the looper of the thread that creates
     * this recorder.
     */
    public final Handler handler = new Handler();
    public Runnable tickTask = () -> onTick();
    /**
     * Divisor applied to getMaxAmplitude before the logarithm; at 1 the raw amplitude is used as
     * the ratio.
     */
    public int amplitudeScale = 1;
    public int tickInterval = 100;
    public long startTime;
    public long stopTime;

    private void onTick() {
        updateAmplitude();
    }

    public AudioRecorder() {
        this(AppConstants.SDCARD_CACHE_PATH_AUDIO);
    }

    /**
     * Creates the directory and any missing parents if needed. The path is later joined to a file
     * name with no separator added, so it needs to end with one.
     */
    public AudioRecorder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        audioDir = path;
    }

    public void setOnAudioStatusUpdateListener(AudioStatusListener listener) {
        this.listener = listener;
    }

    public final void updateAmplitude() {
        if (recorder != null) {
            double decibel = 0;
            // getMaxAmplitude returns the peak since its previous call, so each tick measures only
            // its own interval. Example: a peak of 1000 with scale 1 gives ratio 1000, and 20 *
            // log10(1000) = 60 dB.
            double ratio = (double) recorder.getMaxAmplitude() / amplitudeScale;
            // A ratio of 1 or less, as with a silent reading of 0, would give zero or a negative
            // value, so no update is sent for that tick.
            if (ratio > 1) {
                decibel = 20 * Math.log10(ratio);
                if (null != listener) {
                    listener.onUpdate(decibel, System.currentTimeMillis() - startTime);
                }
            }

            // Reposts even when no update was sent; the loop stops only once recorder has been set
            // to null.
            handler.postDelayed(tickTask, tickInterval);
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no audio was written yet; the recorder is still released below.
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }

        // 删除录制文件
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        filePath = "";
    }

    /**
     * 开始录音
     */
    public void startRecord(Context context) {
        // Without the permission the listener is told and no recorder is created or touched.
        if (!PermissionUtils.isHasPermission(context)) {
            listener.onError("录音权限未开，请授权。");
            return;
        }
        // A recorder left over from an earlier call is reused and configured again from the start.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // The name is the current time in milliseconds, so each recording gets its own file
            // under audioDir.
            filePath = audioDir + TimeUtils.getNowTimeMills() + ".wav";
            recorder.setOutputFile(filePath);
            recorder.setMaxDuration(MAX_LENGTH);

            recorder.prepare();
            recorder.start();
            // 记录开始录音时间
            startTime = System.currentTimeMillis();

            // The first call reads amplitude at once and schedules every following tick.
            updateAmplitude();
            new StringBuilder().append("startTime").append(startTime);
        } catch (IllegalStateException | IOException e) {
            // After a failed prepare or start the recorder is dropped, so the next startRecord
            // builds a fresh one.
            recorder.reset();
            recorder.release();
            recorder = null;
            listener.onError("发送语音失败");
            new StringBuilder().append("call startAmr(File mRecAudioFile) failed!").append(e.getMessage());
        }
    }

    public long stopRecord() {

        try {
            if (recorder == null) {
                return 0;
            }
            // Taken before stop(), so the measured length does not include the time stop() itself
            // takes.
            stopTime = System.currentTimeMillis();         // 记录停止录音时间
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            try {
                recorder.stop();
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
        }
        // Reached even when stop() threw, so the recorder is always released and the amplitude
        // loop ends.
        recorder.reset();
        recorder.release();
        recorder = null;
        // Example: started at 10 000 and stopped at 10 800 gives 800 ms, below 1000, so the file
        // is deleted, onError is sent and 0 is returned. 1500 ms would instead go to onStop and be
        // returned.
        long time = stopTime - startTime;
        if (time < 1000) {
            new File(filePath).delete();
            filePath = "";
            listener.onError("录音时间太短");
            return 0;
        } else {
            listener.onStop(time, filePath);
        }
        filePath = "";
        return stopTime - startTime;
    }

    public interface AudioStatusListener {

        void onUpdate(double db, long time);

        void onStop(long time, String filePath);

        void onError(String error);

    }
}

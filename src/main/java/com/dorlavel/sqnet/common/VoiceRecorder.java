/*
 * Records microphone audio to a file and plays back either that file or a remote URL, reporting
 * through a VoiceRecorderListener. startRecording and play both set startTime.
 * scheduleProgressUpdate reports elapsed time and posts progressRunnable on handler every 100 ms
 * while the recorder or player is non-null. stop() removes the pending post and tears down
 * whichever is active, and the listener classes in this package call it on completion or when the
 * recording limit is hit. handler binds to the Looper of the constructing thread, so calls belong
 * on that thread.
 */
package com.dorlavel.sqnet.common;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import app.log.Logger;
import app.util.StringUtils;
import com.flyjingfish.openimagelib.n0_2;

import java.io.File;
import java.io.IOException;

/***
 * 录音机
 */
public final class VoiceRecorder {

    // 音频文件保存目录
    public File soundDir;
    // MediaRecorder 实例用于录音
    public MediaRecorder recorder;
    // MediaPlayer 实例用于播放录音
    public MediaPlayer player;
    // 输出文件，用于保存录音
    public File outputFile = null;
    // 录音或播放开始时间
    public long startTime;
    // 录音停止时间
    public long stopTime;
    // 录音时长（毫秒），停止录音时记下；试听会改 startTime，不改它
    public long duration;
    // 标记是否正在播放
    public boolean playing = false;
    // 事件监听器，用于与外部交互
    public VoiceRecorderListener listener;

    // 事件处理器，用于管理周期性任务
    public final Handler handler = new Handler();
    // 网络音频链接
    public String url;

    // 创建进度更新任务
    public final n0_2 progressRunnable = new n0_2(10, this);

    /**
     * 创建 VoiceRecorder 实例并指定音频文件保存目录
     * @return 返回创建的 VoiceRecorder 实例
     */
    public static VoiceRecorder createInSoundDir() {
        // A failure to create the directory is only logged; the recorder is returned either way.
        VoiceRecorder recorder = new VoiceRecorder();
        recorder.soundDir = new File(AppConstants.cachedUrl, "sound");
        try {
            Logger.print("mm", "--------------------------------");
            Logger.print("mm", "----------- dir " + recorder.soundDir.exists());
            if (!recorder.soundDir.exists()) {
                Logger.print("mm", "----------- mkdir " + recorder.soundDir.mkdirs());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recorder;
    }

    /**
     * 准备播放器以获取音频时长
     */
    public final void preparePlayer() {
        // Prepares only to learn the length: PreviewPreparedListener reports the duration, then
        // releases the player and clears the field.
        try {
            // 初始化 MediaPlayer
            player = new MediaPlayer();
            // 设置播放准备监听器
            player.setOnPreparedListener(new PreviewPreparedListener(this));
            // 设置音频源
            if (outputFile != null) {
                player.setDataSource(outputFile.getPath());
            } else {
                player.setDataSource(url);
            }
            // 异步准备播放
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放录音
     */
    public final void play() {
        // 检查是否已有录音文件或网络链接
        if (outputFile == null && StringUtils.isBlank(url)) {
            // With neither a file nor a URL nothing changes, including the playing flag.
            return;
        }

        try {
            // 初始化 MediaPlayer
            if (player == null) {
                player = new MediaPlayer();
                // 设置播放准备监听器
                player.setOnPreparedListener(new PlayerPreparedListener(this));
                // 设置播放完成监听器
                player.setOnCompletionListener(new PlayerCompletionListener(this));
            }
            // 如果正在播放，重置播放器
            if (player.isPlaying()) {
                player.stop();
            }

            // reset returns the player to the idle state that setDataSource requires.
            player.reset();
            // 设置音频源
            if (outputFile != null) {
                player.setDataSource(outputFile.getPath());
            } else {
                player.setDataSource(url);
            }
            // 异步准备播放
            player.prepareAsync();
            // 标记为正在播放
            playing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动录音
     */
    public final void startRecording() {
        recorder = new MediaRecorder();
        // MediaRecorder needs its setters in this order: source, then format, then encoder and
        // output file, then prepare and start. The 60000 ms limit is one minute, after which
        // RecorderInfoListener calls stop().
        try {
            // 设置音频源为麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式为3GP
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            // 设置音频编码器
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 设置录音信息监听器
            recorder.setOnInfoListener(new RecorderInfoListener(this));
            // 创建输出文件路径
            String file = "Rec_" + System.currentTimeMillis() + ".mp3";
            // The name carries the current time in milliseconds, so each recording gets a new
            // file; outputFile then takes precedence over url for playback.
            outputFile = new File(soundDir, file);
            // 设置输出文件路径
            recorder.setOutputFile(outputFile);
            // 设置录音的最大时长
            recorder.setMaxDuration(60000);
            // 准备录音
            recorder.prepare();
            // 开始录音
            recorder.start();
            // 记录录音开始时间
            startTime = System.currentTimeMillis();
            // 更新进度
            scheduleProgressUpdate();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the recorder is released and cleared, so stop and scheduleProgressUpdate
            // see no recording, while outputFile still holds the new path.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 删除当前录音
     */
    public final void discardRecording() {
        // Stopping first closes the recorder before the file is deleted; the listener hears of the
        // discard even when no file existed.
        stop();
        if (outputFile != null && outputFile.exists()) {
            boolean deleted = outputFile.delete();
            outputFile = null;
            Logger.print("mm", "--------------------------------");
            Logger.print("mm", "----------- delete file " + deleted);
        }
        if (listener != null) {
            listener.onRecordingDiscarded();
        }
    }

    /**
     * 设置网络音频链接
     * @param str 网络链接
     */
    public final void setMediaUrl(String str) {
        Logger.print("mm", "--------------------------------  Media url " + str);
        // A value starting with "http", which also covers "https", is kept as is; anything else is
        // prefixed with the resolved server base, so "voice/a.amr" becomes base plus
        // "voice/a.amr".
        url = (str.startsWith("http") ? "" : app.net.ServerAddress.resolve("http://resource.example/")) + str;
    }

    /**
     * 停止录音或播放
     */
    public final void stop() {
        // Cancelling the pending progress post first keeps a tick from reporting after teardown.
        handler.removeCallbacks(progressRunnable);
        // 停止录音
        if (recorder != null) {
            stopTime = System.currentTimeMillis();
            // Failures from stop() are only logged; the recorder is released and the field is
            // cleared either way.
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
            }
            recorder = null;
            // Duration is wall-clock stop minus start: a start of 1000 and a stop of 4500 give
            // 3500 ms, which is reported as the final progress before onRecordingFinished.
            duration = stopTime - startTime;
            // 通知监听器录音停止
            if (listener != null) {
                listener.onProgress(duration);
                listener.onRecordingFinished();
            }
        }
        // 停止播放
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            // 通知监听器播放停止
            if (listener != null) {
                listener.onPlaybackStopped();
            }

            // playing is cleared only here, and only when a player existed.
            playing = false;
        }
    }

    /**
     * 每隔一段时间更新进度
     */
    public final void scheduleProgressUpdate() {
        // 如果没有正在录音或播放的任务，则返回
        if (recorder == null && player == null) {
            // Once stop() has nulled both recorder and player, nothing more is posted.
            return;
        }
        // 更新进度
        if (listener != null) {
            // Progress is milliseconds since startTime, which PlayerPreparedListener resets when
            // playback actually begins.
            listener.onProgress(System.currentTimeMillis() - startTime);
        }
        // 每100毫秒更新一次进度
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * 录音事件监听器接口
     */
    public interface VoiceRecorderListener {
        /**
         * 开始播放录音后的回调，通知播放已经开始
         */
        default void onPlaybackStarted() {
        }

        /**
         * 停止播放后的回调，通知播放已经停止
         */
        default void onPlaybackStopped() {
        }

        /**
         * 录音或播放的进度更新
         * @param msec 当前的进度时间，以毫秒为单位
         */
        default void onProgress(long msec) {
        }

        /**
         * 丢弃录音的回调，通知录音已被删除
         */
        default void onRecordingDiscarded() {
        }

        /**
         * 录音完成后的回调，通知录音已经结束
         */
        default void onRecordingFinished() {
        }

        /**
         * 当录音或音频准备好后，提供录音或音频的时长
         * @param duration 录音或音频的持续时间，以毫秒为单位
         */
        default void onDurationReady(int duration) {
        };

    }

}

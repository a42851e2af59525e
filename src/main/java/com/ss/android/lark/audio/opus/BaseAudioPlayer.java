package com.ss.android.lark.audio.opus;

import android.media.AudioManager;

import com.ss.android.lark.audio.ProximitySensorController;

/**
 * A player of one audio file, routed to the speaker or to the receiver. The route follows the
 * play mode, and the receiver while the proximity sensor reports the phone near the ear (the
 * player is the sensor's listener).
 */
public abstract class BaseAudioPlayer implements ProximitySensorController.ProximityListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_COMPLETED = 4;

    /** Play modes, as ChangeModeUtil takes them. */
    public static final int speakerMode = 1;
    public static final int receiverMode = 2;

    /** Told the progress of playback, from 0 to 1. */
    public interface OnProgressListener {
        void onProgress(float progress);
    }

    protected final AudioManager audioManager;
    protected String filePath;
    protected int playMode = speakerMode;
    protected volatile float progress;
    protected OnProgressListener progressListener;
    private volatile boolean nearEar;
    private int routedMode = -1;

    protected BaseAudioPlayer(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public int getPlayMode() {
        return playMode;
    }

    public boolean init(String filePath, int mode) {
        this.filePath = filePath;
        this.playMode = mode;
        this.progress = 0f;
        return true;
    }

    /** The user chose another mode; the route follows it at the next write. */
    public void changePlayMode(int mode) {
        this.playMode = mode;
    }

    protected boolean isReceiverPreferred() {
        return nearEar;
    }

    protected void switchToSpeaker() {
        if (routedMode != speakerMode) {
            routedMode = speakerMode;
            setUserPlayMode(speakerMode);
        }
    }

    protected void switchToReceiver() {
        if (routedMode != receiverMode) {
            routedMode = receiverMode;
            setUserPlayMode(receiverMode);
        }
    }

    @Override
    public void onNear() {
        nearEar = true;
    }

    @Override
    public void onFar() {
        nearEar = false;
    }

    /** Sets the audio mode for the route. */
    public abstract void setUserPlayMode(int mode);

    public abstract boolean release();

    public abstract boolean seek(float progress);

    public abstract boolean play();

    public abstract boolean pause();

    public abstract boolean resume();

    public abstract boolean stop();

    public abstract boolean isActive();

    public abstract boolean isPlaying();

    public abstract boolean isPaused();
}

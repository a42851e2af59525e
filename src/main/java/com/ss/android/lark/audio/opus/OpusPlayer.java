/*
 * Plays an Opus file as 16-bit PCM at 48 kHz through two streaming AudioTracks, one on the
 * voice-call stream and one on the music stream, writing each decoded chunk to whichever one
 * matches the current play mode. init must run first: it opens the file, sizes the buffer and
 * builds both tracks; play then blocks its caller in decodeLoop, which reads from OpusTools into a
 * reused direct buffer and hands each chunk to writeBuffer until the file finishes or playState
 * leaves PLAYING and PAUSED. pause, resume and stop only change playState and the tracks, so they
 * act when called from another thread while the loop runs. Progress reaches progressListener
 * through setVolume, driven by the inner AudioElapseWrapper.
 */
package com.ss.android.lark.audio.opus;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.math.MathUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.AppScheduler;
import com.ss.android.lark.audio.ChangeModeUtil;
import com.ss.android.lark.common.util.opus.OpusTools;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.trace.LogTrace;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class OpusPlayer extends BaseAudioPlayer {
    /**
     * Capacity in bytes of the decode buffer and of each track, set in init.
     */
    private int bufferSize;
    /**
     * Set in init from ChangeModeUtil.shouldReduceChangeMode(). When true, init applies the mode
     * once, setUserPlayMode changes nothing, and changePlayMode switches the audio mode directly.
     */
    private boolean blockChangeModeOnWriteData;
    /**
     * Points at speakerTrack or receiverTrack once init succeeds; while null, play and stop return
     * false and pause and resume leave the tracks alone.
     */
    private AudioTrack activeTrack;
    private AudioTrack speakerTrack;
    private AudioTrack receiverTrack;
    /**
     * Volatile because decodeLoop polls it on the thread blocked in play while pause, resume and
     * stop write it.
     */
    private volatile int playState;
    public OpusTools opusTools = new OpusTools();
    private AudioElapseWrapper elapseWrapper;
    public static ChangeQuickRedirect patchRedirect;

    static {
        Covode.recordClassIndex(64338);
    }


    /**
     * Turns playback time into progress values. After play calls reset, finished is true, so
     * syncWithPcm reports progress from the PCM position, awaitFinish takes its short wait, and
     * the three timer methods return early; the one-second tick path applies only while finished
     * is false.
     */
    class AudioElapseWrapper {

        public static ChangeQuickRedirect patchRedirect;
        private boolean enabled = true;
        private boolean finished;
        /**
         * Advanced in steps of 1000 ms by onTick and never past totalMs.
         */
        private int elapsedMs;
        private int totalMs;
        private ScheduledFuture tickFuture;
        private Runnable tickTask = () -> {
            onTick();
        };

        static {
            Covode.recordClassIndex(64339);
        }


        /**
         * For 2499 ms, (2499 + 500) / 1000 is 2, giving 2000; 2500 gives 3000. Inputs below 500
         * give 0.
         */
        public AudioElapseWrapper(int i) {
            // Round the duration to the nearest whole second.
            this.totalMs = ((i + 500) / 1000) * 1000;
        }


        private void onTick() {

            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117740).isSupported) {
                return;
            }
            ScheduledFuture scheduledFuture = this.tickFuture;
            // A tick after its future was cancelled changes nothing. With totalMs 3000 the ticks
            // report 0.333, 0.667, then 1.0 and stay there; with totalMs 0 the division gives NaN,
            // which setVolume reports as 1.0.
            if (scheduledFuture == null || !scheduledFuture.isCancelled()) {
                this.elapsedMs = Math.min(this.elapsedMs + 1000, this.totalMs);
                OpusPlayer.this.progress = (this.elapsedMs * 1.0f) / ((float) this.totalMs);
                OpusPlayer.this.setVolume(OpusPlayer.this.progress);
            }
        }


        public void reset() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117744).isSupported) {
                return;
            }
            // Setting finished here is what moves progress from the tick timer to the PCM
            // position.
            this.elapsedMs = 0;
            this.finished = true;
        }

        public void syncWithPcm() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117741).isSupported) {
                return;
            }
            if (this.finished) {
                long totalPcmDuration = OpusPlayer.this.opusTools.getTotalPcmDuration();
                long pcmOffset = OpusPlayer.this.opusTools.getPcmOffset();
                // With an offset of 24000 out of a total of 96000 this reports 0.25. A zero total
                // gives NaN or Infinity, and setVolume reports either as 1.0.
                OpusPlayer.this.progress = (((float) pcmOffset) * 1.0f) / ((float) totalPcmDuration);
                OpusPlayer.this.setVolume(OpusPlayer.this.progress);
            }
        }

        public void awaitFinish() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117743).isSupported) {
                return;
            }
            if (this.finished) {
                try {
                    // On the finished path, progress is forced to 1.0 and the decode thread holds
                    // for 500 ms before decodeLoop marks completion.
                    OpusPlayer.this.setVolume(1.0f);
                    Thread.sleep(500);
                } catch (Exception ex) {
                    LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl$AudioElapseWrapper", "349");
                    Log.e("OpusPlayerImpl", ex.toString());
                }
            } else {
                try {
                    try {
                        // Waits out the remaining time plus one second; with totalMs 3000 and
                        // elapsedMs 1000 it sleeps 3000 ms. An interruption cuts the sleep short
                        // and is logged.
                        Thread.sleep((long) ((this.totalMs - this.elapsedMs) + 1000));
                    } catch (Exception ex) {
                        LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl$AudioElapseWrapper", "357");
                        Log.e("OpusPlayerImpl", ex.toString());
                    }
                } catch (Throwable th) {
                    if (this.tickFuture != null) {
                        this.tickFuture.cancel(true);
                    }
                    throw th;
                }
                ScheduledFuture scheduledFuture = this.tickFuture;
                if (scheduledFuture == null) {
                    return;
                }
                scheduledFuture.cancel(true);
            }
        }

        public void pauseTimer() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117745).isSupported) {
                return;
            }
            // Cancels with interruption, and only while the tick path is in use.
            if (!this.finished) {
                ScheduledFuture scheduledFuture = this.tickFuture;
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(true);
                }
            }
        }

        public void stopTimer() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117746).isSupported) {
                return;
            }
            if (!this.finished) {
                ScheduledFuture scheduledFuture = this.tickFuture;
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(true);
                }
            }
        }


        public void resumeTimer() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117742).isSupported) {
                return;
            }
            if (!this.finished) {
                ScheduledFuture scheduledFuture = this.tickFuture;
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(true);
                    // Reschedules only when a future already exists: the old one is cancelled,
                    // then onTick runs at once and every second after on the shared scheduled
                    // executor.
                    this.tickFuture = AppScheduler.getInstance().getScheduledExecutor().scheduleAtFixedRate(this.tickTask, 0, 1, TimeUnit.SECONDS);
                }
            }
        }
    }


    public OpusPlayer(AudioManager audioManager, int i) {
        super(audioManager);
        this.elapseWrapper = new AudioElapseWrapper(i);
    }

    /**
     * Copies the bytes of the last read out of the direct buffer and writes them to the track for
     * the current route. The byte count must not exceed the buffer capacity, bufferSize, or get
     * throws BufferUnderflowException.
     */
    private boolean writeBuffer(ByteBuffer byteBuffer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{byteBuffer}, this, patchRedirect, false, 117751);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int size = this.opusTools.getSize();
        boolean z = true;
        if (size != 0) {
            ((Buffer) byteBuffer).rewind();
            byte[] data = new byte[size];
            byteBuffer.get(data);
            AudioTrack previousTrack = this.activeTrack;
            // The speaker track is used only when the mode is not the receiver mode and
            // isReceiverPreferred() is false; otherwise the receiver track is used. The matching
            // switch call runs for each chunk, not only on a change.
            if (playMode != receiverMode && !isReceiverPreferred()) {
                switchToSpeaker();
                this.activeTrack = this.speakerTrack;
            } else {
                switchToReceiver();
                this.activeTrack = this.receiverTrack;
            }
            if (this.activeTrack != previousTrack) {
                LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "247");
                Log.i("OpusPlayerImpl", "tracker changed");
            }
            AudioTrack currentTrack = this.activeTrack;
            if (currentTrack != null) {
                // The tracks are in stream mode, so this write blocks, and the decode loop runs at
                // the playback pace.
                currentTrack.write(data, 0, size);
            }
        }
        // Returns true when getSize reported bytes, even if no track was there to take them.
        if (size == 0) {
            z = false;
        }
        return z;
    }

    @Override
    public void setUserPlayMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, patchRedirect, false, 117752).isSupported) {
            return;
        }
        LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "259");
        Log.i("OpusPlayerImpl", "setUserPlayMode " + mode + ",blockChangeModeOnWriteData:" + this.blockChangeModeOnWriteData);
        // While blocked, mode changes go only through changePlayMode.
        if (this.blockChangeModeOnWriteData) {
            return;
        }
        ChangeModeUtil.changeMode(this.audioManager, mode);
    }

    @Override
    public boolean release() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117747);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Closing the file is tied to activeTrack having been set by init.
        if (this.activeTrack != null) {
            this.opusTools.closeOpusFile();
        }
        if (this.speakerTrack != null) {
            // Stop is called only on an initialized track. Flush and release always run.
            if (this.speakerTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                this.speakerTrack.stop();
            }
            this.speakerTrack.flush();
            this.speakerTrack.release();
            this.speakerTrack = null;
        }
        if (this.receiverTrack != null) {
            if (this.receiverTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                this.receiverTrack.stop();
            }
            this.receiverTrack.flush();
            this.receiverTrack.release();
            this.receiverTrack = null;
        }
        return false;
    }

    @Override
    public boolean seek(float f) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(f)}, this, patchRedirect, false, 117757);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Passes the value unchanged to opusTools.seekOpusFile and returns true whatever that call
        // does.
        this.opusTools.seekOpusFile(f);
        return true;
    }

    @Override
    public boolean init(String filePath, int mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, new Integer(mode)}, this, patchRedirect, false, 117755);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        super.init(filePath, mode);
        int openOpusFile = this.opusTools.openOpusFile(filePath);
        LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "53");
        Log.i("OpusPlayerImpl", "init filePath:" + filePath);
        // A zero result means the file did not open; init returns before touching playMode or the
        // tracks.
        if (openOpusFile == 0) {
            return false;
        }
        this.playMode = mode;
        try {
            int channelCount = this.opusTools.getChannelCount();
            // Any count other than 1 is treated as stereo. The encoding is 16-bit PCM, hence 2 bytes
            // per channel.
            int channelMask = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            long bytesPerFrame = channelCount * 2;
            // At 48000 frames per second, 12000 frames is 250 ms and 36000 frames is 750 ms; for
            // mono that is 24000 and 72000 bytes, and for stereo 48000 and 144000.
            int minSize = (int) (12000L * bytesPerFrame);
            int maxSize = (int) (bytesPerFrame * 36000L);
            int minBufferSize = AudioTrack.getMinBufferSize(48000, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            // Sixteen times the platform minimum, kept inside 250 to 750 ms of audio. If the
            // minimum is 3840 bytes in mono, 61440 lies in range and is kept; a negative error
            // value from getMinBufferSize clamps up to minSize.
            this.bufferSize = MathUtils.clamp(minBufferSize * 16, minSize, maxSize);
            LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "73");
            Log.i("OpusPlayerImpl", "init minSize=" + minSize + ",maxSize=" + maxSize + ",channel=" + channelCount + ",minBufferSize=" + minBufferSize + ",mBufferSize=" + this.bufferSize);
            // Both tracks share format and size, so writeBuffer can move chunks between them
            // without conversion; the active track starts as the speaker track unless the mode is
            // the receiver mode.
            this.receiverTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 48000, channelMask, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
            this.activeTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 48000, channelMask, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
            this.speakerTrack = this.activeTrack;
            boolean z = this.playMode == receiverMode;
            if (z) {
                this.activeTrack = this.receiverTrack;
            }
            this.blockChangeModeOnWriteData = ChangeModeUtil.shouldReduceChangeMode();
            if (this.blockChangeModeOnWriteData) {
                // Runs synchronously on the thread calling init, with the receiver flag from the
                // chosen mode.
                new ChangePlayModeTask(this.audioManager, z).run();
            }
            LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "90");
            Log.i("OpusPlayerImpl", "init set play mode:" + this.playMode + ",blockChangeModeOnWriteData:" + this.blockChangeModeOnWriteData);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Only forwards a progress value to progressListener, capped at 1.0; values below 1.0,
     * negatives included, pass through unchanged.
     */
    public void setVolume(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, patchRedirect, false, 117750).isSupported) {
            return;
        }
        if (this.progressListener != null) {
            if (f < 1.0f) {
                this.progressListener.onProgress(f);
            } else {
                this.progressListener.onProgress(1.0f);
            }
        }
    }

    @Override
    public void changePlayMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, patchRedirect, false, 117749).isSupported) {
            return;
        }
        // The base class handles the mode first; the direct audio-mode change is added only in the
        // blocked case.
        super.changePlayMode(mode);
        LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "270");
        Log.i("OpusPlayerImpl", "changePlayMode " + mode + ",blockChangeModeOnWriteData:" + this.blockChangeModeOnWriteData);
        if (this.blockChangeModeOnWriteData) {
            ChangeModeUtil.changeMode(this.audioManager, mode);
        }
    }

    @Override
    public boolean play() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117756);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean z = false;
        if (this.activeTrack != null) {
            this.playState = STATE_PLAYING;
            // Both tracks play together so that writeBuffer can switch routes mid-playback without
            // starting a track.
            this.speakerTrack.play();
            this.receiverTrack.play();
            this.elapseWrapper.reset();
            // Does not return until decodeLoop exits, so play returns true only after playback
            // finishes or stops.
            decodeLoop();
            z = true;
        }
        return z;
    }


    @Override
    public boolean pause() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117753);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Set even without a track, so a running loop still moves into its paused polling.
        this.playState = STATE_PAUSED;
        if (this.activeTrack != null) {
            this.speakerTrack.pause();
            this.receiverTrack.pause();
            this.elapseWrapper.stopTimer();
        }
        return true;
    }


    @Override
    public boolean resume() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117758);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        this.playState = STATE_PLAYING;
        if (this.activeTrack != null) {
            this.speakerTrack.play();
            this.receiverTrack.play();
            // Reschedules the tick only when it is in use; after reset it returns at once.
            this.elapseWrapper.resumeTimer();
        }
        return true;
    }

    @Override
    public boolean stop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117754);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean z = false;
        if (this.activeTrack != null) {
            // Pausing keeps the tracks reusable for a later play; the decode loop sees STOPPED on
            // its next pass and exits.
            this.speakerTrack.pause();
            this.receiverTrack.pause();
            if (this.progressListener != null) {
                this.progressListener.onProgress(0.0f);
            }
            this.elapseWrapper.pauseTimer();
            this.playState = STATE_STOPPED;
            z = true;
        }
        return z;
    }


    public void decodeLoop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117748).isSupported) {
            return;
        }
        // Allocated once per playback and reused for every read.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(this.bufferSize);
        while (true) {
            if (this.playState == STATE_PLAYING) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Reads up to bufferSize bytes of PCM; the log line carries how long the read
                // took.
                this.opusTools.readOpusFile(allocateDirect, this.bufferSize);
                LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "194");
                Log.i("OpusPlayerImpl", "readOpusFile du:" + (SystemClock.uptimeMillis() - uptimeMillis) + ",bufferSize:" + this.bufferSize);
                if (writeBuffer(allocateDirect)) {
                    this.elapseWrapper.syncWithPcm();
                }
                // Once OpusTools reports the end, the loop waits in awaitFinish and then leaves.
                if (this.opusTools.getFinished() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        LogTrace.markLocation("modules/platform/audio/", "OpusPlayerImpl", "204");
                        Log.i("OpusPlayerImpl", "onFinished receiverUnderrunCount:" + this.receiverTrack.getUnderrunCount() + ",speakerUnderrunCount:" + this.speakerTrack.getUnderrunCount());
                    }
                    this.elapseWrapper.awaitFinish();
                    break;
                }
            } else if (this.playState == STATE_PAUSED) {
                try {
                    // Polls every 10 ms while paused; an interruption is printed and polling goes
                    // on.
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            } else {
                // Any state other than playing or paused, such as STOPPED, ends the loop.
                break;
            }
        }
        // Set however the loop ended, so after stop the state passes from STOPPED to COMPLETED.
        this.playState = STATE_COMPLETED;
    }

    @Override
    public boolean isActive() {
        // Playing, paused and stopped all count as active; stopped lasts only until decodeLoop
        // sets COMPLETED.
        if (this.playState == STATE_COMPLETED || this.playState == STATE_IDLE) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        return this.playState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return this.playState == STATE_PAUSED;
    }
}

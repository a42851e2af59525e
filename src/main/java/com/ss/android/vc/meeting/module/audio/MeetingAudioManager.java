/*
 * Keeps the meeting's single audio route as a process-wide singleton: the output type, whether
 * sound goes to the loudspeaker, and the last Bluetooth device's name and protocol.
 * onDeviceChanged and switchAudio each save the previous type and speaker flag, update the state,
 * then hand those previous values to every state listener. Both listener lists are copy-on-write,
 * so notifying can run while listeners are added or removed. The Bluetooth permission flag is only
 * ever set to true here.
 */
package com.ss.android.vc.meeting.module.audio;

import android.content.Context;
import android.media.AudioManager;

import com.ss.android.vc.common.utils.ToastUtils;
import com.ss.android.vc.dependency.AppContextProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meeting's audio route: which output is in use (earpiece, speaker, headphone, Bluetooth), and
 * the listeners told when it changes.
 */
public class MeetingAudioManager {
    public enum AudioType {
        Default, Speaker, HeadPhone, Bluetooth
    }

    /** Told when the audio route changes. */
    public interface AudioStateChangedListener {
        void onAudioStateChanged(AudioType lastType, boolean lastOutSpeaker, boolean needTrack);
    }

    /** Told when the audio data changes (the output muted or not). */
    public interface DataChangeListener {
        void onAudioMuted(boolean muted);
    }

    private static final MeetingAudioManager INSTANCE = new MeetingAudioManager();

    public static MeetingAudioManager getInstance() {
        return INSTANCE;
    }

    /**
     * Public and copy-on-write, so it can be iterated while listeners are added or removed.
     */
    public final List<DataChangeListener> dataChangeListeners = new CopyOnWriteArrayList<>();
    private final List<AudioStateChangedListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a read on any thread sees the latest route; the route starts as Default with the
     * loudspeaker on.
     */
    private volatile AudioType type = AudioType.Default;
    private volatile boolean outSpeaker = true;
    /**
     * Written only when the route becomes Bluetooth, so after leaving Bluetooth these keep the
     * last device's values.
     */
    private volatile String bluetoothName;
    private volatile String blueToothProtocol;
    private volatile boolean bluetoothPermissionGranted;

    public AudioType getType() {
        return type;
    }

    public boolean isOutSpeaker() {
        return outSpeaker;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getBlueToothProtocol() {
        return blueToothProtocol;
    }

    public boolean isBluetoothPermissionGranted() {
        return bluetoothPermissionGranted;
    }

    /** A headphone or Bluetooth device was connected or removed. */
    public void onDeviceChanged(AudioType newType, String deviceName, String protocol) {
        AudioType last = type;
        boolean lastOutSpeaker = outSpeaker;
        // A null type is taken as Default.
        type = newType == null ? AudioType.Default : newType;
        if (type == AudioType.Bluetooth) {
            bluetoothName = deviceName;
            blueToothProtocol = protocol;
        }
        // && binds tighter than ||. Speaker gives true, HeadPhone and Bluetooth give false, and
        // Default keeps the previous flag. Unplugging a headset (HeadPhone, flag false) to Default
        // stays on the earpiece, while Default after Speaker stays on the loudspeaker.
        outSpeaker = type == AudioType.Speaker || type == AudioType.Default && outSpeaker;
        notifyStateChanged(last, lastOutSpeaker, true);
    }

    /** Switches between the loudspeaker and the earpiece (with no external device). */
    public void switchAudio() {
        AudioType last = type;
        boolean lastOutSpeaker = outSpeaker;
        // Toggles whatever the current type is. With no app context the system speakerphone is
        // left alone, but listeners are still told.
        outSpeaker = !outSpeaker;
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(outSpeaker);
        }
        notifyStateChanged(last, lastOutSpeaker, true);
    }

    public void onBluetoothPermissionGrant() {
        bluetoothPermissionGranted = true;
    }

    /** Tells the user where the meeting's sound goes. */
    public void showHint() {
        // The speaker flag is checked first, so it wins over the type; Default with the flag off
        // reads as the earpiece.
        ToastUtils.showToast(outSpeaker ? "Speaker"
                : type == AudioType.HeadPhone ? "Headphone"
                : type == AudioType.Bluetooth ? "Bluetooth" : "Earpiece");
    }

    public void addAudioStateChangedListener(AudioStateChangedListener listener) {
        // Null and already-present listeners (by equals) are ignored, so each one is told once per
        // change.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeAudioStateChangedListener(AudioStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    public void addDataChangeListener(DataChangeListener listener) {
        if (listener != null && !dataChangeListeners.contains(listener)) {
            dataChangeListeners.add(listener);
        }
    }

    public void removeDataChangeListener(DataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    private void notifyStateChanged(AudioType lastType, boolean lastOutSpeaker, boolean needTrack) {
        for (AudioStateChangedListener listener : stateListeners) {
            listener.onAudioStateChanged(lastType, lastOutSpeaker, needTrack);
        }
    }

    private static AudioManager audioManager() {
        Context context = AppContextProvider.getAppContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}

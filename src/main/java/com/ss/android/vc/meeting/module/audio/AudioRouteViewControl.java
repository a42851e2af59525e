package com.ss.android.vc.meeting.module.audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.ss.android.lark.jxlh.R;

/**
 * The audio route picker of the bottom bar: a dialog listing the outputs, shown from the bar's
 * audio button.
 */
public class AudioRouteViewControl {
    /** What the bar does on the picker's choices. */
    public interface Callback {
        void onSwitchAudio();

        void onAudioRouteChanged();

        void switchSpeaker(boolean isSpeakerOn);
    }

    /** The bar's views the picker keeps clear of. */
    public interface ViewListener {
        void hidePanels();

        boolean isPopupShowing();
    }

    /** Shows and clicks of the picker, for the statistics. */
    public interface EventListener {
        void onShow();

        void onClick(String action);
    }

    private final String routeKey;
    private final MeetingAudioManager audioManager;
    private final Callback callback;
    private ViewListener viewListener;
    private EventListener eventListener;
    private Dialog dialog;
    private boolean enabled = true;
    public Dialog bluetoothPermissionDialog;

    public AudioRouteViewControl(String routeKey, MeetingAudioManager audioManager, Callback callback) {
        this.routeKey = routeKey;
        this.audioManager = audioManager;
        this.callback = callback;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Shows the picker over the activity: speaker, or the current device. */
    public void show(Activity activity) {
        if (!enabled || activity == null || activity.isFinishing()) {
            return;
        }
        if (viewListener != null && viewListener.isPopupShowing()) {
            viewListener.hidePanels();
        }
        String[] items = {activity.getString(R.string.View_G_Speaker), activity.getString(R.string.View_G_Receiver)};
        dialog = new AlertDialog.Builder(activity)
                .setItems(items, (d, which) -> {
                    boolean speaker = which == 0;
                    if (eventListener != null) {
                        eventListener.onClick(speaker ? "speaker" : "receiver");
                    }
                    switchSpeaker(speaker);
                })
                .create();
        dialog.show();
        if (eventListener != null) {
            eventListener.onShow();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** Routes the sound to the loudspeaker or the earpiece when it is not there already. */
    public void switchSpeaker(boolean isSpeakerOn) {
        if (audioManager.isOutSpeaker() != isSpeakerOn) {
            callback.onSwitchAudio();
        }
        callback.onAudioRouteChanged();
    }

    public void release() {
        dismiss();
        if (bluetoothPermissionDialog != null) {
            bluetoothPermissionDialog.dismiss();
            bluetoothPermissionDialog = null;
        }
        viewListener = null;
        eventListener = null;
    }
}

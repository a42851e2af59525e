package com.ss.android.lark.audio.config;

import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices on which a player sets the audio mode once, when it starts, rather than on each
 * write.
 */
@AppConfig(key = "audio_reduce_change_mode_config")
public class ChangeModeConfig {
    public List<AudioDevice> devices = new ArrayList<>();

    /** A device by brand, and model when given. */
    public static class AudioDevice {
        public String brand;
        public String model;
    }
}

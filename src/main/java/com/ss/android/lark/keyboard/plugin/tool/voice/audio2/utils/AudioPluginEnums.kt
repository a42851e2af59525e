package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils

/** The voice plugin's kinds. */
object AudioPluginEnums {
    /** How the recording popup shows: over the whole keyboard, or small above it. */
    enum class DisplayMode {
        COMPLETE,
        SIMPLE
    }

    /** What recording does: audio with its text, audio only, or speech typed as text. */
    enum class AudioPluginFeature(val index: Int, val value: String) {
        WITH_TEXT(0, "with_text"),
        RECORD(1, "record"),
        RECOGNIZE(2, "recognize");

        companion object {
            /** The feature of the index; WITH_TEXT for an unknown index. */
            @JvmStatic
            fun fromIndex(index: Int): AudioPluginFeature = values().firstOrNull { it.index == index } ?: WITH_TEXT

            /** The feature of the value; WITH_TEXT for an unknown value. */
            @JvmStatic
            fun fromValue(value: String?): AudioPluginFeature = values().firstOrNull { it.value == value } ?: WITH_TEXT
        }
    }

    /** The colours of the waveform. */
    enum class WaveformWidgetTheme {
        GRAY,
        BLUE
    }
}

package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;

/**
 * The body of an audio message: its upload (id, the packets sent, the token of the audio kept),
 * the text recognised from it, and whether its file can still be had.
 */
public class AudioContent extends Content {
    /** Whether an audio message's file can still be had. */
    public enum FileState {
        NORMAL, RECALLED, DELETED, FREED_UP
    }

    public String uploadId;
    public int sequenceId;
    /** The packets recorded so far, counted on this device. */
    public int localSequenceId;
    public String audioToken;
    public String recognizedText;
    public FileState fileState = FileState.NORMAL;
    /** The key of the audio file, its size (bytes) and length (ms). */
    public String key = "";
    public long size;
    public int duration;
    /** Whether the recognised text is folded away under the audio. */
    public boolean isNeedHideText;
    public boolean isRecognizeFinished;
    /** When recognition of the audio into text started (ms). */
    public long audio2TextStartTime;
    /** Whether the audio was sent together with its text. */
    public boolean isAudioWithText;
}

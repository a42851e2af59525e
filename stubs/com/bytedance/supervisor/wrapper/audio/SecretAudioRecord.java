package com.bytedance.supervisor.wrapper.audio;

import android.media.AudioRecord;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor audio wrapper: checks the token against
 * {@link TokenPolicy}, then starts recording.
 */
public class SecretAudioRecord {
    public static void startRecording(AudioRecord record, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        record.startRecording();
    }
}

package com.bytedance.supervisor.wrapper.a;

import android.media.AudioRecord;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor audio wrapper: no policy refuses the call, so the
 * recording starts.
 */
public class a_2 {
    public static class b {
        public static void a(AudioRecord audioRecord, Token token) throws SensitiveAPIException {
            audioRecord.startRecording();
        }
    }
}

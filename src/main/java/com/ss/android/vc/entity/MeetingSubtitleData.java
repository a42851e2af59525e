package com.ss.android.vc.entity;

import java.io.Serializable;

/** One subtitle push: the sentence being spoken (target) or an event such as a speaker change. */
public class MeetingSubtitleData implements Serializable {
    public static class Sentence implements Serializable {
        public ByteviewUser speaker;
        public String text;
    }

    public Sentence mTarget;
    public Sentence mEvent;
}

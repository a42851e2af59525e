package com.ss.android.vc.entity;

import java.io.Serializable;

/** The language the subtitle service heard, against the one the speaker set. */
public class LangDetectInfo implements Serializable {
    public enum Type {
        MATCH, MISMATCH, UNSUPPORTED
    }

    public Type type = Type.MATCH;
    public String originalLang;
    public String detectedLang;
}

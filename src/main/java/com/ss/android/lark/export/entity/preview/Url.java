package com.ss.android.lark.export.entity.preview;

import java.io.Serializable;

/** A link with the variants each platform opens. */
public class Url implements Serializable {
    private final String url;
    private final String android;
    private final String ios;
    private final String pc;
    private final String web;

    public Url(String url, String android, String ios, String pc, String web) {
        this.url = url;
        this.android = android;
        this.ios = ios;
        this.pc = pc;
        this.web = web;
    }

    public String getUrl() {
        return url;
    }

    /** What this device opens: the Android link if there is one, else the common one. */
    public String getAndroid() {
        return android == null || android.isEmpty() ? url : android;
    }

    public String getIos() {
        return ios;
    }

    public String getPc() {
        return pc;
    }

    public String getWeb() {
        return web;
    }
}

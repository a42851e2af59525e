package com.ss.android.lark.applink;

/** A link into a page of the app, by its URL. */
public class AppLink {
    private final String url;

    public AppLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String url() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}

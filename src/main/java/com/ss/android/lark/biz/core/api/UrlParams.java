package com.ss.android.lark.biz.core.api;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** How a URL is opened: extras for the page and values for the statistics of the open. */
public class UrlParams {
    private final Bundle bundle;
    private final Map<String, String> extras;

    private UrlParams(Builder builder) {
        this.bundle = builder.bundle;
        this.extras = Collections.unmodifiableMap(new HashMap<>(builder.extras));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Extras for the page that opens; may be null. */
    public Bundle getBundle() {
        return bundle;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private Bundle bundle;
        private final Map<String, String> extras = new HashMap<>();

        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder extras(Map<String, String> extras) {
            if (extras != null) {
                this.extras.putAll(extras);
            }
            return this;
        }

        public UrlParams build() {
            return new UrlParams(this);
        }
    }
}

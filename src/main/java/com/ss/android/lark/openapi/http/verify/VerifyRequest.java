/*
 * Holds a verify request that is built step by step and cannot change afterwards. Each Builder
 * setter stores one value and returns the builder for chaining, and build copies the three values
 * into a new request's final fields.
 */
package com.ss.android.lark.openapi.http.verify;

/** The open API's verify request: which app asks for a JS SDK session, for which page and tenant. */
public class VerifyRequest {
    public final String appId;
    public final String url;
    public final String tenantId;

    /**
     * Private, so requests come only from Builder.build; a value whose setter was never called
     * stays null.
     */
    private VerifyRequest(Builder builder) {
        this.appId = builder.appId;
        this.url = builder.url;
        this.tenantId = builder.tenantId;
    }

    public static class Builder {
        private String appId;
        private String url;
        private String tenantId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * Each call makes a new request, so later setter calls on the builder don't change
         * requests already built.
         */
        public VerifyRequest build() {
            return new VerifyRequest(this);
        }
    }
}

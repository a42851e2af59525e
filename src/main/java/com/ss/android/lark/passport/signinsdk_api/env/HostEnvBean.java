package com.ss.android.lark.passport.signinsdk_api.env;

/**
 * The host environment that env settings are loaded for. Its callers pass it on without reading
 * it, so it carries nothing yet.
 */
public class HostEnvBean {
}

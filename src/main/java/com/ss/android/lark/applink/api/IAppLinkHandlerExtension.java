package com.ss.android.lark.applink.api;

/**
 * A module's app link handlers, as the app link executor finds them through the service loader
 * (all implementations of this interface).
 */
public interface IAppLinkHandlerExtension extends AppLinkProvider {
}

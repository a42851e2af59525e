package com.ss.android.lark.applink.api;

/**
 * A module's app link handlers, found through the service loader (ClaymoreHelper's table).
 */
public interface IAppLinkHandlerExtension extends AppLinkProvider {
}

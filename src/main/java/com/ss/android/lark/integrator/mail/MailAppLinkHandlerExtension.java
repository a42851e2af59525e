package com.ss.android.lark.integrator.mail;

import android.content.Context;

import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension;
import com.ss.android.lark.mail.service.MailAppLinkProvider;

import java.util.Map;

/**
 * The mail module's app link handlers, found through the service loader (ClaymoreHelper's table).
 */
public class MailAppLinkHandlerExtension implements IAppLinkHandlerExtension {
    @Override
    public Map<String, AppLinkHandler> getHandlers(Context context) {
        return new MailAppLinkProvider().getHandlers(context);
    }
}

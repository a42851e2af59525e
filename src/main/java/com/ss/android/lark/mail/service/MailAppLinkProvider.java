package com.ss.android.lark.mail.service;

import android.content.Context;

import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.applink.api.AppLinkProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The mail module's app link handlers, by the path of the links they open.
 */
public class MailAppLinkProvider implements AppLinkProvider {
    @Override
    public Map<String, AppLinkHandler> getHandlers(Context context) {
        Map<String, AppLinkHandler> handlers = new HashMap<>();
        handlers.put("/client/mail/home", new MailTabHomeAppLinkHandler());
        // The offline notification's link (MailOfflineExtraParser) opens this path.
        handlers.put("/client/mail/forward_to_notification", new ForwardToNotificationAppLinkHandler());
        handlers.put("/client/mail/bot/spam", new MailBotSpamToChatAppLinkHandler());
        handlers.put("/client/mail/bot/delete", new MailBotDeleteToChatAppLinkHandler());
        handlers.put("/client/mail/oauth", new TripartiteOAuthLoginAppLinkHandler());
        return handlers;
    }
}

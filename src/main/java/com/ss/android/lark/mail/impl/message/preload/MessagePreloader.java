package com.ss.android.lark.mail.impl.message.preload;

import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo;
import com.ss.android.lark.utils.LarkContext;

import java.util.ArrayList;

/**
 * Loads a mail before its page opens, so the page shows it at once; the page then asks for the
 * preloaded data by thread.
 */
public final class MessagePreloader {
    private static final MessagePreloader INSTANCE = new MessagePreloader();

    private final SecretPermissionDetail loader = new SecretPermissionDetail();

    private MessagePreloader() {
    }

    public static MessagePreloader getInstance() {
        return INSTANCE;
    }

    public SecretPermissionDetail getLoader() {
        return loader;
    }

    /** Starts loading the thread of the message, in the account and label given. */
    public void preload(String threadId, String messageId, String labelId, String accountId, boolean fromNotification) {
        MessageListIntenInfo info = new MessageListIntenInfo(labelId, threadId, messageId, 1,
                fromNotification ? "notification" : "preload");
        info.setAccountId(accountId);
        ArrayList<MessageListIntenInfo> list = new ArrayList<>();
        list.add(info);
        loader.startLoad(list, 0, fromNotification ? 2 : 1, null, LarkContext.getApplication(), 0, null);
    }

    /** Hands the preloaded page data of the thread to the callback, now or once it is loaded. */
    public void getMailHtmlData(BaseDataPreLoader.MessageDataCallback callback, String threadId) {
        loader.getMailHtmlData(callback, threadId);
    }
}

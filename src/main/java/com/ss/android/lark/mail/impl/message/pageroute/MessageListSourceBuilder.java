/*
 * Chains setFrom calls, then build makes a new MessageListDataSource carrying that from value,
 * which is 0 if setFrom was never called.
 */
package com.ss.android.lark.mail.impl.message.pageroute;

import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource;

/**
 * Builds the data source of a message page.
 */
public class MessageListSourceBuilder {
    private int from;

    public MessageListSourceBuilder setFrom(int from) {
        this.from = from;
        return this;
    }

    public MessageListDataSource build() {
        MessageListDataSource source = new MessageListDataSource();
        source.setFrom(from);
        return source;
    }
}

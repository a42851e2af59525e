/*
 * Maps the SDK's protobuf messages and message items to the MailMessage and MailMessageItem
 * entities the pages use, through one shared stateless instance. convertMessageItems walks a list
 * and calls convertMessageItem, which calls convert for the message and then adds the read flag.
 * convert in turn maps each address list with convertAddresses.
 */
package com.ss.android.lark.mail.impl.model.converter;

import com.bytedance.lark.pb.email.client.v1.Address;
import com.bytedance.lark.pb.email.client.v1.Message;
import com.bytedance.lark.pb.email.client.v1.MessageItem;
import com.ss.android.lark.mail.impl.entity.MailAddress;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the SDK's messages into the mail pages' entities.
 */
public final class MailMessageConverter {
    private static final MailMessageConverter INSTANCE = new MailMessageConverter();

    private MailMessageConverter() {
    }

    public static MailMessageConverter getInstance() {
        return INSTANCE;
    }

    public MailMessage convert(Message pb) {
        MailMessage message = new MailMessage();
        // A null protobuf gives an empty MailMessage instead of null, so callers can set fields on
        // the result without checking.
        if (pb == null) {
            return message;
        }
        message.setId(pb.id);
        message.setThreadId(pb.thread_id);
        message.setSubject(pb.subject);
        message.setFrom(MailAddress.fromPb(pb.from));
        message.setTo(convertAddresses(pb.to));
        message.setCc(convertAddresses(pb.cc));
        message.setBcc(convertAddresses(pb.bcc));
        message.setBodyHtml(pb.body_html);
        message.setBodySummary(pb.body_summary);
        // A missing timestamp becomes 0.
        message.setCreatedTimestamp(pb.created_timestamp == null ? 0L : pb.created_timestamp);
        return message;
    }

    public MailMessageItem convertMessageItem(MessageItem pb) {
        MailMessageItem item = new MailMessageItem();
        MailMessage message = convert(pb.message);
        // is_read may be unset. Only an explicit true marks the message read; null counts as
        // unread.
        message.setRead(Boolean.TRUE.equals(pb.is_read));
        item.setMessage(message);
        return item;
    }

    /** The items in the given order, skipping null ones. */
    public List<MailMessageItem> convertMessageItems(List<MessageItem> items) {
        List<MailMessageItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (MessageItem item : items) {
            if (item != null) {
                MailMessageItem converted = convertMessageItem(item);
                // The index is the item's position among the kept items, so skipped nulls leave no
                // gaps: [a, null, b] gives a index 0 and b index 1.
                converted.setIndex(result.size());
                result.add(converted);
            }
        }
        return result;
    }

    private static List<MailAddress> convertAddresses(List<Address> addresses) {
        List<MailAddress> result = new ArrayList<>();
        for (Address address : addresses) {
            result.add(MailAddress.fromPb(address));
        }
        return result;
    }
}

/*
 * Returns a thread's id and subject together with its message items and the label ids on it,
 * encoded as protobuf fields 1 to 4. The two lists are repeated fields: decode appends each
 * occurrence to the builder's mutable lists, the constructor stores immutable copies, and
 * newBuilder gives mutable copies back. The singular strings are optional and null when absent,
 * and unknown tags survive a decode and re-encode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * A thread with its messages.
 */
public final class MailGetThreadResponse extends com.squareup.wire.Message<MailGetThreadResponse, MailGetThreadResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetThreadResponse> ADAPTER = new ProtoAdapter_MailGetThreadResponse();

  public final String thread_id;

  public final String subject;

  /**
   * Kept in the order the records arrived on the wire.
   */
  public final List<MessageItem> message_items;

  public final List<String> label_ids;

  public MailGetThreadResponse(String thread_id, String subject, List<MessageItem> message_items, List<String> label_ids) {
    this(thread_id, subject, message_items, label_ids, ByteString.EMPTY);
  }

  public MailGetThreadResponse(String thread_id, String subject, List<MessageItem> message_items, List<String> label_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.subject = subject;
    // Copies taken here stop later changes to the builder's lists from reaching the built message.
    this.message_items = Internal.immutableCopyOf("message_items", message_items);
    this.label_ids = Internal.immutableCopyOf("label_ids", label_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.subject = subject;
    builder.message_items = Internal.copyOf("message_items", message_items);
    // Fresh mutable copies, so adding to the builder never alters this message.
    builder.label_ids = Internal.copyOf("label_ids", label_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, so the subject and ids never appear in the output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetThreadResponse, Builder> {
    public String thread_id;

    public String subject;

    /**
     * Both lists start empty and mutable so decode can append straight into them.
     */
    public List<MessageItem> message_items = Internal.newMutableList();

    public List<String> label_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder subject(String subject) {
      this.subject = subject;
      return this;
    }

    public Builder message_items(List<MessageItem> message_items) {
      // Refuses a list with null entries; the caller's list is stored by reference and only copied
      // at build.
      Internal.checkElementsNotNull(message_items);
      this.message_items = message_items;
      return this;
    }

    public Builder label_ids(List<String> label_ids) {
      Internal.checkElementsNotNull(label_ids);
      this.label_ids = label_ids;
      return this;
    }

    @Override
    public MailGetThreadResponse build() {
      return new MailGetThreadResponse(thread_id, subject, message_items, label_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetThreadResponse extends ProtoAdapter<MailGetThreadResponse> {
    ProtoAdapter_MailGetThreadResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetThreadResponse.class);
    }

    @Override
    public int encodedSize(MailGetThreadResponse value) {
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.subject != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.subject) : 0)
          + MessageItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.message_items)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.label_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetThreadResponse value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.subject != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subject);
      // Lists are written in order, so decode rebuilds them in the same order.
      MessageItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.message_items);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.label_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetThreadResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.subject(ProtoAdapter.STRING.decode(reader)); break;
          // Both list fields append rather than replace, so repeated records accumulate in arrival
          // order, while the singular strings keep their last value.
          case 3: builder.message_items.add(MessageItem.ADAPTER.decode(reader)); break;
          case 4: builder.label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}

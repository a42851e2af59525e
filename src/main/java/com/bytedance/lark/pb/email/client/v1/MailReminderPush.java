/*
 * Carries a thread id and a message id, both optional strings, and converts them to and from
 * protobuf bytes through the nested Wire adapter. A null field is left out of the output, and
 * decode goes through the Builder, so a tag that never arrives stays null.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A mail reminder is due.
 */
public final class MailReminderPush extends com.squareup.wire.Message<MailReminderPush, MailReminderPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailReminderPush> ADAPTER = new ProtoAdapter_MailReminderPush();

  public final String thread_id;

  public final String message_id;

  public MailReminderPush(String thread_id, String message_id) {
    this(thread_id, message_id, ByteString.EMPTY);
  }

  public MailReminderPush(String thread_id, String message_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No null check here: either id may be null, which means the field was absent.
    this.thread_id = thread_id;
    this.message_id = message_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Strings are immutable, so sharing them with the builder is enough.
    builder.thread_id = thread_id;
    builder.message_id = message_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailReminderPush, Builder> {
    public String thread_id;

    public String message_id;

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      // Each setter returns the builder so calls chain; decode calls one per tag it reads.
      this.thread_id = thread_id;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    @Override
    public MailReminderPush build() {
      return new MailReminderPush(thread_id, message_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailReminderPush extends ProtoAdapter<MailReminderPush> {
    ProtoAdapter_MailReminderPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailReminderPush.class);
    }

    @Override
    public int encodedSize(MailReminderPush value) {
      // Null fields count 0, matching encode, which skips them; for example a thread_id of "abc"
      // costs 1 key byte, 1 length byte and 3 data bytes, 5 in all.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailReminderPush value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      // Unknown fields are written last, after tags 1 and 2.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailReminderPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later value overwrites the earlier one.
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is read first so the unknown value is consumed whole and the reader
            // stays aligned for the next tag.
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

/*
 * Describes one thread as a list row shows it: id, subject, repeated label ids and addresses, and
 * two 64-bit values, serialized with Wire. The builder gathers the fields, the constructor fixes
 * them into the message, and the adapter maps them to tags 1 through 6 in declaration order. Null
 * scalars and empty lists are left off the wire. Tags the class has no member for are kept and
 * written back, so a message passed through here keeps fields it cannot read.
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
 * A thread as a thread list shows it.
 */
public final class MailThreadItem extends com.squareup.wire.Message<MailThreadItem, MailThreadItem.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailThreadItem> ADAPTER = new ProtoAdapter_MailThreadItem();

  public final String thread_id;

  public final String subject;

  public final List<String> label_ids;

  public final List<String> addresses;

  /**
   * Boxed Long so that null marks the value absent. It is written as an INT64 varint, so a
   * negative value takes 10 bytes.
   */
  public final Long last_updated_timestamp;

  /**
   * Same rules as last_updated_timestamp: null means no tag 6 on the wire, and decode turns a
   * missing tag back into null.
   */
  public final Long thread_time;

  public MailThreadItem(String thread_id, String subject, List<String> label_ids, List<String> addresses, Long last_updated_timestamp, Long thread_time) {
    this(thread_id, subject, label_ids, addresses, last_updated_timestamp, thread_time, ByteString.EMPTY);
  }

  public MailThreadItem(String thread_id, String subject, List<String> label_ids, List<String> addresses, Long last_updated_timestamp, Long thread_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.subject = subject;
    this.label_ids = Internal.immutableCopyOf("label_ids", label_ids);
    this.addresses = Internal.immutableCopyOf("addresses", addresses);
    this.last_updated_timestamp = last_updated_timestamp;
    this.thread_time = thread_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.subject = subject;
    builder.label_ids = Internal.copyOf("label_ids", label_ids);
    builder.addresses = Internal.copyOf("addresses", addresses);
    builder.last_updated_timestamp = last_updated_timestamp;
    builder.thread_time = thread_time;
    // Unknown fields decoded earlier carry over to the builder, so build() on it gives a message
    // that still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailThreadItem, Builder> {
    public String thread_id;

    public String subject;

    /**
     * Both lists start empty and mutable, so decode's add calls work on a fresh builder without a
     * setter.
     */
    public List<String> label_ids = Internal.newMutableList();

    public List<String> addresses = Internal.newMutableList();

    public Long last_updated_timestamp;

    public Long thread_time;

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

    public Builder label_ids(List<String> label_ids) {
      Internal.checkElementsNotNull(label_ids);
      this.label_ids = label_ids;
      return this;
    }

    public Builder addresses(List<String> addresses) {
      // Refuses a list with a null element. The setter keeps the caller's list object, so edits to
      // it before build() still reach the message.
      Internal.checkElementsNotNull(addresses);
      this.addresses = addresses;
      return this;
    }

    public Builder last_updated_timestamp(Long last_updated_timestamp) {
      this.last_updated_timestamp = last_updated_timestamp;
      return this;
    }

    public Builder thread_time(Long thread_time) {
      this.thread_time = thread_time;
      return this;
    }

    @Override
    public MailThreadItem build() {
      return new MailThreadItem(thread_id, subject, label_ids, addresses, last_updated_timestamp, thread_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailThreadItem extends ProtoAdapter<MailThreadItem> {
    ProtoAdapter_MailThreadItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MailThreadItem.class);
    }

    @Override
    public int encodedSize(MailThreadItem value) {
      // A sum of per-field sizes that must match encode byte for byte. For example, thread_id "t1"
      // alone gives 4 bytes (one tag byte, one length byte, two characters), and empty lists and
      // null fields add 0.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.subject != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.subject) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.label_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.addresses)
          + (value.last_updated_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.last_updated_timestamp) : 0)
          + (value.thread_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.thread_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailThreadItem value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.subject != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subject);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.label_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.addresses);
      // Writes the value as a varint under its tag. A null value means no tag 5 at all, which
      // decode turns back into null.
      if (value.last_updated_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.last_updated_timestamp);
      if (value.thread_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.thread_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailThreadItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.subject(ProtoAdapter.STRING.decode(reader)); break;
          // Tags 3 and 4 each append one element. Entries of the two lists may be interleaved on
          // the wire and still land in order within each list.
          case 3: builder.label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.addresses.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.last_updated_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.thread_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop, since the token from beginMessage marks where this message's bytes
      // end.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

/*
 * Describes one search hit, with thread and message ids, subject, summary text, sender address, a
 * creation timestamp and a list of label ids, and encodes or decodes it as protobuf with Wire. The
 * six single fields are nullable and skipped when null; the label ids are a repeated field that is
 * never null and empty by default. MailSimpleSearchResponse reads and writes lists of these
 * through ADAPTER, and the sender is nested through Address.ADAPTER. Every field is final, so
 * changes go through newBuilder and build.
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
 * One message found by a search.
 */
public final class MailSearchMessageSummary extends com.squareup.wire.Message<MailSearchMessageSummary, MailSearchMessageSummary.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The adapter other messages use to nest a summary, as the search response does for its tag-1
   * list.
   */
  public static final ProtoAdapter<MailSearchMessageSummary> ADAPTER = new ProtoAdapter_MailSearchMessageSummary();

  public final String thread_id;

  public final String message_id;

  public final String subject;

  public final String summary;

  public final Address from;

  /**
   * Boxed so that null can mean the field is absent, as distinct from zero.
   */
  public final Long created_timestamp;

  public final List<String> label_ids;

  public MailSearchMessageSummary(String thread_id, String message_id, String subject, String summary, Address from, Long created_timestamp, List<String> label_ids) {
    this(thread_id, message_id, subject, summary, from, created_timestamp, label_ids, ByteString.EMPTY);
  }

  public MailSearchMessageSummary(String thread_id, String message_id, String subject, String summary, Address from, Long created_timestamp, List<String> label_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.message_id = message_id;
    this.subject = subject;
    this.summary = summary;
    this.from = from;
    this.created_timestamp = created_timestamp;
    // Only the list is copied and checked: a null list or a null label id throws, while the other
    // fields are stored as given.
    this.label_ids = Internal.immutableCopyOf("label_ids", label_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.message_id = message_id;
    builder.subject = subject;
    builder.summary = summary;
    // The Address object itself is shared with the builder, not copied.
    builder.from = from;
    builder.created_timestamp = created_timestamp;
    // A fresh mutable copy, so adding labels on the builder leaves this message unchanged.
    builder.label_ids = Internal.copyOf("label_ids", label_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailSearchMessageSummary, Builder> {
    public String thread_id;

    public String message_id;

    public String subject;

    public String summary;

    public Address from;

    public Long created_timestamp;

    /**
     * Starts as an empty mutable list so decode can append to it directly.
     */
    public List<String> label_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder subject(String subject) {
      this.subject = subject;
      return this;
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder from(Address from) {
      this.from = from;
      return this;
    }

    public Builder created_timestamp(Long created_timestamp) {
      this.created_timestamp = created_timestamp;
      return this;
    }

    public Builder label_ids(List<String> label_ids) {
      // The caller's list is stored, not copied, so changes to it before build still count; build
      // then takes the checked immutable copy.
      Internal.checkElementsNotNull(label_ids);
      this.label_ids = label_ids;
      return this;
    }

    @Override
    public MailSearchMessageSummary build() {
      return new MailSearchMessageSummary(thread_id, message_id, subject, summary, from, created_timestamp, label_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailSearchMessageSummary extends ProtoAdapter<MailSearchMessageSummary> {
    ProtoAdapter_MailSearchMessageSummary() {
      super(FieldEncoding.LENGTH_DELIMITED, MailSearchMessageSummary.class);
    }

    @Override
    public int encodedSize(MailSearchMessageSummary value) {
      // Sizes are summed per field in tag order; for example a created_timestamp of 1000 costs 1
      // key byte plus 2 varint bytes, 3 in all, while a negative value takes 10 varint bytes plus
      // the key. Each label id adds its own key and length prefix.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id) : 0)
          + (value.subject != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.subject) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.summary) : 0)
          + (value.from != null ? Address.ADAPTER.encodedSizeWithTag(5, value.from) : 0)
          + (value.created_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.created_timestamp) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.label_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailSearchMessageSummary value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      if (value.subject != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subject);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.summary);
      // The sender is written as a nested length-prefixed message whose size Address.ADAPTER works
      // out.
      if (value.from != null) Address.ADAPTER.encodeWithTag(writer, 5, value.from);
      if (value.created_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.created_timestamp);
      // Each label id gets its own tag-7 entry; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.label_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailSearchMessageSummary decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.subject(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          // Decodes the nested sender; if tag 5 repeats, the setter replaces the earlier address
          // with the later one.
          case 5: builder.from(Address.ADAPTER.decode(reader)); break;
          case 6: builder.created_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          // Label ids accumulate in wire order, duplicates included.
          case 7: builder.label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Confirms the reader consumed exactly this message before the Builder checks and copies the
      // label list.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

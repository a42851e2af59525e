/*
 * Carries a thread id, a label id, a read flag and a list of message ids, and converts them to and
 * from protobuf fields 1 to 4 with the Wire library. The scalars stay null when unset and are then
 * left out of the bytes. The id list is copied into an immutable list at construction and encodes
 * one field 4 entry per string. Decode fills a Builder field by field, appending ids in wire
 * order, and newBuilder() copies the list back into a mutable one for edits.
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
 * Marks messages of a thread as read or unread.
 */
public final class MailUpdateReadStatusRequest extends com.squareup.wire.Message<MailUpdateReadStatusRequest, MailUpdateReadStatusRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailUpdateReadStatusRequest> ADAPTER = new ProtoAdapter_MailUpdateReadStatusRequest();

  public final String thread_id;

  public final String label_id;

  /**
   * Boxed so that unset can be told apart from false; null leaves field 3 out of the encoded
   * bytes.
   */
  public final Boolean is_read;

  public final List<String> message_ids;

  public MailUpdateReadStatusRequest(String thread_id, String label_id, Boolean is_read, List<String> message_ids) {
    this(thread_id, label_id, is_read, message_ids, ByteString.EMPTY);
  }

  public MailUpdateReadStatusRequest(String thread_id, String label_id, Boolean is_read, List<String> message_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.label_id = label_id;
    this.is_read = is_read;
    // Copies the list, so later changes to the builder's or the caller's list don't reach this
    // message.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.label_id = label_id;
    builder.is_read = is_read;
    // A fresh mutable copy, so adding ids through the builder leaves this message's list
    // unchanged.
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailUpdateReadStatusRequest, Builder> {
    public String thread_id;

    public String label_id;

    public Boolean is_read;

    /**
     * Starts as an empty mutable list so decode can append to it directly; an empty list encodes
     * to no bytes.
     */
    public List<String> message_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder label_id(String label_id) {
      this.label_id = label_id;
      return this;
    }

    public Builder is_read(Boolean is_read) {
      this.is_read = is_read;
      return this;
    }

    public Builder message_ids(List<String> message_ids) {
      // Rejects null elements up front. The list itself is stored, not copied, so the caller's
      // later changes show up until build() copies it.
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    @Override
    public MailUpdateReadStatusRequest build() {
      return new MailUpdateReadStatusRequest(thread_id, label_id, is_read, message_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailUpdateReadStatusRequest extends ProtoAdapter<MailUpdateReadStatusRequest> {
    ProtoAdapter_MailUpdateReadStatusRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailUpdateReadStatusRequest.class);
    }

    @Override
    public int encodedSize(MailUpdateReadStatusRequest value) {
      // Each set string costs a one-byte key, a varint length and its UTF-8 bytes. For example,
      // thread_id "t1" adds 1 + 1 + 2 = 4 bytes, and is_read true adds 1 + 1 = 2.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label_id) : 0)
          + (value.is_read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_read) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.message_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailUpdateReadStatusRequest value) throws IOException {
      // Known fields are written in tag order and unknown fields last, so a re-encoded message may
      // place unknown bytes differently from the input.
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label_id);
      if (value.is_read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_read);
      // Repeated strings are not packed: each id gets its own tag 4 key, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.message_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailUpdateReadStatusRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.label_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_read(ProtoAdapter.BOOL.decode(reader)); break;
          // Each field 4 entry appends one id, so order and duplicates from the wire are kept; the
          // list setter is bypassed here.
          case 4: builder.message_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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

/*
 * Reports one changed thread as a thread id (tag 1) and a repeated list of label id strings (tag
 * 2), with Wire serialization to and from protobuf bytes. Builder collects the fields, and build()
 * passes them with any unknown fields to the constructor. The nested adapter writes each label as
 * its own tag-2 entry. Decoding appends to the builder's list for each tag 2 it meets, so labels
 * keep their wire order and repeats are kept.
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
 * One thread changed in the given labels.
 */
public final class MailThreadChangePush extends com.squareup.wire.Message<MailThreadChangePush, MailThreadChangePush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailThreadChangePush> ADAPTER = new ProtoAdapter_MailThreadChangePush();

  public final String thread_id;

  public final List<String> label_ids;

  public MailThreadChangePush(String thread_id, List<String> label_ids) {
    this(thread_id, label_ids, ByteString.EMPTY);
  }

  public MailThreadChangePush(String thread_id, List<String> label_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.label_ids = Internal.immutableCopyOf("label_ids", label_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.label_ids = Internal.copyOf("label_ids", label_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailThreadChangePush, Builder> {
    public String thread_id;

    /**
     * Starts as an empty mutable list so decode can append to it directly without going through
     * the setter.
     */
    public List<String> label_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder label_ids(List<String> label_ids) {
      // Rejects a list that holds a null element before it is taken. The setter then keeps that
      // list object itself, so the caller's later edits to it still count until build().
      Internal.checkElementsNotNull(label_ids);
      this.label_ids = label_ids;
      return this;
    }

    @Override
    public MailThreadChangePush build() {
      return new MailThreadChangePush(thread_id, label_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailThreadChangePush extends ProtoAdapter<MailThreadChangePush> {
    ProtoAdapter_MailThreadChangePush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailThreadChangePush.class);
    }

    @Override
    public int encodedSize(MailThreadChangePush value) {
      // A repeated field always goes through asRepeated, which adds 0 for an empty list. With
      // labels a and b it counts two tag-2 entries of 3 bytes each (tag byte, length byte, one
      // character), 6 in all.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.label_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailThreadChangePush value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.label_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailThreadChangePush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 occurrence holds one label, so it is appended rather than replacing the
          // list.
          case 2: builder.label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the message begun with this token before build turns the builder into the message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

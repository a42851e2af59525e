/*
 * Holds two string fields, thread_id at tag 1 and channel_id at tag 2, with a builder and a
 * protobuf adapter. Builders are filled by the setters or by newBuilder, and build freezes them
 * together with the unknown bytes collected so far. The adapter writes each non-null field and
 * then the unknown bytes. Its decoder starts both fields at the empty string, so a decoded message
 * never has a null field. TransmitRequest and TransmitResponse nest this type through its ADAPTER.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A thread forwarded to: the thread and the chat it is in.
 */
public final class Transmit2ThreadTarget extends Message<Transmit2ThreadTarget, Transmit2ThreadTarget.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Transmit2ThreadTarget> ADAPTER = new Adapter();

  public final String thread_id;

  public final String channel_id;

  public Transmit2ThreadTarget(String thread_id, String channel_id) {
    this(thread_id, channel_id, ByteString.EMPTY);
  }

  /**
   * Nothing here checks for null; a null field is simply left out when encoding.
   */
  public Transmit2ThreadTarget(String thread_id, String channel_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.channel_id = channel_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so changing the builder never alters this message.
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.channel_id = channel_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Transmit2ThreadTarget, Builder> {
    public String thread_id;

    public String channel_id;

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    @Override
    public Transmit2ThreadTarget build() {
      return new Transmit2ThreadTarget(thread_id, channel_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Transmit2ThreadTarget> implements MessageAdapterContract<Transmit2ThreadTarget> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Transmit2ThreadTarget.class);
    }

    @Override
    public int encodedSize(Transmit2ThreadTarget value) {
      // Each present string costs a tag byte, a length varint and its UTF-8 bytes, so thread_id
      // "abc" adds 1 + 1 + 3 = 5. Null adds 0, but the empty string set by decode still adds 2.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Transmit2ThreadTarget value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
      // Unknown fields go after the known ones, whatever their order in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Transmit2ThreadTarget decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.thread_id = "";
      builder.channel_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins; the same holds for tag 2.
          case 1: builder.thread_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.channel_id = ProtoAdapter.STRING.decode(reader); break;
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

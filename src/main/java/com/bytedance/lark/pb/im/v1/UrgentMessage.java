/*
 * Holds three optional strings, message_id, from_name and content, under protobuf tags 1, 2 and 3,
 * and converts them to and from bytes. Instances are built in three ways: directly, through the
 * Builder's chained setters, or by the adapter's decode, which fills a Builder field by field and
 * calls build(). newBuilder goes the other way, so a copy can be changed. The adapter's
 * encodedSize and encode both skip null fields and append any unknown fields last, and the two
 * must stay in step.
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
 * A buzz the user got: the message, who buzzed and what the message says.
 */
public final class UrgentMessage extends Message<UrgentMessage, UrgentMessage.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UrgentMessage> ADAPTER = new Adapter();

  public final String message_id;

  public final String from_name;

  public final String content;

  /**
   * Starts with no unknown fields; build() uses the four-argument form to pass the builder's
   * unknown bytes.
   */
  public UrgentMessage(String message_id, String from_name, String content) {
    this(message_id, from_name, content, ByteString.EMPTY);
  }

  public UrgentMessage(String message_id, String from_name, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.from_name = from_name;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so building again without changes yields a
    // message with the same content.
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.from_name = from_name;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UrgentMessage, Builder> {
    public String message_id;
    public String from_name;
    public String content;

    public Builder() {
    }

    /**
     * Each setter stores the value as given, null included, and returns this for chaining.
     */
    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder from_name(String from_name) {
      this.from_name = from_name;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public UrgentMessage build() {
      // Fields left unset reach the message as null, and encode then leaves their tags out.
      return new UrgentMessage(message_id, from_name, content, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UrgentMessage> implements MessageAdapterContract<UrgentMessage> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UrgentMessage.class);
    }

    @Override
    public int encodedSize(UrgentMessage value) {
      // Each present string costs one key byte for tags 1 to 3, plus a varint length and its UTF-8
      // bytes. For example, message_id "abc" adds 1 + 1 + 3 = 5 bytes.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.from_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.from_name) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UrgentMessage value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.from_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.from_name);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      // Unknown fields are written last, after the known tags, as the raw bytes kept by decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UrgentMessage decode(ProtoReader reader) throws IOException {
      // No defaults are set before the loop, so a tag missing from the input leaves that field
      // null in the result, and encode will skip it.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one.
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.from_name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.content = ProtoAdapter.STRING.decode(reader); break;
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

/*
 * Wire protobuf message that names a chat id (field 1) and a toolkit id (field 2), both strings.
 * The nested Adapter sizes, writes and reads it, and newBuilder and Builder.build copy both ids
 * and the unknown fields between the immutable message and its Builder. Encode skips nulls, but
 * decode starts both ids at the empty string, so a decoded message never holds null here while one
 * built by hand may.
 */
package com.ss.android.lark.pb.im_oapi;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Runs a toolkit of a chat (its app is told).
 */
public final class ToolKitActionRequest extends Message<ToolKitActionRequest, ToolKitActionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ToolKitActionRequest> ADAPTER = new Adapter();

  /**
   * Null only when set that way through the constructor or Builder. Decoded messages hold at least
   * the empty string.
   */
  public final String chat_id;

  public final String toolkit_id;

  public ToolKitActionRequest(String chat_id, String toolkit_id) {
    this(chat_id, toolkit_id, ByteString.EMPTY);
  }

  public ToolKitActionRequest(String chat_id, String toolkit_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.toolkit_id = toolkit_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.toolkit_id = toolkit_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ToolKitActionRequest, Builder> {
    public String chat_id;

    public String toolkit_id;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder toolkit_id(String toolkit_id) {
      this.toolkit_id = toolkit_id;
      return this;
    }

    @Override
    public ToolKitActionRequest build() {
      return new ToolKitActionRequest(chat_id, toolkit_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ToolKitActionRequest> implements MessageAdapterContract<ToolKitActionRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ToolKitActionRequest.class);
    }

    @Override
    public int encodedSize(ToolKitActionRequest value) {
      // A null id adds no bytes, but an empty string still costs a tag byte and a zero length
      // byte. So a message built with "" differs on the wire from one built with null.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.toolkit_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.toolkit_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ToolKitActionRequest value) throws IOException {
      // Fields go out in tag order, then the unknown bytes. A decoded message whose ids were
      // missing re-encodes them as present empty fields.
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      if (value.toolkit_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toolkit_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ToolKitActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      builder.toolkit_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the previous value, so the last one read wins.
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.toolkit_id = ProtoAdapter.STRING.decode(reader); break;
          // Unrecognised tags are decoded by their own wire encoding and kept, so re-encoding
          // writes them back after the known fields.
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

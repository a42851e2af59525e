/*
 * Carries one string, field 1 debug_info, over the protobuf wire format with Wire. Builder
 * collects it, build creates the message with any unknown fields, and newBuilder copies both back
 * out. The Adapter sizes, encodes and decodes the message; tags other than 1 are kept as unknown
 * fields and written back after field 1.
 */
package com.ss.android.lark.pb.ai_engine;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The debug information of an AI reply.
 */
public final class DebugInfoResponse extends Message<DebugInfoResponse, DebugInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DebugInfoResponse> ADAPTER = new Adapter();

  public final String mdebug_info;

  public DebugInfoResponse(String mdebug_info) {
    this(mdebug_info, ByteString.EMPTY);
  }

  public DebugInfoResponse(String mdebug_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mdebug_info = mdebug_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.debug_info = mdebug_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<DebugInfoResponse, Builder> {
    public String debug_info;

    public Builder() {
    }

    public Builder debug_info(String debug_info) {
      this.debug_info = debug_info;
      return this;
    }

    @Override
    public DebugInfoResponse build() {
      return new DebugInfoResponse(debug_info, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<DebugInfoResponse> implements MessageAdapterContract<DebugInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DebugInfoResponse.class);
    }

    @Override
    public int encodedSize(DebugInfoResponse value) {
      // A null string costs zero bytes, and encode skips it too; a 200-character ASCII text costs
      // 1 tag byte, 2 length bytes (200 needs two varint bytes) and 200 data bytes, 203 in all.
      return (value.mdebug_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mdebug_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DebugInfoResponse value) throws IOException {
      if (value.mdebug_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mdebug_info);
      // Unknown fields follow field 1, so a decoded and re-encoded message still carries them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DebugInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.debug_info = "";
      long token = reader.beginMessage();
      // Reads tags until nextTag gives -1, which marks the end of the bracketed message.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 comes more than once, the last value is kept.
          case 1: builder.debug_info = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // peekFieldEncoding tells how to read a tag this class doesn't know, and its raw value
            // is kept rather than dropped.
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

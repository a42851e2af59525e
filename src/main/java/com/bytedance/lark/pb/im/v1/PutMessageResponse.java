/*
 * Holds a single string field, message_id on tag 1, as a Wire protobuf message with the usual
 * Builder and Adapter pair. A response built in code may carry a null message_id, which encode
 * omits. One produced by the Adapter's decode always has a non-null message_id, the empty string
 * when tag 1 is missing. Unknown tags are collected on decode and written back after tag 1 on
 * encode.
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
 * The answer to PUT_MESSAGE: the new message's id.
 */
public final class PutMessageResponse extends Message<PutMessageResponse, PutMessageResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Codec shared by all instances and handed to the base class by the constructor.
   */
  public static final ProtoAdapter<PutMessageResponse> ADAPTER = new Adapter();

  public final String message_id;

  public PutMessageResponse(String message_id) {
    this(message_id, ByteString.EMPTY);
  }

  public PutMessageResponse(String message_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies message_id and the unknown bytes so the builder's build() yields an equal value.
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutMessageResponse, Builder> {
    public String message_id;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    @Override
    public PutMessageResponse build() {
      return new PutMessageResponse(message_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutMessageResponse> implements MessageAdapterContract<PutMessageResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutMessageResponse.class);
    }

    @Override
    public int encodedSize(PutMessageResponse value) {
      // Example: message_id "m1" gives 1 key byte + 1 length byte + 2 = 4, plus any unknown bytes;
      // encode must write exactly this many.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutMessageResponse value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutMessageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.message_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value.
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          // Other tags are preserved as unknown fields instead of failing the decode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage to close this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
